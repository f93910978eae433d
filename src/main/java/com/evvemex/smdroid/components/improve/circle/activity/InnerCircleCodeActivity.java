/*
 * Shows an inner circle's avatar, name, owner and member count, plus a QR code of its share link,
 * and lets the user save that card as an image or share it to WeChat. initData requests the detail
 * with tag -1, and showData stores the result in innerCircle, which both buttons require before
 * doing anything. Save and share follow one path: both buttons are disabled, and storage
 * permission is checked or requested with code 1. The card view is then drawn into a bitmap and
 * written to the media store on a background thread. Finally, the main-thread handler re-enables
 * the buttons and, when isShare is set, opens the share panel.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.evvemex.smdroid.components.improve.circle.model.InnerCircle;
import com.evvemex.smdroid.components.improve.circle.model.InnerCircleDetail;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ZXingUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class InnerCircleCodeActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.iv_inner_pic)
    QMUIRadiusImageView ivInnerPic;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_circle_des)
    TextView tvCircleDes;
    @BindView(R.id.tv_inner_name)
    TextView tvInnerName;
    @BindView(R.id.card)
    CardView cardView;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;

    private String innerCircleId;
    /**
     * Null until the detail request succeeds; the click handlers return early while it is null.
     */
    private InnerCircle innerCircle;

    public static void launch(Activity from,String innerCircleId) {
        Router.newIntent(from)
                .to(InnerCircleCodeActivity.class)
                .putString("innerCircleId",innerCircleId)
                .launch();
    }

    @OnClick({R.id.rl_back,R.id.ll_save, R.id.ll_weixin})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Disabling both buttons stops a second save or share from starting until the handler
            // or a permission denial turns them back on.
            case R.id.ll_save: //保存
                if(innerCircle == null) return;
                // The handler reads isShare after the save finishes to decide whether to open the
                // share panel.
                isShare = false; //不分享
                llSave.setClickable(false);
                llWeixin.setClickable(false);
                try{
                    int permission1 = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                    int permission2 = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    // If either permission is missing, both are requested; the save then continues
                    // in onRequestPermissionsResult under request code 1.
                    if( permission1 !=  PackageManager.PERMISSION_GRANTED || permission2 !=  PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(
                                context,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);
                    } else{
                        mLDialog = QMUtil.showLoading(context,"正在保存图片...");
                        // The circle id becomes the image's display name and description in the
                        // media store.
                        saveMyBitmap(innerCircle.getCircleId(),createViewBitmap(cardView));
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            // Same flow as saving, except that isShare is true, so the handler opens the share
            // panel once the image is stored.
            case R.id.ll_weixin: //分享
                if(innerCircle == null) return;
                isShare = true;
                llSave.setClickable(false);
                llWeixin.setClickable(false);
                try{
                    int permission1 = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                    int permission2 = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if( permission1 !=  PackageManager.PERMISSION_GRANTED || permission2 !=  PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(
                                context,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);
                    } else{
                        mLDialog = QMUtil.showLoading(context,"正在保存图片...");
                        saveMyBitmap(innerCircle.getCircleId(),createViewBitmap(cardView));
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("内部圈二维码");
        innerCircleId = getIntent().getStringExtra("innerCircleId");
        // Tag -1 is the value showData checks to recognise the detail response.
        initRequest(-1);
    }

    private void initRequest(int action) {
        Map<String,String> map = new HashMap<>();
        map.put("id",innerCircleId);
        getP().innerCircleDetail(action,map);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    private QMUITipDialog mLDialog;
    /**
     * Set by the last tapped button and read when the saved bitmap comes back in handleMessage.
     */
    private boolean isShare;

    //保存图片权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only the first result is checked, which is the read permission in the order
                // requested.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    mLDialog = QMUtil.showLoading(context,"正在保存图片...");
                    try{
                        saveMyBitmap(innerCircle.getCircleId(),createViewBitmap(cardView));
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                else{
                    // On denial, both buttons are re-enabled so the user can try again.
                    llSave.setClickable(true);
                    llWeixin.setClickable(true);
                    Toast.makeText(context, "请先开启读写权限", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Created with the activity on the main thread, so its messages are handled there.
     * saveMyBitmap's worker thread posts the finished bitmap through it, because toasts, dialogs
     * and sharing must run on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj carries the same bitmap that was just written.
            Bitmap bitmap = (Bitmap) msg.obj;
            Toast.makeText(context, "图片保存图库成功", Toast.LENGTH_LONG).show();

            if(mLDialog != null && mLDialog.isShowing())
                mLDialog.dismiss();
            llSave.setClickable(true);
            llWeixin.setClickable(true);
            if(isShare){
                // The bitmap serves as both the shared image and its thumbnail.
                UMImage image = new UMImage(context, bitmap);
                image.setThumb(new UMImage(context, bitmap));
                new ShareAction(context)
                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                        .withMedia(image)
                        .setCallback(umShareListener)
                        .open();
            }
        }
    };

    /**
     * 保存图片到图库
     */
    public void saveMyBitmap(final String bitName,final Bitmap bitmap){
        // Runs off the main thread. It inserts a new row into the external images collection,
        // opens an output stream on the returned uri and compresses the bitmap into it at quality
        // 100.
        new Thread(() -> {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, bitName);
            contentValues.put(MediaStore.Images.Media.DESCRIPTION, bitName);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            FileOutputStream out;
            try{
                out = (FileOutputStream)context.getContentResolver().openOutputStream(uri);
                bitmap.compress(Bitmap.CompressFormat.PNG,100, out);
                Message msg = Message.obtain();
                msg.obj = bitmap;
                handler.sendMessage(msg);
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * view生成bitmap
     */
    public Bitmap createViewBitmap(View v) {
        // Allocates a bitmap the size of the view's current layout at 4 bytes per pixel, so a
        // 600x800 card takes 1,920,000 bytes, then draws the view onto it. The view must already
        // be laid out, because a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    @Override
    public void showError(int tag, NetError error) {
        // Errors only show a tip; nothing is retried.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        // Only the detail request uses tag -1; the data is cast without a type check.
        if(tagOrPage == -1){
            InnerCircleDetail innerCircleDetail = (InnerCircleDetail) data;

            if(innerCircleDetail.getCode() == 200){
                innerCircle = innerCircleDetail.getResult();
                // initInfo reads the result's user and avatar info, so it runs only after a 200
                // response.
                initInfo();
            }
            else QMUtil.showMsg(context,innerCircleDetail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    private void initInfo() {
        tvCircleDes.setText(innerCircle.getUser().getNickname()+" · 成员"+innerCircle.getMemberCount());
        Glide.with(context)
                .load(innerCircle.getAvatarInfo().getSource())
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy( DiskCacheStrategy.SOURCE )
                .into(new GlideDrawableImageViewTarget(ivInnerPic));
        tvInnerName.setText(innerCircle.getName());
        // The QR code encodes the share url at 400 by 400 pixels and sits inside the card that is
        // saved or shared.
        ivCode.setImageBitmap(ZXingUtils.createQRImage(innerCircle.getShareUrl(),400,400));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inner_circle_code;
    }

    /**
     * Reports share progress as tips; each callback only shows a message.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            QMUtil.showLoading(context,"启动分享...",2000L);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            QMUtil.showMsg(context,"分享成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            QMUtil.showMsg(context,"分享失败",QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            QMUtil.showMsg(context,"取消分享",QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    };
}
