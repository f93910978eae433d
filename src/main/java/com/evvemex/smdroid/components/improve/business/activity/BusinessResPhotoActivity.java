/*
 * Builds a shareable card for one BusinessRes passed in the intent: title, cover image, author
 * avatar and name, company and position, and a QR code of the share URL. Save and share both
 * render the card view to a bitmap through createViewBitmap. Save first checks storage
 * permissions. If they are missing, it requests them with code 1 and resumes in
 * onRequestPermissionsResult. The image is then written to the gallery on an IO thread, and the
 * loading dialog is closed from the task callbacks. Share passes the bitmap to ShareAction, with
 * results reported through umShareListener. showData does nothing here.
 */
package com.evvemex.smdroid.components.improve.business.activity;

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
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.evvemex.smdroid.components.improve.business.model.BusinessRes;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 描述:分享图片页
 */
public class BusinessResPhotoActivity extends XActivity<PImprove> implements IntfImproveV {

    /**
     * ivPic tvContent分别为图片和文字
     */
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_title)
    TextView tvContent;
    @BindView(R.id.card)
    CardView cardView;
    @BindView(R.id.iv_user_pic)
    QMUIRadiusImageView ivUserPic;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    /**
     * Read from the intent in initData; initInfo uses it and its cover image and user without null
     * checks, so the launcher must pass a fully filled object.
     */
    private BusinessRes businessRes;

    public static void launch(Activity activity, BusinessRes businessRes) {
        Router.newIntent(activity).to(BusinessResPhotoActivity.class)
                .putSerializable("businessRes", businessRes)
                .launch();
    }

    @OnClick({R.id.rl_back, R.id.ll_save, R.id.ll_weixin})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                //返回箭头
                finish();
                break;
            case R.id.ll_save:
                //保存图片
                try {
                    // Both read and write are needed. If either is missing, both are requested
                    // with code 1, and saving continues in onRequestPermissionsResult instead.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED
                            || ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        //如果没有权限，则申请权限
                        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else {
                        // The bitmap is captured on the main thread before the background write;
                        // the loading dialog is passed along so each task outcome can dismiss it.
                        saveBitmap2Gallery(QMUtil.showLoading(context, "正在保存图片..."), createViewBitmap(cardView));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_weixin:
                //微信分享
                Bitmap bitmap = createViewBitmap(cardView);
                UMImage image = new UMImage(context, bitmap);//bitmap文件
                // The same bitmap doubles as the share thumbnail.
                image.setThumb(new UMImage(context, bitmap));

                // The share panel offers only the WEIXIN_CIRCLE and WEIXIN targets; start, result,
                // error and cancel are reported to umShareListener.
                new ShareAction(context).
                        setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                        .withMedia(image)
                        .setCallback(umShareListener).open();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("分享图片");
        businessRes = (BusinessRes) getIntent().getSerializableExtra("businessRes");
        initInfo();
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }


    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // The start loading tip closes itself after 2000 ms; other callbacks only show a
            // message.
            QMUtil.showLoading(context, "启动分享...", 2000L);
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


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // grantResults follows the order requested in click, so index 0 is
                // READ_EXTERNAL_STORAGE.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户同意使用write.
                    try {
                        saveBitmap2Gallery(QMUtil.showLoading(context, "正在保存图片..."), createViewBitmap(cardView));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {//用户不同意，自行处理即可
                    llSave.setClickable(true);
                    Toast.makeText(BusinessResPhotoActivity.this, "请先开启读写权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The view must already be laid out: a width or height of 0 makes Bitmap.createBitmap throw.
     * At 1080 by 1600 pixels, ARGB_8888 takes 1080 * 1600 * 4 = 6,912,000 bytes.
     */
    public Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(),
                v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    private void saveBitmap2Gallery(final QMUITipDialog tipDialog, final Bitmap bitmap) {
        // Disk and MediaStore work runs on the IO pool; onSuccess, onCancel and onFail each
        // dismiss the dialog and show a short toast.
        ThreadPoolUtils.executeByIo(new ThreadPoolUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                // A millisecond timestamp keeps names distinct between saves.
                String fileName = "shangmi_" + System.currentTimeMillis() + ".jpg";

                // Below Android 10 the file is written straight to DCIM/Camera on the SD card path
                // and then registered; from 10 on, MediaStore creates the entry and the bitmap is
                // streamed into it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {//Build.VERSION_CODES.Q android 10
                    String path = SDCardUtils.getSDCardPath() + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                    File file = new File(path, fileName);
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file.toString());
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Rethrown so the task ends in onFail; the finally block closes the stream
                        // either way.
                        throw e;
                    } finally {
                        if (fos != null) {
                            fos.close();
                        }
                    }
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    // Registers the written file's path with MediaStore so gallery apps list it,
                    // then the broadcast asks the media scanner to process that uri.
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(uri);
                    context.sendBroadcast(intent);

                } else {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                    values.put(MediaStore.Images.Media.DESCRIPTION, fileName);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");


                    //执行insert操作，向系统文件夹中添加文件
                    //EXTERNAL_CONTENT_URI代表外部存储器，该值为常量："content://media/external/images/media"
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);


                    // An IOException here is caught and logged, so doInBackground still returns
                    // null and onSuccess runs.
                    try {
                        //若生成了uri，则表示该文件添加成功
                        //使用流将内容写入该uri中即可
                        FileOutputStream outStream = (FileOutputStream) context.getContentResolver().openOutputStream(uri);

                        // PNG is lossless, so the quality value of 100 has no effect.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                        outStream.flush();
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                tipDialog.dismiss();
                ToastUtils.showShort("图片已保存");
            }

            @Override
            public void onCancel() {
                tipDialog.dismiss();
                ToastUtils.showShort("保存取消");
            }

            @Override
            public void onFail(Throwable t) {
                tipDialog.dismiss();
                ToastUtils.showShort("保存失败");
            }
        });
    }

    @Override
    public void showData(int tagOrPage, Object o) {


    }

    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    private void initInfo() {
        // Runs once from initData; fills every card field before the user can save or share.
        tvContent.setText(businessRes.getTitle());
        ivPic.setVisibility(View.VISIBLE);
        // Glide loads the cover and avatar asynchronously; DiskCacheStrategy.SOURCE caches the
        // original downloaded data rather than resized copies.
        Glide.with(context).load(businessRes.getCoverImage().getSource()).dontAnimate().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(ivPic));
        Glide.with(context).load(businessRes.getUser().getAvatar()).dontAnimate().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(ivUserPic));
        tvUserName.setText(businessRes.getUser().getNickname());

        // The position row shows only when a company is set, joined with a dot, e.g. company "A"
        // and position "manager" show "A.manager"; otherwise the row is removed from layout.
        if (!TextUtils.isEmpty(businessRes.getUser().getCompany())) {
            tvPosition.setVisibility(View.VISIBLE);
            tvPosition.setText(businessRes.getUser().getCompany() + "." + businessRes.getUser().getPosition());
        } else {
            tvPosition.setVisibility(View.GONE);
        }
        String url = businessRes.getShareUrl();
        // The QR code encodes the share URL as a 400 by 400 pixel bitmap, built on the main
        // thread.
        Bitmap bitmap = ZXingUtils.createQRImage(url, 400, 400);
        ivCode.setImageBitmap(bitmap);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_photo_article;
    }
}
