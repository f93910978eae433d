/*
 * Shows a card for one business circle, found by the circleId passed in the launch intent, that
 * the user can share or save as an image. initData asks the presenter for the circle detail with
 * tag -1, and showData fills the card's texts, the circle and user avatars and a QR code that is
 * encoded from the circle's share URL. The share action draws the card into a bitmap and opens a
 * WeChat share panel through the UMeng ShareAction. The save action checks the storage
 * permissions, asking for them if needed, then writes the bitmap to the gallery on an IO thread.
 * Both actions do nothing until circleItem has been set by a successful detail response.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.circle.model.MiniQrCode;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.SDCardUtils;
import com.evvemex.smdroid.utils.ThreadPoolUtils;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.utils.ZXingUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CircleCreatePhotoActivity extends XActivity<PImprove> implements IntfImproveV {
    /**
     * Stores the id under the key "circleId", which initData reads back.
     */
    public static void launch(Activity activity,String circleId){
        Router.newIntent(activity)
                .to(CircleCreatePhotoActivity.class)
                .putString("circleId",circleId)
                .launch();
    }
    /**
     * A single callback used by both the card share and the mini program share; each event shows a
     * tip dialog on this activity.
     */
    UMShareListener umShareListener=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            QMUtil.showLoading(context, "启动分享...", 2000);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            QMUtil.showMsg(context, "分享成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            QMUtil.showMsg(context, "分享失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            QMUtil.showMsg(context, "取消分享", QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    };
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.iv_circle_pic)
    QMUIRadiusImageView ivCirclePic;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_circle_id)
    TextView tvCircleId;
    @BindView(R.id.tv_circle_des)
    TextView tvCircleDes;
    @BindView(R.id.iv_user_pic)
    QMUIRadiusImageView ivUserPic;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.card)
    CardView cardView;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    /**
     * Stays null until a detail response with code 200 arrives; click, initInfo and share all
     * depend on it.
     */
    private CircleItem circleItem;
    private String circleId;
    /**
     * One handler for three views; it picks the action by view id.
     */
    @OnClick({R.id.rl_back, R.id.ll_weixin, R.id.ll_save})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_weixin:
                if(circleItem==null){
                    return;
                }
                // Captures the card as it is drawn right now; the card must already be laid out,
                // because Bitmap.createBitmap throws for a width or height of zero.
                Bitmap bitmap=createViewBitmap(cardView);
                UMImage image = new UMImage(context, bitmap);
                // The same bitmap serves as both the image and its thumbnail.
                image.setThumb(new UMImage(context,bitmap));

                // open shows a panel offering WeChat moments and WeChat chat, and the outcome is
                // reported to umShareListener.
                new ShareAction(context)
                        .setDisplayList(
                                SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.WEIXIN)
                        .withMedia(image)
                        .setCallback(umShareListener)
                        .open();
                break;
            case R.id.ll_save:
                if(circleItem==null){
                    return;
                }
                // Disabled so repeated taps cannot start more saves; the denied branch in
                // onRequestPermissionsResult turns it back on.
                llSave.setClickable(false);
                try {
                    // Both read and write access must be granted. Otherwise both are requested
                    // with code 1, and onRequestPermissionsResult carries on with the save.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            &&ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        QMUITipDialog  loadTip= QMUtil.showLoading(context, "正在保存图片...");
                        saveBitmap2Gallery(loadTip,createViewBitmap(cardView));
                    } else {
                        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("商圈二维码");
        // If the extra is missing, circleId is null and the request map carries a null value.
        circleId=getIntent().getStringExtra("circleId");
        // Tag -1 is the value showData checks to treat a response as the circle detail.
        initRequest(-1);
    }
    /**
     * The code is handed to the presenter along with the parameters; showData tells responses
     * apart by the tags -1 and -2.
     */
    private void initRequest(int code){
        Map<String,String> map=new HashMap<>();
        map.put("circleId", circleId);
        getP().circleDetail(code,map);
    }
    @Override
    public PImprove newP() {
        return new PImprove(context);
    }
    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled, and that code comes from the save branch of click.
        switch (permsRequestCode) {
            case 1:
                // Only grantResults[0] is checked; given the order in the request array, that
                // entry is READ_EXTERNAL_STORAGE.
                boolean writeAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (writeAccepted)
                {   try {
                    QMUITipDialog  loadTip= QMUtil.showLoading(context, "正在保存图片...");
                    saveBitmap2Gallery(loadTip,createViewBitmap(cardView));
                }catch (Exception e){
                    e.printStackTrace();
                }

                } else {
                    // Re-enabled so the user can tap save again after granting access in settings.
                    llSave.setClickable(true);
                    Toast.makeText(context, "请先开启读写权限", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }
    /**
     * Builds a WeChat mini program card for the circle. For example, circleId 42 and user unique
     * id u7 give "pages/index/index?circleId=42&shareId=u7&pageType=1&isShare=true". The same
     * string is used as the UMMin URL and as the path. It needs a non-null circleItem and
     * logged-in user info.
     */
    public void share(){
        UMMin umMin = new UMMin("pages/index/index?circleId="+circleItem.getCircleId()+
                "&shareId="+ AccountManager.getInstance().getUserInfo().getUniqueId()+
                "&pageType=1&isShare=true");
        umMin.setThumb(new UMImage(context, circleItem.getCirclePhoto().getThumb()));
        umMin.setTitle(circleItem.getCircleName());
        umMin.setDescription("中国商人社群分享平台");
        umMin.setPath("pages/index/index?circleId="+circleItem.getCircleId()+
                "&shareId="+AccountManager.getInstance().getUserInfo().getUniqueId()+
                "&pageType=1&isShare=true");
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        new ShareAction(context)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(umMin)
                .setCallback(umShareListener).share();
    }
    /**
     * Draws the view at its current size into an ARGB_8888 bitmap, which uses 4 bytes per pixel,
     * so a 1000x1500 card takes 6,000,000 bytes.
     */
    public Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }
    /**
     * Runs the write through ThreadPoolUtils.executeByIo. Every outcome dismisses the loading
     * dialog that the caller opened and shows a short toast.
     */
    private void saveBitmap2Gallery(QMUITipDialog dialog, Bitmap bitmap) {
        ThreadPoolUtils.executeByIo(new ThreadPoolUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                // The name is built from the current time in milliseconds, so two saves within the
                // same millisecond would get the same name.
                String displayName = "shangmi_" + System.currentTimeMillis() + ".jpg";
                // Before API 29 the file is written directly into DCIM/Camera and then registered
                // in MediaStore. From API 29 on, a MediaStore row is inserted first and the image
                // is written through that row's output stream.
                if (Build.VERSION.SDK_INT < 29) {
                    String dirPath = SDCardUtils.getSDCardPath() + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                    File file = null;
                    FileOutputStream fos = null;
                    try {
                        // FileOutputStream throws if the Camera directory does not exist, because
                        // nothing here creates it.
                        file = new File(dirPath, displayName);
                        fos = new FileOutputStream(file.toString());
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Rethrown so doInBackground stops before the MediaStore insert below,
                        // which would otherwise use a file that was never written.
                        throw e;
                    } finally {
                        if (fos != null) {
                            fos.close();
                        }
                    }
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    // Asks the media scanner to pick up the new entry, using the content URI that
                    // the insert returned.
                    Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intentBc.setData(uri);
                    context.sendBroadcast(intentBc);

                } else {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName);
                    values.put(MediaStore.Images.ImageColumns.DESCRIPTION, displayName);
                    values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    try {
                        FileOutputStream fos = (FileOutputStream) context.getContentResolver().openOutputStream(uri);
                        // Quality 100 has no effect for PNG, which is always lossless.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                dialog.dismiss();
                ToastUtils.showShort("图片已保存");
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                ToastUtils.showShort("保存取消");
            }

            @Override
            public void onFail(Throwable t) {
                dialog.dismiss();
                ToastUtils.showShort("保存失败");
            }
        });
    }
    @Override
    public void showError(int tag, NetError error) {
        // A null error is ignored and nothing is shown.
        if (error!=null){
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object object) {
        // Tag -1 carries the circle detail; tag -2 carries a mini program QR code, which Glide
        // loads into ivCode over whatever image initInfo placed there.
        if (tagOrPage==-1){
            CircleDetail circleDetail= (CircleDetail) object;
            // Code 200 means success; any other code shows the server's message, and circleItem
            // stays as it was.
            if (circleDetail.getCode()==200){
                circleItem=circleDetail.getResult();
                initInfo();
            }else{
                QMUtil.showMsg(context,circleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tagOrPage==-2){
            MiniQrCode miniQrCode= (MiniQrCode) object;
            if (miniQrCode.getCode()==200){
                Glide.with(context)
                        .load(miniQrCode.getResult())
                        .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivCode);
            }else{
                QMUtil.showMsg(context,miniQrCode.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Fills the card from circleItem and the current account. It dereferences the circle photo and
     * the user info, so both must be non-null.
     */
    private void initInfo(){
        tvCircleName.setText(circleItem.getCircleName());
        tvCircleDes.setText(circleItem.getCircleInfo());
        tvCircleId.setText("商圈ID："+circleItem.getCircleId());
        // With DiskCacheStrategy.SOURCE the downloaded original is kept on disk, so later loads of
        // the same URL skip the network.
        Glide.with(context)
                .load(circleItem.getCirclePhoto().getThumb())
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(ivCirclePic));
        Glide.with(context)
                .load(AccountManager.getInstance().getUserInfo().getAvatar())
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(ivUserPic));
        tvUserName.setText(AccountManager.getInstance().getUserInfo().getNickname());
        // The QR code is encoded on the device from the circle's share URL as a 400x400 pixel
        // image, so it does not depend on the tag -2 request.
        ivCode.setImageBitmap(ZXingUtils.createQRImage(circleItem.getShareUrl(),400,400));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_create_photo;
    }

}
