/*
 * Edits an existing inner circle's name, introduction and avatar. initData reads the circle id,
 * attaches a character counter to the introduction box and asks for the current details with tag
 * -1; that reply fills the form. Picking and cropping an image stores the file in avatarFile.
 * Saving checks both text fields and fills the shared map. With a new image, the upload (tag -2)
 * goes first and its reply adds the avatar before the update (tag -3) is sent; otherwise the
 * update is sent directly. A successful update posts a CircleEvent with code 110 and the returned
 * circle on the bus, then closes the screen.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.event.CircleEvent;
import com.evvemex.smdroid.components.improve.circle.model.InnerCircle;
import com.evvemex.smdroid.components.improve.circle.model.InnerCircleDetail;
import com.evvemex.smdroid.components.improve.model.FileImage;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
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

public class InnerCircleUpdateActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_menu)
    RelativeLayout rlMenu;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.edt_name)
    MaterialEditText edtName;
    @BindView(R.id.edt_introduce)
    EditText edtIntroduce;
    @BindView(R.id.btn_enter)
    TextView btnEnter;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    private QMUITipDialog tipDialog;
    /**
     * Null until a cropped image is chosen; whether it is set decides if saving uploads an image
     * before the update.
     */
    private File avatarFile;
    private String innerCircleId;
    /**
     * Circle returned by the detail request, used to fill the form.
     */
    private InnerCircle innerCircle;
    @BindView(R.id.tv_indicator_ap)
    TextView tvIndicatorAp;

    private String circleName;
    private String circleInfo;

    @OnClick({R.id.rl_back, R.id.iv_pic, R.id.btn_enter})
    public void click(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.iv_pic) {
            selectImage();
        } else if (id == R.id.btn_enter) {
            enter();
        }
    }

    /**
     * Opens a single-image picker with a camera option and a 1:1 crop. The pick returns to
     * onActivityResult under CHOOSE_REQUEST.
     */
    private void selectImage() {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style) // 主题样式设置
                .imageSpanCount(4) // 每行显示个数
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false) // 是否可预览图片
                .isCamera(true) // 是否显示拍照按钮
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .compress(false)// 是否压缩
                .isGif(false) // 是否显示gif图片
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .forResult(PictureConfig.CHOOSE_REQUEST); //结果回调onActivityResult code

    }

    /**
     * Both fields must be non-empty; either check stops the save with a hint before anything is
     * sent.
     */
    private void enter() {
        circleName = edtName.getText().toString();
        circleInfo = edtIntroduce.getText().toString();
        if (TextUtils.isEmpty(circleName)) {
            QMUtil.showMsg(context, "请填写名称", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(circleInfo)) {
            QMUtil.showMsg(context, "请填写简介", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        // These keys are written into the shared map on every save, so a repeat save overwrites
        // them, while an avatar set by an earlier upload stays in the map.
        map.put("id", innerCircleId);
        map.put("introduction", circleInfo);
        map.put("name", circleName);
        // The image branch sends two requests in sequence; the update goes out only from the
        // upload's success reply.
        if (avatarFile != null) {
            tipDialog = QMUtil.showLoading(context, "图片上传中...");
            getP().uploadImageFile(-2, avatarFile);
        } else {
            tipDialog = QMUtil.showLoading(context, "请稍后...");
            getP().innerCircleUpdate(-3, map);
        }
    }

    public static void launch(Activity activity, String innerCircleId) {
        Router.newIntent(activity)
                .to(InnerCircleUpdateActivity.class)
                .putString("innerCircleId", innerCircleId)
                .launch();
    }


    /**
     * Uses its own map so the detail request carries only the circle id.
     */
    public void initRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("id", innerCircleId);
        getP().innerCircleDetail(-1, map);
    }

    /**
     * Shared between enter and the upload reply: holds id, introduction and name, plus avatar once
     * an upload succeeds.
     */
    Map<String, String> map = new HashMap<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("修改内部圈");
        btnEnter.setText("保存");
        innerCircleId = getIntent().getStringExtra("innerCircleId");

        // The counter also updates when the detail reply sets the text, so it is right after
        // loading. 120 characters display as "120/500"; this only changes the label and limits
        // nothing.
        edtIntroduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvIndicatorAp.setText(s.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initRequest();
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Only dismisses the dialog and shows the error; the form and map are kept, so the user can
     * press save again.
     */
    @Override
    public void showError(int errorCode, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int pageOrTag, final Object object) {
        // Every reply first closes whatever loading dialog is open, which is why the upload branch
        // opens a new one before chaining the update.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Update reply: on success, other screens learn about the change through the bus event
        // before this one closes.
        if (pageOrTag == -3) {
            InnerCircleDetail obj = (InnerCircleDetail) object;
            if (obj.getCode() == 200) {
                ToastUtils.showShort("修改成功");
                BusProvider.getBus().post(new CircleEvent(110, obj.getResult()));
                finish();
            } else {
                QMUtil.showMsg(context, obj.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Detail reply: loads the avatar thumbnail with Glide and fills both fields; a failed code
        // leaves the form empty.
        if (pageOrTag == -1) {
            InnerCircleDetail obj = (InnerCircleDetail) object;
            if (obj.getCode() == 200) {
                innerCircle = obj.getResult();
                Glide.with(context)
                        .load(innerCircle.getAvatarInfo().getThumb())
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(ivPic);
                edtName.setText(innerCircle.getName());
                edtIntroduce.setText(innerCircle.getIntroduction());
            } else {
                QMUtil.showMsg(context, obj.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Upload reply: on failure the update is never sent, and the stored file is uploaded again
        // on the next save.
        if (pageOrTag == -2) {
            FileImage obj = (FileImage) object;
            if (obj.getCode() == 200) {
                // The Gson output is sent as the "avatar" value. HTML escaping is disabled so URL
                // characters stay literal, and the required JSON escape sequences are kept intact.
                String avatarInfo = new GsonBuilder().disableHtmlEscaping().create().toJson(obj.getResult());
                map.put("avatar", avatarInfo);
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                getP().innerCircleUpdate(-3, map);
            } else {
                QMUtil.showMsg(context, obj.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only cropped results are used; the loop keeps the crop path of the last such item and
        // previews it, and the file is not uploaded until save.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                if (media.isCut()) {
                    avatarFile = new File(media.getCutPath());
                    Picasso.get()
                            .load(avatarFile)
                            .into(ivPic);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Shares the circle creation layout; initData replaces the title and button text.
        return R.layout.activity_create_inner_circle;
    }
}
