/*
 * Final step of creating a circle: the user picks a cropped avatar and enters a name and an
 * introduction. Submitting runs two requests in turn. The presenter first uploads the avatar with
 * tag -1. When showData gets a successful upload, it builds the creation parameters, including the
 * fee from step two and payFlag, and sends them with tag -2. On success the screen sets RESULT_OK,
 * posts a CircleEvent on the bus and finishes. A single loading dialog spans these calls and is
 * dismissed in both showData and showError.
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
import com.evvemex.smdroid.utils.CacheUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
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

public class CreateCircleStep3Activity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_introduce)
    EditText edtIntroduce;
    @BindView(R.id.iv_avatar)
    QMUIRadiusImageView ivAvatar;

    /**
     * circleName and circleInfo are captured in enter() and read later in showData, so the request
     * uses the text as it was when the user tapped confirm.
     */
    private String circleName;
    private String circleInfo;
    private String cost;
    /**
     * Set only from a cropped picker result, and enter() refuses to proceed while it is null.
     */
    private File avatarFile;
    /**
     * Created just before the upload and dismissed by whichever callback arrives first.
     */
    private QMUITipDialog tipDialog;
    /**
     * Holds the JSON form of the upload result, which is sent as the circleAvatar parameter.
     */
    private String circleAvatar;

    @OnClick({R.id.rl_back, R.id.btn_enter,R.id.iv_avatar})
    public void click(View view){
        switch (view.getId()){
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

    /**
     * Checks run in this order: avatar, then name, then introduction. Only the first failing check
     * shows a tip.
     */
    private void enter() {
        circleName = edtName.getText().toString();
        circleInfo = edtIntroduce.getText().toString();

        if(avatarFile == null){
            QMUtil.showMsg(context,"请选择头像",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        // TextUtils.isEmpty only rejects zero-length text, so a name made only of spaces passes.
        if(TextUtils.isEmpty(circleName)){
            QMUtil.showMsg(context,"请填写名称",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if(TextUtils.isEmpty(circleInfo)){
            QMUtil.showMsg(context,"请填写简介",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        tipDialog = QMUtil.showLoading(context,"图片上传中...");

        // The tag -1 is how showData recognises the upload reply.
        getP().uploadImageFile(-1,avatarFile);
    }

    /**
     * The fee travels as the cost extra and is read back in initData.
     */
    public static void launch(Activity activity,String cost) {
        Router.newIntent(activity).to(CreateCircleStep3Activity.class).putString("cost",cost).requestCode(101).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("创建商圈");
        cost = getIntent().getStringExtra("cost");
        // The fee counts as free only when it is exactly the string 0. For example, 0 gives false,
        // while 0.00 or 00 give true.
        if("0".equals(cost)){
            payFlag = false;
        } else {
            payFlag = true;
        }
    }

    private void selectImage() {

        // Single selection with a forced 1:1 crop. The request code is matched in
        // onActivityResult.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .compress(false)
                .isGif(false)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    private void startUCrop(Uri uri) {
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(CacheUtil.getCacheDirectory(CreateCircleStep3Activity.this,null), "myCroppedImage.jpg")));
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(this,R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this,R.color.colorPrimary));
        uCrop.withOptions(options);
        uCrop.withAspectRatio(1, 1);
        uCrop.start(CreateCircleStep3Activity.this);
    }

    private File uri2File(Uri uri) {
        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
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

    /**
     * Sent as the text true or false in the payFlag parameter.
     */
    boolean payFlag;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no RESULT_OK, which leaves any earlier avatar in place.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调，只取裁剪后的图片
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only cropped items are used. If no item was cut, avatarFile stays unchanged,
                    // and if several were, the last one wins.
                    for (LocalMedia media : selectList) {
                        if(media.isCut()){
                            avatarFile = new File(media.getCutPath());
                            // The cropped file is shown as a preview so the user can see the
                            // chosen avatar.
                            Picasso.get().load(avatarFile).into(ivAvatar);
                        }
                    }
                    break;
            }
        }
    }




    @Override
    public void showError(int tag, NetError error) {
        // tipDialog is null until enter() reaches the upload, hence the check.
        if(tipDialog != null){
            tipDialog.dismiss();
        }

        // The error can be null, and then the dialog is dismissed without a message.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if(tipDialog != null){
            tipDialog.dismiss();
        }
        // The tag says which request replied: -1 is the image upload and -2 is the circle
        // creation.
        if(tagOrPage == -1){
            // The cast assumes the presenter delivers a FileImage for tag -1.
            FileImage model = (FileImage) data;
            if (model.getCode() == 200) {
                // The upload result is turned into JSON with Gson without HTML escaping, so URL
                // characters stay literal and the required JSON escape sequences are kept intact.
                circleAvatar = new GsonBuilder().disableHtmlEscaping().create().toJson(model.getResult());
                Map<String, String> pMap = new HashMap<>();
                pMap.put("circleName", circleName);
                pMap.put("circleInfo", circleInfo);
                pMap.put("cost", cost);
                pMap.put("payFlag", payFlag + "");
                pMap.put("circleAvatar", circleAvatar);
                Log.e("ss", pMap.toString());
                // The second request runs without a loading dialog, because the upload's dialog
                // was already dismissed above.
                getP().createCircle(-2,pMap);
            } else {
                // After a failed upload the form stays open, and a new confirm uploads the image
                // again.
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if(tagOrPage == -2){
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                ToastUtils.showShort("创建成功");
                // Step two launched this screen with code 101 and closes itself on this RESULT_OK.
                setResult(Activity.RESULT_OK);
                // Posted on the shared bus so subscribers elsewhere can react to the new circle.
                BusProvider.getBus().post(new CircleEvent(104));
                finish();
            } else {
                // On failure the screen stays open with the entered values intact.
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_circle_step3;
    }
}
