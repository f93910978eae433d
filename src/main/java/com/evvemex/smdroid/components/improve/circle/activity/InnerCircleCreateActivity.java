/*
 * Collects an avatar image, a name and an introduction for a new inner circle under a parent
 * circle, and submits them in two network steps. The gallery picker returns a square-cropped image
 * in onActivityResult, which sets avatarFile and previews it. enter checks the inputs, stores them
 * in the shared map and starts only the image upload, under tag -2. When showData gets that upload
 * reply, it turns the result into JSON for the map's "avatar" entry and sends the create request
 * under tag -1; on success that reply posts a circle event and closes the screen.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.google.gson.Gson;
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

/**
 * @Description  创建内部圈
 */
public class InnerCircleCreateActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.rl_menu)
    RelativeLayout rlMenu;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.edt_name)
    MaterialEditText edtName;
    @BindView(R.id.edt_introduce)
    EditText edtIntroduce;
    @BindView(R.id.tv_indicator_ap)
    TextView tvIndicatorAp;
    @BindView(R.id.btn_enter)
    TextView btnEnter;
    @BindView(R.id.iv_pic)
    ImageView ivPic;

    /**
     * Holds the loading dialog for the request in flight. It is replaced when each request starts
     * and dismissed at the top of showData and showError.
     */
    private QMUITipDialog tipDialog;
    /**
     * Read from the launch intent in initData and sent to the server as the "circleId" parameter.
     */
    private String circleId;//所属圈子id
    private String circleName;
    private String circleInfo;
    /**
     * Set only from a cropped picker result; enter refuses to submit while it is still null.
     */
    private File avatarFile;
    /**
     * Request parameters built in two stages: enter adds circleId, introduction and name, and the
     * upload reply adds avatar. It is a field so the first values are still there when the upload
     * reply arrives.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * Back closes the screen, confirm runs the checks and submission, and the picture view opens
     * the image picker.
     */
    @OnClick({R.id.btn_enter, R.id.rl_back, R.id.iv_pic})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back://返回
                finish();
                break;
            case R.id.btn_enter://确认
                enter();
                break;
            case R.id.iv_pic://头像
                selectImage();
                break;
        }
    }

    /**
     * 从相册选取或拍照，并裁剪为正方形
     */
    private void selectImage() {
        // The request code must match the case in onActivityResult. Cropping at 1:1 is enabled
        // because only media with a crop path are taken as the avatar.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)// 主题样式设置
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)/*多选 or 单选*/
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 图片保存后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(false)// 是否压缩
                .isGif(false)// 是否显示gif
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Reads both text fields, then checks the avatar, the name and the introduction in that order.
     * It stops at the first missing one with an info tip; TextUtils.isEmpty treats an empty string
     * as missing.
     */
    private void enter() {
        circleName = edtName.getText().toString();
        circleInfo = edtIntroduce.getText().toString();

        if (avatarFile == null) {
            QMUtil.showMsg(context, "\u8bf7\u9009\u62e9\u5934\u50cf", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        if (TextUtils.isEmpty(circleName)) {
            QMUtil.showMsg(context, "\u8bf7\u586b\u5199\u540d\u79f0", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        if (TextUtils.isEmpty(circleInfo)) {
            QMUtil.showMsg(context, "\u8bf7\u586b\u5199\u7b80\u4ecb", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        // The parameters are stored only after every check passes, so a rejected attempt leaves
        // the map as it was.
        map.put("circleId", circleId);
        map.put("introduction", circleInfo);
        map.put("name", circleName);

        // Only the upload starts here. Creating the circle waits until showData receives the tag
        // -2 reply with code 200.
        tipDialog = QMUtil.showLoading(context, "\u56fe\u7247\u4e0a\u4f20\u4e2d...");
        getP().uploadImageFile(-2, avatarFile);
    }

    /**
     * Starts this screen with the parent circle id as the "circleId" extra, which initData reads
     * back.
     */
    public static void launch(Activity activity, String circleId) {
        Router.newIntent(activity)
                .to(InnerCircleCreateActivity.class)
                .putString("circleId", circleId)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("\u521b\u5efa\u5185\u90e8\u5708");
        // Null if the screen was started without the extra; the value is copied into the map as
        // is.
        circleId = getIntent().getStringExtra("circleId");

        // 输入字符监听
        edtIntroduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over a fixed 500, for example "12/500". It only
                // displays the count and does not limit input.
                tvIndicatorAp.setText(s.length() + "/" + "500");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Closes any loading dialog, then shows the error message; a null error only closes the
     * dialog.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null)
            tipDialog.dismiss();
        // Tag -1 is the create reply. Code 200 shows a toast, posts CircleEvent(109) on the bus
        // and closes the screen. Any other code shows the server message and keeps the form open
        // for another try.
        if (tagOrPage == -1) {
            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200) {
                ToastUtils.showShort("\u521b\u5efa\u6210\u529f");
                BusProvider.getBus().post(new CircleEvent(109));
                finish();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Tag -2 is the upload reply. On code 200 the result object is stored as JSON text under
        // "avatar" and the create request is sent with tag -1; otherwise the server message is
        // shown.
        if (tagOrPage == -2) {
            FileImage image = (FileImage) o;
            if (image.getCode() == 200) {
                // HTML escaping is disabled so URL characters stay literal, and the required JSON
                // escape sequences are kept intact.
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                String json = gson.toJson(image.getResult());

                map.put("avatar", json);
                // A new loading dialog is opened after the one above was dismissed, so the create
                // reply closes this one.
                tipDialog = QMUtil.showLoading(context, "\u8bf7\u7a0d\u540e...");
                getP().createInnerCircle(-1, map);

            } else {
                QMUtil.showMsg(context, image.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker result is ignored, keeping any earlier avatar.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Uncropped entries are skipped. Each cropped entry overwrites avatarFile and
                    // the preview, so the last one wins.
                    for (LocalMedia media : selectList) {
                        if (media.isCut()) {
                            //方法会返回一张图片的裁剪地址
                            avatarFile = new File(media.getCutPath());
                            Picasso.get().load(avatarFile).into(ivPic);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_inner_circle;
    }
}
