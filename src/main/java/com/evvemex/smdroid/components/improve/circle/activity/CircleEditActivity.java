/*
 * Screen for editing an existing circle's name, introduction and avatar. At start it requests the
 * circle's detail with tag -3 and fills the fields from the reply. Choosing a gallery image,
 * cropped 1:1, stores the cropped file for later upload. On confirm the two text fields are
 * checked first. With a new image it uploads it (tag -1) and, on a 200 reply, sends the save (tag
 * -2) with the upload result as JSON; otherwise it sends the save directly. Every reply comes back
 * through showData carrying the tag it was sent with.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.model.FileImage;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.CacheUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The PImprove presenter comes from newP and is reached through getP(); its results return through
 * showData and showError.
 */
public class CircleEditActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_introduce)
    EditText edtIntroduce;
    @BindView(R.id.iv_avatar)
    QMUIRadiusImageView ivAvatar;
    /**
     * Set in enter and read again when the upload reply arrives, so the delayed save uses the text
     * as it was on confirm.
     */
    private String circleName;
    private String circleInfo;
    /**
     * Taken from the launch intent and sent with both the detail request and every save.
     */
    private String circleId;
    private String circleAvatar;
    /**
     * Null until a cropped image is picked. While null, enter skips the upload and saves text
     * only.
     */
    private File avatarFile;
    private CircleItem resultData;

    /**
     * The three ids are wired to this method by the generated binding class.
     */
    @OnClick({R.id.btn_enter, R.id.iv_avatar, R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.btn_enter:
                enter();
                break;

            case R.id.iv_avatar:
                selectImage();
                break;
        }
    }

    boolean payFlag;

    /**
     * Name and intro are read here, before any upload, so the save sent after the upload uses
     * these values. The empty-field checks below run before any upload or save.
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
        // The save is not sent here. It is chained from the tag -1 branch of showData once the
        // upload succeeds.
        if(avatarFile!=null){
            tipDialog = QMUtil.showLoading(context,"图片上传中...");
            getP().uploadImageFile(-1, avatarFile);
        }
        else {
            // No circleAvatar key is put here, so this save carries only name, intro and id.
            Map<String, String> map = new HashMap<>();
            map.put("circleName", circleName);
            map.put("circleInfo", circleInfo);
            map.put("circleId", circleId);
            tipDialog = QMUtil.showLoading(context,"请稍后...");
            getP().resetCircle(-2, map);
        }
    }



    /**
     * The circleId extra is what initData reads back. Without it, circleId is null in every
     * request map.
     */
    public static void launch(Activity from, String circleId) {
        Router.newIntent(from)
                .to(CircleEditActivity.class)
                .putString("circleId", circleId)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_circle_step3;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only starts the fetch. The edit fields stay empty until the tag -3 reply fills them in
        // showData.
        titleBar.setText("编辑商圈");
        circleId = getIntent().getStringExtra("circleId");
        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        getP().circleDetail(-3, map);
    }

    /**
     * Cropping is enabled, so a picked item comes back with isCut set and a crop path, which
     * onActivityResult relies on. The result returns under PictureConfig.CHOOSE_REQUEST.
     */
    private void selectImage() {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())// 只选图片
                .theme(R.style.picture_QQ_style)// 主题样式
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(false)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(false)// 是否压缩 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .enableCrop(true)// 是否裁剪 true or false
                .withAspectRatio(1, 1)// 裁剪比例 1:1
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * 开始裁剪
     */
    private void startUCrop(Uri uri) {
        // Every crop writes the same file name in the cache directory, so a new crop replaces the
        // previous one.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(CacheUtil.getCacheDirectory(this, null), "myCroppedImage.jpg")));
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(
                UCropActivity.SCALE,
                UCropActivity.ROTATE,
                UCropActivity.ALL
        );

        //设置工具栏和状态栏颜色
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        uCrop.withOptions(options);

        // 1.0f by 1.0f fixes a square crop box, matching the 1:1 ratio used in selectImage.
        uCrop.withAspectRatio(1.0f, 1.0f);// 裁剪方框的比例

        uCrop.start(this);
    }

    /**
     * Resolves the file path through the MediaStore DATA column. If the query yields no cursor,
     * the URI's own path is used instead.
     */
    private File uri2File(Uri uri) {
        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        // managedQuery ties the cursor's lifetime to this activity, so it is not closed here.
        Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
        if (actualimagecursor == null) {
            img_path = uri.getPath();
        } else {
            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            actualimagecursor.moveToFirst();
            img_path = actualimagecursor.getString(actual_image_column_index);
        }
        return new File(img_path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves avatarFile as it was.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Each cropped item overwrites avatarFile, so the last one in the list wins. Items
            // without a crop are ignored.
            for (LocalMedia media : selectList) {
                if (media.isCut()) {
                    avatarFile = new File(media.getCutPath());
                    // Shows the picked crop at once, before anything is uploaded.
                    Picasso.get().load(avatarFile).into(ivAvatar);
                }
            }
        }
    }

    /**
     * Holds the latest loading dialog from enter. Each reply or error dismisses it.
     */
    private QMUITipDialog tipDialog;

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // A null error only closes the dialog and shows no message.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Upload reply. Only code 200 goes on to the save; any other code shows the server message
        // and stops there.
        if(type == -1){
            FileImage fileImage = (FileImage) data;
            if(fileImage.getCode() == 200){
                // The upload result is stored as JSON without HTML escaping.
                circleAvatar = new GsonBuilder().disableHtmlEscaping().create().toJson(fileImage.getResult());
                Map<String, String> map = new HashMap<>();
                map.put("circleName", circleName);
                map.put("circleInfo", circleInfo);
                map.put("circleAvatar", circleAvatar);
                // This map also carries circleAvatar, the JSON form of the upload result built
                // just above.
                map.put("circleId", circleId);
                Log.e("ss",map.toString());
                getP().resetCircle(-2, map);
            }
            else {
                QMUtil.showMsg(context, fileImage.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Save reply. Both outcomes only show a message, and the screen stays open.
        if (type == -2) {
            CircleDetail circleDetail = (CircleDetail) data;
            if (circleDetail.getCode() == 200) {
                QMUtil.showMsg(context, "修改成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Detail reply. avatarFile stays null, so confirming without picking a new image saves no
        // avatar.
        if (type == -3) {
            CircleDetail circleDetail = (CircleDetail) data;
            if (circleDetail.getCode() == 200) {
                resultData = circleDetail.getResult();
                edtName.setText(resultData.getCircleName());
                edtIntroduce.setText(resultData.getCircleInfo());
                // The placeholder colour shows until the thumbnail loads. DiskCacheStrategy.SOURCE
                // caches the original download on disk.
                Glide.with(context)
                        .load(resultData.getCirclePhoto().getThumb())
                        .placeholder(R.color.c10)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(new GlideDrawableImageViewTarget(ivAvatar) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation animation) {
                                super.onResourceReady(resource, animation);
                            }
                        });
            } else {
                QMUtil.showMsg(context, circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

}
