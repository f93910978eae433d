/*
 * Lets the user pick one video from the gallery or camera, shows a thumbnail of it and takes a
 * title. It then hands both to a background upload service and closes. The chosen path lives in
 * videoPath: the picker result sets it and the delete button clears it. pub refuses to continue
 * until both the path and the title are non-empty. Request parameters build up in map, with circle
 * ids added in initData and title and articleSource in pub. The whole map travels to the service
 * inside a serializable wrapper.
 */
package com.evvemex.smdroid.components.improve.article.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.article.service.PubVideoArticleService;
import com.evvemex.smdroid.components.improve.dynamic.service.SerializableHashMap;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频
 */
public class ArticlePublishVideoActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_video_delete)
    ImageView ivVideoDelete;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    /**
     * Shared request parameters, filled partly in initData and partly in pub, so the circle keys
     * set at launch are still present when pub adds the rest.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Empty or null means no video is chosen; pub checks this first.
     */
    private String videoPath;
    private QMUITipDialog tipDialog;
    private boolean isCircle;
    private String circleId;
    private String title;
    private String blockId;

    @OnClick({2131232169, 2131231629, 2131231561, 2131230966, 2131231508})
    public void click(View view) {
        switch (view.getId()) {
            // Resets the screen to its empty state: no path, add button visible, play icon and
            // delete button hidden, thumbnail cleared.
            case R.id.iv_video_delete:
                videoPath = "";
                ivVideoDelete.setVisibility(View.GONE);
                llAdd.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);
                ivPic.setImageResource(R.color.transparent);
                break;
            case R.id.ll_add:
                selectVideo();
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_enter:
                pub();
                break;
        }
    }

    /**
     * A missing video is reported before a missing title. For example, the title abc with no video
     * shows only the video prompt. The title is used as typed, without trimming. Once both checks
     * pass the upload is started, and the activity finishes right away without waiting for it.
     */
    public void pub(){
        title = edtTitle.getText().toString();
        if (TextUtils.isEmpty(videoPath)){
            QMUtil.showMsg(context, "请选择视频", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(title)){
            QMUtil.showMsg(context, "请填写标题", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        map.put("title", title);
        map.put("articleSource", "2");
        Bundle bundle = new Bundle();
        // circleId is not sent as its own bundle entry; it reaches the service only inside the
        // parameter map.
        bundle.putString("com.evvemex.smdroid.pub_video.UPLOAD_VIDEO_PATH", videoPath);
        SerializableHashMap serializableHashMap = new SerializableHashMap();
        serializableHashMap.setMap(map);
        bundle.putSerializable("com.evvemex.smdroid.pub_video.UPLOAD_REQUEST_PARAMS", serializableHashMap);
        bundle.putBoolean("com.evvemex.smdroid.pub_video.IS_CIRCLE", isCircle);
        PubVideoArticleService.startActionUploadVideo(context, bundle);
        finish();
    }

    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity)
                .to(ArticlePublishVideoActivity.class)
                .putBundle("bundle", bundle)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("发视频");

        // Precondition: the intent must carry the bundle extra under the key bundle, as launch
        // puts it. extras is used without a null check.
        Bundle extras = getIntent().getBundleExtra("bundle");
        isCircle = extras.getBoolean("isCircle", false);
        if (isCircle) {
            circleId = extras.getString("circleId");
            blockId = extras.getString("blockId");
            map.put("circleId", circleId);
            // blockId is added only when non-empty, while circleId is put into the map even if it
            // is null.
            if (!ObjectUtil.isEmpty(blockId)) {
                map.put("blockId", blockId);
            }
        }

    }

    /**
     * Opens the picker for videos only, with exactly one selection and camera capture allowed. The
     * result comes back to onActivityResult with request code 1106.
     */
    private void selectVideo() {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewVideo(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .forResult(1106);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed results for request 1106 are handled. A cancel leaves any earlier
        // selection in place.
        if (requestCode == 1106 && resultCode == RESULT_OK) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Non-video items are skipped. Each video item overwrites videoPath and the views, so
            // if several arrived the last one would win; maxSelectNum allows one.
            for (LocalMedia media : selectList) {
                if (PictureMimeType.getMimeType(media.getMimeType()) == PictureMimeType.ofVideo()) {
                    videoPath = media.getPath();
                    ivVideoDelete.setVisibility(View.VISIBLE);
                    llAdd.setVisibility(View.GONE);
                    ivPlay.setVisibility(View.VISIBLE);
                    // When checkedAndroid_Q is true, the path is parsed as a URI for Picasso;
                    // otherwise it is wrapped as a file for Glide. Both center-crop the thumbnail
                    // to 300 by 300.
                    if (SdkVersionUtils.checkedAndroid_Q()) {
                        Picasso.get().load(Uri.parse(media.getPath())).placeholder(R.color.c10).centerCrop().resize(300, 300).into(ivPic);
                    } else {
                        Glide.with(context).load(Uri.fromFile(new File(media.getPath()))).asBitmap().centerCrop().placeholder(R.color.c10).diskCacheStrategy(DiskCacheStrategy.RESULT).override(300, 300).into(ivPic);
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pub_video_article;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Closes any loading dialog and shows the error message, if an error object is given.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Only closes the loading dialog; no result data is read here.
     */
    @Override
    public void showData(int tagOrPage, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

}
