/*
 * Collects an ad made of a cropped cover image, a title, a list of detail images and a placement
 * choice, then submits it to the presenter as a new ad or as an update. initData reads the launch
 * bundle, builds the detail-image grid and, in edit mode, fills every field from the passed Adver.
 * Image picks return through onActivityResult, which starts uploads. The upload replies reach
 * showData by tag: the cover becomes JSON in posterImg, and detail images are appended to
 * datasDetail. pub checks these shared fields and sends a string map; its reply under tag -1 posts
 * an AdverEvent and closes the screen.
 */
package com.evvemex.smdroid.components.improve.ad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.ad.event.AdverEvent;
import com.evvemex.smdroid.components.improve.ad.model.Adver;
import com.evvemex.smdroid.components.improve.circle.adapter.AddModifyImagesAdapter;
import com.evvemex.smdroid.components.improve.model.FileImage;
import com.evvemex.smdroid.components.improve.model.FileImages;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.model.ModifyPhoto;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.widget.MyGridView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PubAdAskActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.edt_title)
    EditText edtTitle;

    /**
     * Each entry is a one-key map whose "path" value wraps an uploaded image. The same list backs
     * the grid adapter, so every change must be followed by notifyDataSetChanged. pub serializes
     * the images from it in list order.
     */
    private List<Map<String, ModifyPhoto>> datasDetail = new ArrayList<>();
    private AddModifyImagesAdapter gridDetailAdapter;
    /**
     * Read from the launch bundle and sent only when creating a new ad; updates send the ad id
     * instead.
     */
    private String circleId;
    private String locationType;
    /**
     * posterImg holds the cover as Gson JSON of an uploaded or existing image object, never a
     * local path; empty means no cover yet, which pub rejects. title is re-read from the text
     * field on every pub call.
     */
    private String posterImg,title;
    /**
     * The loading dialog of the most recent request; showData and showError dismiss it when any
     * reply arrives.
     */
    private QMUITipDialog tipDialog;
    /**
     * Chooses in pub between an update, which needs info, and a create, which needs circleId.
     */
    private boolean isEdt;

    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    /**
     * Set only in edit mode; pub reads its id for the update request.
     */
    private Adver info;

    @BindView(R.id.gw_detail)
    MyGridView gwDetail;

    @BindView(R.id.rg)
    RadioGroup radioGroup;

    @BindView(R.id.rb1)
    RadioButton rb1;

    @BindView(R.id.rb2)
    RadioButton rb2;

    @BindView(R.id.toolbar_title)
    TextView titleBar;


    @Override
    public int getLayoutId() {
        return  R.layout.activity_pub_ad_ask;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The cover area opens the single-image cropper under request code 1107, and its result is
     * handled in onActivityResult.
     */
    @OnClick({R.id.btn_enter,R.id.rl_back,R.id.rl_fm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_fm:
                this.selectImage(1107);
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
     * Must run before initInfo, because initInfo calls notifyDataSetChanged on the adapter created
     * here. Tapping any grid item opens a multi-pick of up to 9 images under request code 1106.
     */
    public void initPhotoSelect(){
        gridDetailAdapter = new AddModifyImagesAdapter(datasDetail, this);
        gridDetailAdapter.setMaxImages(100);
        gwDetail.setAdapter(gridDetailAdapter);
        gwDetail.setOnItemClickListener((parent, view, position, id) -> PubAdAskActivity.this.selectPic(9,1106));
        gridDetailAdapter.setOnItemDeleteListener(v -> {
        });
    }

    /**
     * Opens the gallery for up to maxSelectNum images with camera and GIFs allowed; the picked
     * files come back to onActivityResult under request_code.
     */
    private void selectPic(int maxSelectNum,int request_code){
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .glideOverride(160,160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .imageFormat(".png")
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .compress(false)// 是否压缩
                .isGif(true)// 是否显示gif图片
                .forResult(request_code);//结果回调onActivityResult code
    }

    /**
     * Single selection with cropping fixed at a 25:8 ratio; onActivityResult uploads only cropped
     * results.
     */
    private void selectImage(int request_code){
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_QQ_style)//主题样式设置
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(1)// 单选
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .compress(false)// 是否压缩
                .isGif(false)// 是否显示gif图片
                .enableCrop(true)// 是否裁剪
                .withAspectRatio(25, 8)// 裁剪比例
                .forResult(request_code);
    }


    /**
     * Existing detail images are wrapped just like fresh uploads, as non-local ModifyPhoto entries
     * under "path", so pub serializes old and newly added images the same way. The add placeholder
     * is hidden because a cover already exists.
     */
    public void initInfo(Adver info){
        edtTitle.setText(info.getTitle());
        Picasso.get().load(info.getAvatarInfo().getSource()).into(ivPic);
        llAdd.setVisibility(View.GONE);
        // The cover is kept as the image object's JSON, with HTML escaping disabled so URL characters
        // stay literal. pub sends this string unchanged as "avatar".
        posterImg = new GsonBuilder().disableHtmlEscaping().create().toJson(info.getAvatarInfo());
        for(Image image:info.getImagesInfo()){
            Map<String, ModifyPhoto> map = new HashMap<>();
            ModifyPhoto modifyPhoto = new ModifyPhoto();
            modifyPhoto.setLocal(false);
            modifyPhoto.setImage(image);
            map.put("path", modifyPhoto);
            datasDetail.add(map);
        }
        gridDetailAdapter.notifyDataSetChanged();
        // A location type of 1 checks the first button; any other value checks the second.
        if(info.getLocationType() == 1)rb1.setChecked(true);
        else rb2.setChecked(true);

    }

    /**
     * Checks cover, then title, then at least one detail image, and stops at the first one missing
     * with a prompt. For example, a title "Sale", a cover and two detail images give a map with
     * title, adType "2", locationType, avatar, images as a JSON array of two image objects and
     * sort "0", plus id or circleId.
     */
    private void pub(){
        title = edtTitle.getText().toString();
        if (TextUtils.isEmpty(posterImg)){
            QMUtil.showMsg(context,"请上传广告封面",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(title)){
            QMUtil.showMsg(context,"请填写广告名称",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (datasDetail.size()==0){
            QMUtil.showMsg(context,"请上传详情图片",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        List<Image> images = new ArrayList<>();
        for (Map<String, ModifyPhoto> map : datasDetail) {
            images.add(map.get("path").getImage());
        }
        // Uses default Gson, so HTML escaping stays on here, unlike the avatar JSON.
        String imagesStr = new Gson().toJson(images);
        Map<String, String> map = new HashMap<>();
        // Any state other than the first button checked, including no selection, sends "2".
        if(R.id.rb1 == radioGroup.getCheckedRadioButtonId())locationType = "1";
        else locationType = "2";
        map.put("title",title);
        map.put("adType","2");
        map.put("locationType", locationType);
        map.put("avatar",posterImg);
        map.put("images",imagesStr);
        map.put("sort","0");
        tipDialog = QMUtil.showLoading(context,"发布中...");
        // Both branches use tag -1, so showData handles create and update replies identically.
        if(isEdt){
            map.put("id",info.getId()+"");
            getP().adverUpdate(-1,map);
        }else {
            map.put("circleId",circleId);
            getP().pubAD(-1,map);
        }
        Log.e("map",map.toString());
    }

    /**
     * Callers put their options in a bundle stored under "bundle". initData reads isEdt and
     * circleId from it and, when isEdt is true, a serializable Adver under "info".
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity).to(PubAdAskActivity.class).putBundle("bundle",bundle).launch();
    }

    /**
     * Formats the date as year/month/day hour:minute and logs its milliseconds.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return format.format(date);
    }

    @Override
    public void initData(Bundle bundle) {
        // Expects the bundle placed by launch, since its getters are called on it directly.
        Bundle bundleGet = getIntent().getBundleExtra("bundle");
        isEdt = bundleGet.getBoolean("isEdt",false);
        circleId = bundleGet.getString("circleId");
        initPhotoSelect();
        if(isEdt){
            titleBar.setText("编辑广告");
            info = (Adver) bundleGet.getSerializable("info");
            initInfo(info);
        }else {
            titleBar.setText("创建广告");
            getTime(new Date());
        }

    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Clears any loading dialog and shows the network error message when one is given.
     */
    @Override
    public void showError(int errorType, NetError error) {
        if(tipDialog!= null)tipDialog.dismiss();
        if(error!=null)QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * Routes replies by tag: -1 is the submit result, -1105 the cover upload and -1106 the detail
     * uploads. In each case code 200 counts as success; otherwise the server message is shown. A
     * successful submit posts AdverEvent(102) on the bus before the screen closes.
     */
    @Override
    public void showData(int tag, Object o) {
        if(tipDialog!=null)tipDialog.dismiss();
        if(tag == -1){
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode()==200){
                ToastUtils.showShort("发布成功");
                BusProvider.getBus().post(new AdverEvent(102));
                finish();
            }else {
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if(tag == -1105){
            FileImage fileImage = (FileImage) o;
            if (fileImage.getCode()==200){
                posterImg = new GsonBuilder().disableHtmlEscaping().create().toJson(fileImage.getResult());
            }else {
                QMUtil.showMsg(context,fileImage.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // New images are appended after the existing entries, so repeated picks accumulate in the
        // grid.
        if(tag == -1106){
            FileImages fileImages = (FileImages) o;
            if (fileImages.getCode()==200){
                for (Image image : fileImages.getResult()) {
                    Map<String, ModifyPhoto> map = new HashMap<>();
                    ModifyPhoto modifyPhoto = new ModifyPhoto();
                    modifyPhoto.setLocal(false);
                    modifyPhoto.setImage(image);
                    map.put("path", modifyPhoto);
                    datasDetail.add(map);
                }
                gridDetailAdapter.notifyDataSetChanged();
            }else {
                QMUtil.showMsg(context,fileImages.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Results with anything other than RESULT_OK are ignored for both request codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if (requestCode == 1106 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<File> imgFiles = null;
            List<String> imgFilesPath = null;
            if (selectList != null) {
                imgFilesPath = new ArrayList<>();
                imgFiles = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    File file = new File(selectList.get(i).getPath());
                    imgFiles.add(file);
                    imgFilesPath.add(selectList.get(i).getPath());
                }
            }
            tipDialog = QMUtil.showLoading(context, "图片上传中...");
            // From Android Q onward the presenter receives paths; on earlier versions it receives
            // File objects.
            if(SdkVersionUtils.checkedAndroid_Q())getP().uploadImageFilesQ(-1106, imgFilesPath);
            else getP().uploadImageFiles(-1106, imgFiles);
        }
        // Only cropped media is uploaded, each item under tag -1105, so posterImg ends up holding
        // the last reply to arrive; with single selection one item is expected. The preview is
        // shown right away, before the upload finishes.
        if (requestCode == 1107 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for(LocalMedia media:selectList){
                if (media.isCut()){
                    File file = new File(media.getCutPath());
                    Picasso.get().load(file).into(ivPic);
                    llAdd.setVisibility(View.GONE);
                    tipDialog = QMUtil.showLoading(context,"图片上传中...");
                    getP().uploadImageFile(-1105,file);
                }

            }
        }
    }
}
