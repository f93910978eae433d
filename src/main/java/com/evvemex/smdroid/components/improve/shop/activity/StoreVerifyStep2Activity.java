/*
 * Collects the name, the ID number and both ID card photos for store verification, and submits
 * them together with the step 1 fields passed in the launch bundle. Each photo is picked from the
 * gallery and uploaded through the presenter with the request code as tag, and the returned URL is
 * stored and shown; delete clears both the view and the stored URL. Submit checks the name and
 * number, sends everything under tag -1, and on success posts ShopEvent.SUBMIT_OK, closes this
 * screen and opens the status screen. One tip dialog field covers uploads and submit, and it is
 * dismissed at the top of showData and showError.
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

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.model.ImgResult;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.event.ShopEvent;
import com.evvemex.smdroid.components.improve.shop.model.StoreCert;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Second step of store verification: the ID card of the licence holder, submitted together with
 * the licence fields of step 1.
 */
public class StoreVerifyStep2Activity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.iv_delete_front)
    ImageView ivDeleteFront;
    @BindView(R.id.iv_delete_back)
    ImageView ivDeleteBack;
    @BindView(R.id.iv_photo_front)
    ImageView ivPhotoFront;
    @BindView(R.id.iv_photo_back)
    ImageView ivPhotoBack;
    @BindView(R.id.iv_add_front)
    ImageView ivAddFront;
    @BindView(R.id.iv_add_back)
    ImageView ivAddBack;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_no)
    EditText edtNo;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Request codes for the picker and tags for the upload replies; they must differ from each
     * other and from -1, which showData keeps for the submit reply.
     */
    public static final int ID_CARD_FRONT = 0x00b;
    public static final int ID_CARD_BACK = 0x00c;
    /**
     * Step 1 data from the launch intent; initData and submit read it without a null check, so the
     * screen must be started through launch with a bundle.
     */
    private Bundle bundle;
    /**
     * Uploaded photo URLs, empty while no photo is set; submit sends them as they are, so a side
     * without a photo goes out as an empty string.
     */
    private String idCardFrontPic = "";
    private String idCardBackPic = "";
    private QMUITipDialog tipDialog;

    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity)
                .to(StoreVerifyStep2Activity.class)
                .putBundle("bundle", bundle)
                .launch();
    }

    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.iv_delete_front, R.id.iv_delete_back, R.id.iv_add_front, R.id.iv_add_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                submit();
                break;
            case R.id.iv_delete_front:
                // A null url hides the photo and the delete icon and shows the add icon again;
                // clearing the field afterwards stops submit from sending the old URL.
                showPic(ivPhotoFront, ivDeleteFront, ivAddFront, null);
                idCardFrontPic = "";
                break;
            case R.id.iv_delete_back:
                showPic(ivPhotoBack, ivDeleteBack, ivAddBack, null);
                idCardBackPic = "";
                break;
            case R.id.iv_add_front:
                selectPic(ID_CARD_FRONT);
                break;
            case R.id.iv_add_back:
                selectPic(ID_CARD_BACK);
                break;
        }
    }

    private void submit() {
        String idCardName = edtName.getText().toString();
        String idCardNum = edtNo.getText().toString();
        if (TextUtils.isEmpty(idCardName)) {
            QMUtil.showMsg(context, "请填写姓名", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(idCardNum)) {
            QMUtil.showMsg(context, "请填写身份证号码", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Step 1 fields are copied with an empty default, so a key missing from the bundle is sent
        // as "" instead of being left out.
        for (String key : new String[]{"storeId", "organizationName", "uniformCodeCertificate",
                "uniformCodeCertificateImg", "foodBusinessLicense", "wineBusinessLicense"}) {
            map.put(key, bundle.getString(key, ""));
        }
        // handlerType is stored as an int in the bundle and sent as text; 0 is the default, and
        // initData labels it as the legal person case.
        map.put("handlerType", bundle.getInt("handlerType", 0) + "");
        map.put("idCardName", idCardName);
        map.put("idCardNum", idCardNum);
        map.put("idCardFrontPic", idCardFrontPic);
        map.put("idCardBackPic", idCardBackPic);
        tipDialog = QMUtil.showLoading(context, "提交中...");
        // Tag -1 sends the reply to the submit branch of showData instead of the upload branch.
        getP().shopCert(-1, map);
    }

    private void selectPic(int reqCode) {
        // Opens the gallery for a single image, with a camera entry, PNG output, no compression
        // and no GIFs; the pick returns to onActivityResult under reqCode.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .isGif(false)
                .forResult(reqCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the two ID card codes are handled; a cancel or any other request is
        // ignored.
        if (resultCode == Activity.RESULT_OK && (requestCode == ID_CARD_FRONT || requestCode == ID_CARD_BACK)) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                tipDialog = QMUtil.showLoading(context, "图片处理中...");
                // On Android Q and later the path is uploaded through uploadSingleImageQ, and
                // otherwise as a File; either way requestCode comes back as the tag that picks the
                // side.
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    getP().uploadSingleImageQ(requestCode, media.getPath());
                } else {
                    getP().uploadSingleImage(requestCode, new File(media.getPath()));
                }
            }
        }
    }

    private void showPic(ImageView photo, ImageView delete, ImageView add, String url) {
        // Example: a non-empty URL shows the photo and the delete icon and hides add; null or ""
        // does the reverse.
        boolean shown = !TextUtils.isEmpty(url);
        if (shown) {
            Glide.with(context).load(url).placeholder(R.color.c10).into(photo);
        }
        photo.setVisibility(shown ? View.VISIBLE : View.GONE);
        delete.setVisibility(shown ? View.VISIBLE : View.GONE);
        add.setVisibility(shown ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bundle = getIntent().getBundleExtra("bundle");
        titleBar.setText("店铺认证");
        tvMenu.setText("提交");
        // Example: handlerType 1, or any other non-zero value, labels the field "代办人姓名"; 0 or a
        // missing value gives "法人姓名".
        tvName.setText(bundle.getInt("handlerType", 0) == 0 ? "法人姓名" : "代办人姓名");
        // In edit mode the stored certificate under "info" fills in the fields and URLs, so
        // submitting unchanged photos sends the existing URLs again.
        if (bundle.getBoolean("isEdt", false)) {
            StoreCert info = (StoreCert) bundle.getSerializable("info");
            edtName.setText(info.getIdCardName());
            edtNo.setText(info.getIdCardNum());
            idCardFrontPic = info.getIdCardFrontPic();
            idCardBackPic = info.getIdCardBackPic();
            showPic(ivPhotoFront, ivDeleteFront, ivAddFront, idCardFrontPic);
            showPic(ivPhotoBack, ivDeleteBack, ivAddBack, idCardBackPic);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_verify_step2;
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
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object data) {
        // Dismissed before branching, so the loading tip closes no matter which request answered.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (tag == -1) {
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                BusProvider.getBus().post(new ShopEvent(ShopEvent.SUBMIT_OK));
                finish();
                // The status screen is opened for the same storeId that was just submitted.
                StoreVerifyStatusActivity.launch(context, bundle.getString("storeId"));
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
            return;
        }
        // Any other tag is an upload reply, whose result is the uploaded image URL.
        ImgResult imgResult = (ImgResult) data;
        if (imgResult.getCode() != 200) {
            QMUtil.showMsg(context, imgResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        } else if (tag == ID_CARD_FRONT) {
            idCardFrontPic = imgResult.getResult();
            showPic(ivPhotoFront, ivDeleteFront, ivAddFront, idCardFrontPic);
        } else if (tag == ID_CARD_BACK) {
            idCardBackPic = imgResult.getResult();
            showPic(ivPhotoBack, ivDeleteBack, ivAddBack, idCardBackPic);
        }
    }
}
