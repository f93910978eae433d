/*
 * Lets the user attach or remove a promotional video for a circle and submit it. On start it loads
 * the circle's details under tag -100. If a video is already set, it shows the cover and keeps the
 * video's JSON in the video field. A pick from VideoCloudActivity (request code 1010) replaces
 * both the cover and the JSON, and deleting clears both. Submitting sends the circle id with the
 * current video string under tag -2. showData reads both replies as CircleDetail.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.article.activity.VideoCloudActivity;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.model.Video;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CirclePublishVideoActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_video_delete)
    ImageView ivVideoDelete;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.edt_title)
    EditText edtTitle;

    /**
     * Null until pub() runs for the first time; the detail load shows no dialog.
     */
    private QMUITipDialog tipDialog;

    /**
     * The value sent as the video parameter: the Gson JSON of the attached video, or an empty
     * string when none is attached. It is null until the detail load or a pick sets it.
     */
    private String video;
    private String circleId;
    /**
     * Kept as a field, so every submit reuses the same map and overwrites its two keys.
     */
    Map<String,String> map=new HashMap<>();

    @OnClick({R.id.rl_back,R.id.ll_add,R.id.iv_video_delete,R.id.btn_enter,R.id.edt_title})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Sets the video to an empty string, which pub() will then send. The add button comes
            // back in place of the cover, play icon and delete icon.
            case R.id.iv_video_delete:
                video="";
                ivVideoDelete.setVisibility(View.GONE);
                llAdd.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);
                ivPic.setImageResource(R.color.transparent);
                break;
            case R.id.ll_add:
                // The pick returns under request code 1010 and is handled in onActivityResult.
                VideoCloudActivity.launch(context,1010);
                break;
            case R.id.btn_enter:
                pub();
                break;
            case R.id.edt_title:
                break;
        }
    }
    /**
     * Sends whatever video string is current, including an empty one. No check is made before the
     * request.
     */
    public void pub() {
        map.put("circleId",circleId);
        map.put("video",video);
        tipDialog=QMUtil.showLoading(context,"请稍后...");
        getP().resetCircle(-2,map);
    }
    public static void launch(Activity activity,String circleId){
        Router.newIntent(activity).to(CirclePublishVideoActivity.class)
                .putString("circleId",circleId)
                .launch();
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("宣传视频");
        circleId=getIntent().getStringExtra("circleId");
        // A local map for the detail load, separate from the field that pub() fills.
        Map<String ,String > map=new HashMap<>();
        map.put("circleId",circleId);
        getP().circleDetail(-100,map);
    }
    /**
     * ObjectUtil.isEmpty on the video info chooses between the empty state and showing the
     * existing cover. In the second case the info is serialized with Gson, so a submit without
     * changes resends the same video.
     */
    public void fillData(CircleItem circleItem){
        if(ObjectUtil.isEmpty(circleItem.getVideoInfo())){
            ivVideoDelete.setVisibility(View.GONE);
            llAdd.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.GONE);
            ivPic.setImageResource(R.color.transparent);
            video="";
        }else {
            Picasso.get()
                    .load(circleItem.getVideoInfo().getImageUrl())
                    .into(ivPic);
            ivVideoDelete.setVisibility(View.VISIBLE);
            llAdd.setVisibility(View.GONE);
            ivPlay.setVisibility(View.VISIBLE);
            video= GsonUtils.toJson(circleItem.getVideoInfo());
        }
    }
    /**
     * Opens the gallery limited to exactly one video, with the camera allowed and no compression.
     * The pick comes back under request code 1106.
     */
    private void selectVideo() {
        PictureSelector
                .create(context)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewVideo(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .forResult(1106);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picked item that is a video shows its thumbnail, cropped to 300 by 300. When
        // checkedAndroid_Q is true, Picasso loads it from the path parsed as a URI; otherwise
        // Glide loads it from the file. This branch does not change the video field.
        if (requestCode == 1106 && resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    ivVideoDelete.setVisibility(View.VISIBLE);
                    llAdd.setVisibility(View.GONE);
                    ivPlay.setVisibility(View.VISIBLE);
                    if (SdkVersionUtils.checkedAndroid_Q()) {
                        Picasso.get()
                                .load(Uri.parse(media.getPath()))
                                .placeholder(R.color.c10)
                                .centerCrop()
                                .resize(300, 300)
                                .into(ivPic);
                    } else {
                        Glide.with(context).
                                load(Uri.fromFile(new File(media.getPath())))
                                .asBitmap()
                                .centerCrop()
                                .placeholder(R.color.c10)
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .override(300,300)
                                .into(ivPic);
                    }

                }
            }
        }
        // The video list returns a Video as a serializable extra. Its cover is shown and its JSON
        // becomes the value pub() sends.
        if (requestCode == 1010 && resultCode == RESULT_OK) {
            // 视频选择结果回调
            Video v=(Video) data.getSerializableExtra("video");

            Picasso.get()
                    .load(v.getImageUrl())
                    .into(ivPic);
            ivVideoDelete.setVisibility(View.VISIBLE);
            llAdd.setVisibility(View.GONE);
            ivPlay.setVisibility(View.VISIBLE);
            video= GsonUtils.toJson(v);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_pub_video_circle;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Tag -100 is the initial detail load. Any code other than 200 shows the reply's message
        // and leaves the views as the layout set them.
        if(tagOrPage==-100){
            CircleDetail circleDetail=(CircleDetail)data;
            if(circleDetail.getCode()==200){
                fillData(circleDetail.getResult());
            }else {
                QMUtil.showMsg(context,circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Tag -2 is the submit reply from pub(), also cast to CircleDetail.
        if(tagOrPage==-2){
            CircleDetail circleDetail=(CircleDetail)data;
            if(circleDetail.getCode()==200){
                QMUtil.showMsg(context,"提交成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }else {
                QMUtil.showMsg(context,circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
