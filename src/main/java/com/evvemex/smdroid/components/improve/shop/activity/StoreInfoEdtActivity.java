/*
 * Edit form for a store's name, phone, two introduction texts and picture. initData requests store
 * info under tag -1, and a successful reply is stored and copied into the form by initInfo.
 * Tapping the picture opens a single-pick gallery with a 1:1 crop. onActivityResult uploads each
 * cropped file under tag -2, and a successful upload keeps its result as a JSON string in avatar
 * and shows the thumbnail. The save menu sends the edited fields, plus avatar when an upload has
 * succeeded, under tag -3. showData routes replies by tag, and all three requests share one
 * loading dialog that showData or showError dismisses.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.model.FileImage;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.model.Store;
import com.evvemex.smdroid.components.improve.shop.model.StoreInfo;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class StoreInfoEdtActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)TextView titleBar;
    @BindView(R.id.tv_menu)TextView tvMenu;

    @BindView(R.id.edt_store_name)EditText edtStoreName;
    @BindView(R.id.edt_store_phone)EditText edtStorePhone;
    @BindView(R.id.edt_store_introduce)EditText edtStoreIntroduce;

    @BindView(R.id.edt_store_agent_ex)EditText edtStoreAgentEx;

    @BindView(R.id.iv_store)ImageView ivStore;

    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.iv_store})
    public void click(View v) {
        switch (v.getId()){

            case R.id.rl_back:
                finish();
                break;

            case R.id.iv_store:
                selectPic();
                break;

            case R.id.rl_menu:
                update();
                break;

        }
    }

    /**
     * Null until the tag -1 reply succeeds; update and initInfo both depend on it being set.
     */
    private Store store;
    private QMUITipDialog tipDialog;
    /**
     * Stays null until an upload succeeds, and in that case update leaves the avatar key out of
     * the request.
     */
    private String avatar;
    /**
     * This and the next three fields are written only in update and hold the values last sent, not
     * the live form contents.
     */
    private String name;
    private String mobile;
    private String storeIntroduction;
    private String consignmentIntroduction;


    private void update(){
        // store info not loaded yet
        if(store == null) return;

        name = edtStoreName.getText().toString();
        mobile = edtStorePhone.getText().toString();
        storeIntroduction = edtStoreIntroduce.getText().toString();
        consignmentIntroduction = edtStoreAgentEx.getText().toString();

        // Text fields are sent even when empty; avatar is the only key that update may leave out.
        Map<String, String> map = new HashMap<>();
        map.put("id",store.getId());
        if(!TextUtils.isEmpty(avatar)) map.put("avatar",avatar);
        map.put("name",name);
        map.put("mobile",mobile);
        map.put("storeIntroduction",storeIntroduction);
        map.put("consignmentIntroduction",consignmentIntroduction);

        tipDialog = QMUtil.showLoading(context,"请稍后...");
        // Tag -3 routes the reply to the save branch of showData.
        getP().updateShopInfo( -3, map);

    }

    /**
     * The request code 188 passed to forResult must match the check in onActivityResult, or the
     * picked image is ignored.
     */
    private void selectPic(){
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage()) //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_QQ_style)        //主题样式设置
                .imageSpanCount(4)                      // 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)    // 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(false)                     // 是否可预览图片 true or false
                .isCamera(true)                         // 是否显示拍照按钮 true or false
                .imageFormat(".png")                    // 拍照保存图片格式后缀
                .isZoomAnim(true)                       // 图片列表点击 缩放效果
                .compress(false)                        // 是否压缩 true or false
                .isGif(false)                           // 是否显示gif图片 true or false
                .enableCrop(true)                       // 是否裁剪 true or false
                .withAspectRatio(1, 1)                  // 裁剪比例
                .forResult(188);                           //结果回调onActivityResult code
    }

    public static void launch(Activity activity, String circleId){
        Router.newIntent(activity)
                .to(StoreInfoEdtActivity.class)
                .putString("circleId",circleId)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // circleId is kept local here; it is only needed for this one info request.
        String circleId = getIntent().getStringExtra("circleId");

        titleBar.setText("店铺设置");
        tvMenu.setText("保存");

        Map<String, String> map = new HashMap<>();
        map.put("circleId",circleId);
        getP().shopInfo( -1, map);

    }


    /**
     * Assumes store is already set; it is called only after a successful tag -1 reply.
     */
    public void initInfo() {
        edtStoreName.setText(store.getName());
        edtStorePhone.setText(store.getMobile());
        edtStoreIntroduce.setText(store.getStoreIntroduction());
        edtStoreAgentEx.setText(store.getConsignmentIntroduction());

        Glide.with(context).load(store.getAvatarInfo().getThumb())
                .placeholder(R.color.c10).into(ivStore);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) tipDialog.dismiss();

        if (error != null) QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // The dialog is closed before tags are checked, so any reply, success or not, clears the
        // shared loader.
        if (tipDialog != null) tipDialog.dismiss();

        if(tagOrPage == -1){
            StoreInfo res = (StoreInfo) o;
            if(res.getCode() == 200){
                store = res.getResult();
                initInfo();
            } else QMUtil.showMsg(context, res.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

        if (tagOrPage== -2){
            FileImage res = (FileImage) o;
            if(res.getCode() == 200){
                // The upload result is serialized to JSON without HTML escaping. This
                // string is what update later sends as avatar.
                avatar = new GsonBuilder().disableHtmlEscaping().create().toJson(res.getResult());
                Glide.with(context).load(res.getResult().getThumb())
                        .placeholder(R.color.c10).into(ivStore);
            }else QMUtil.showMsg(context, res.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

        // A successful save only shows a message; the form keeps what the user typed and is not
        // reloaded.
        if (tagOrPage== -3){
            BaseModel res = (BaseModel) o;
            if(res.getCode() == 200){
                QMUtil.showMsg(context, "修改成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }else QMUtil.showMsg(context, res.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled picker or a result from another request must not
        // start an upload.
        if(resultCode == RESULT_OK && requestCode == 188){
            for(LocalMedia media : PictureSelector.obtainMultipleResult(data))
                if(media.isCut()){
                    File file = new File(media.getCutPath());
                    tipDialog = QMUtil.showLoading(context,"图片处理中...");
                    getP().uploadImageFile( -2, file);
                }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_info_edt;
    }

    @Override
    public boolean useEventBus() {
        // Returns true, so the base class is told this screen uses the event bus; no handler is
        // shown here.
        return true;
    }
}
