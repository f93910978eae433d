/*
 * Publishes a link entry to a circle from a title, a URL and a required cover image. enter
 * validates the input and puts circleId, link and title into the shared map. It then uploads the
 * cover with tag -2. showData for -2 turns the upload result into JSON, adds it as coverImg, and
 * sends the publish request with tag -1. showData for -1 posts CircleEvent(112) on success and
 * finishes. Each step replaces tipDialog, and every showData or showError call dismisses it first.
 */
package com.evvemex.smdroid.components.improve.livevideo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.event.CircleEvent;
import com.evvemex.smdroid.components.improve.model.FileImage;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleLivePubActivity extends XActivity<PImprove> implements IntfImproveV {


    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.rl_menu)
    RelativeLayout rlMenu;

    @BindView(R.id.edt_name)
    MaterialEditText edtName;
    @BindView(R.id.edt_link)
    MaterialEditText edtLink;
    @BindView(R.id.btn_enter)
    TextView btnEnter;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;


    /**
     * Read from the launch intent in initData and sent as "circleId".
     */
    private String circleId;

    private String title;
    private String link;

    private QMUITipDialog tipDialog;


    /**
     * Request body built over both steps: enter writes circleId, link and title, and the upload
     * result adds coverImg. It is a field, so a retry overwrites the same keys instead of starting
     * a new map.
     */
    Map<String, String> map = new HashMap<>();



    @OnClick({R.id.rl_back,R.id.iv_pic,R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_pic:
                selectImage();
            break;
            case R.id.btn_enter:
                enter();
                break;
        }
    }


    /**
     * Single image from the gallery or camera, cropped to 10:14, uncompressed, no GIFs. The result
     * returns to onActivityResult with request code PictureConfig.CHOOSE_REQUEST.
     */
    private void selectImage() {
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

                .enableCrop(true)
                .rotateEnabled(false)
                .withAspectRatio(10, 14)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Cropped cover chosen in onActivityResult; null until a pick succeeds, and enter refuses to
     * continue while it is null.
     */
    private File avatarFile;

    /**
     * Checks run in order: cover picked, title non-empty, link non-empty, link matching
     * Patterns.WEB_URL. The first failure shows an info tip and returns, so later fields are not
     * checked.
     */
    private void enter() {
        title = edtName.getText().toString();
        link = edtLink.getText().toString();
        if (avatarFile==null){
            QMUtil.showMsg(context,"请上传封面",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(title)) {
            QMUtil.showMsg(context, "请填写标题", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(link)) {
            QMUtil.showMsg(context, "请粘贴链接", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (!Patterns.WEB_URL.matcher(link).matches()) {
            QMUtil.showMsg(context, "链接无效", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        map.put("circleId", circleId);
        map.put("link", link);
        map.put("title", title);

        // 先上传封面，成功后再发布
        tipDialog = QMUtil.showLoading(context,"图片上传中...");
        // Only the upload starts here. Publishing waits until showData receives tag -2 with code
        // 200, so a failed upload never publishes.
        getP().uploadImageFile(-2,avatarFile);

    }


    /**
     * circleId travels as an intent extra and is read back in initData.
     */
    public static void launch(Activity activity, String circleId) {
        Router.newIntent(activity)
                .to(CircleLivePubActivity.class)
                .putString("circleId", circleId)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_live_pub;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("发布在线");
        circleId = getIntent().getStringExtra("circleId");
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Any failure, upload or publish, lands here; the loader is closed and the map keeps its
     * values, so pressing submit again restarts from the upload.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog!=null)tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }


    @Override
    public void showData(int tagOrPage, Object o) {
        // Dismissed before branching, so the upload's loader is gone before the publish step shows
        // its own.
        if (tipDialog!=null)tipDialog.dismiss();
        // -1 is the publish response; on 200 it posts CircleEvent(112) on the bus and closes the
        // screen, otherwise it shows the server message.
        if (tagOrPage == -1) {
            BaseModel model = (BaseModel)o;
            if (model.getCode() == 200) {
                ToastUtils.showShort("发布成功");
                BusProvider.getBus().post(new CircleEvent(112));
                finish();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // -2 is the upload response; only code 200 moves on to the publish call.
        if (tagOrPage == -2) {
            FileImage model = (FileImage)o;
            if (model.getCode() == 200) {
                // The upload result is written as JSON without HTML escaping, so URL characters stay
                // literal, and the JSON escape sequences are kept intact before it is sent as coverImg.
                String coverImg = new GsonBuilder().disableHtmlEscaping().create().toJson(model.getResult());
                map.put("coverImg", coverImg);
                tipDialog = QMUtil.showLoading(context,"请稍后...");
                getP().circleLivePub(-1, map);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // 图片选择结果回调
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia it : images) {
                        avatarFile = new File(it.getCutPath());
                        Picasso.get().load(avatarFile).into(ivPic);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
