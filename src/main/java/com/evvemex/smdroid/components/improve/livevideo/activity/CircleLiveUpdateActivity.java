/*
 * Edits an existing link entry passed in as a Live object, on the same layout as the publish
 * screen. initData prefills title, link and cover from it. enter validates and puts link, title
 * and id into the shared map. With a newly picked cover, it uploads the cover with tag -2, and
 * showData adds coverImg and sends the update with tag -1. Without one, it sends the update at
 * once and no coverImg entry is added. A successful update posts CircleEvent(112) and finishes.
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
import com.evvemex.smdroid.components.improve.livevideo.model.Live;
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

public class CircleLiveUpdateActivity extends XActivity<PImprove> implements IntfImproveV {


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


    private String title;
    private String link;

    private QMUITipDialog tipDialog;


    /**
     * Update body: enter writes link, title and id; coverImg is added only after a successful
     * upload.
     */
    Map<String, String> map = new HashMap<>();

    @OnClick({R.id.rl_back, R.id.iv_pic, R.id.btn_enter})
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
     * Same picker setup as publishing: one image, camera allowed, PNG, no GIFs, no compression,
     * cropped to 10:14. The result arrives in onActivityResult under CHOOSE_REQUEST.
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
     * Null means "keep the current cover"; set only when a new image is picked.
     */
    private File avatarFile;

    /**
     * Unlike publishing there is no cover check, because the entry already has one. Title, then
     * link, then Patterns.WEB_URL are checked, and the first failure stops with an info tip.
     */
    private void enter() {
        title = edtName.getText().toString();
        link = edtLink.getText().toString();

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

        map.put("link", link);
        map.put("title", title);
        // The id is turned into a string by concatenation, so an id of 42 is sent as "42". live
        // must already be set by initData.
        map.put("id", live.getId() + "");
        // 选了新封面时先上传，否则直接提交修改
        if (avatarFile != null) {
            tipDialog = QMUtil.showLoading(context, "图片上传中...");
            getP().uploadImageFile(-2, avatarFile);

        }else{
            tipDialog = QMUtil.showLoading(context, "请稍后...");
            getP().circleLiveUpdate(-1, map);
        }
    }

    /**
     * Entry being edited, read from the intent extra "live"; it supplies the prefill values and
     * the id.
     */
    private Live live;

    /**
     * The Live is passed as a Serializable extra, so it must implement Serializable.
     */
    public static void launch(Activity activity, Live live) {
        Router.newIntent(activity)
                .to(CircleLiveUpdateActivity.class)
                .putSerializable("live", live)
                .launch();
    }

    @Override
    public int getLayoutId() {
        // Reuses the publish layout; only the toolbar title and the behaviour differ.
        return R.layout.activity_circle_live_pub;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("修改在线");
        live = (Live) getIntent().getSerializableExtra("live");
        initInfo(live);


    }

    /**
     * getCoverImgInfo() is dereferenced without a check, so the entry must carry cover info.
     * Picasso loads the current cover asynchronously into ivPic.
     */
    private void initInfo(Live live) {
        edtLink.setText(live.getLink());
        edtName.setText(live.getTitle());
        Picasso.get().load(live.getCoverImgInfo().getSource()).into(ivPic);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Closes whichever loader is showing (upload or update) and shows the error message; the
        // entered values stay in the map.
        if (tipDialog!=null)tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }


    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog!=null)tipDialog.dismiss();
        // -1 is the update response; on 200 it toasts, posts CircleEvent(112) and finishes.
        if (tagOrPage == -1) {
            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200) {
                ToastUtils.showShort("修改成功");
                BusProvider.getBus().post(new CircleEvent(112));
                finish();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // -2 is the upload response; on 200 the update is sent with the new coverImg, otherwise
        // the server message is shown and nothing is updated.
        if (tagOrPage == -2) {
            FileImage model = (FileImage) o;
            if (model.getCode() == 200) {
                // Same as publishing: the upload result is written as JSON without HTML escaping
                // before it goes in as coverImg.
                String coverImg = new GsonBuilder().disableHtmlEscaping().create().toJson(model.getResult());
                map.put("coverImg", coverImg);
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                getP().circleLiveUpdate(-1, map);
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
