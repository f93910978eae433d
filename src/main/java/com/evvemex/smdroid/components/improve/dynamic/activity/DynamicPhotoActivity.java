/*
 * Fills a share card from the post passed in by launch (text, first image, author avatar, name,
 * company and position, and a QR code of the share URL), then either shares a snapshot of that
 * card or saves it to the gallery. The card is filled once in initData, so both buttons act on
 * whatever the card shows when tapped. Sharing and saving both render the laid-out card with
 * createViewBitmap. Saving runs on an IO pool thread behind a loading dialog that each result
 * callback dismisses. When storage permissions are missing, it requests them with code 1, and
 * onRequestPermissionsResult starts the same save once they are granted.
 */
package com.evvemex.smdroid.components.improve.dynamic.activity;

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
import androidx.annotation.Nullable;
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
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.ObjectUtil;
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
 * @description:分享
 */
public class DynamicPhotoActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.iv_user_pic)
    QMUIRadiusImageView ivUserPic;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_position)
    TextView tvPosition;

    @BindView(R.id.tv_title)
    TextView tvContent;
    @BindView(R.id.iv_pic)
    ImageView ivPic;

    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.card)
    CardView cardView;

    /**
     * Set in initData from the "dynamic" extra; initInfo and every card view read from it.
     */
    private DynamicMultiple dynamic;

    /**
     * Passes the post as a Serializable under the key "dynamic", the same key initData reads back.
     */
    public static void launch(Activity activity, DynamicMultiple dynamicMultiple) {
        Router.newIntent(activity).to(DynamicPhotoActivity.class)
                .putSerializable("dynamic", dynamicMultiple)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_photo_dynamic;
    }

    /**
     * All three buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.rl_back, R.id.ll_weixin, R.id.ll_save})
    public void click(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.ll_weixin) {
            // The snapshot is taken at tap time, so an image Glide has not finished loading is
            // missing from the shared picture.
            Bitmap bitmap = createViewBitmap(cardView);
            UMImage image = new UMImage(context, bitmap);
            // The thumbnail is built from the same full-size bitmap.
            image.setThumb(new UMImage(context, bitmap));
            // Opens the share panel limited to the two WEIXIN targets; the outcome is reported to
            // umShareListener.
            new ShareAction(context)
                    .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                    .withMedia(image)
                    .setCallback(umShareListener)
                    .open();

        } else if (v.getId() == R.id.ll_save) {
            try {
                // 检查该权限是否已经获取
                int readPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                // Both read and write must be granted before saving directly; otherwise request
                // code 1 is raised and the save continues in onRequestPermissionsResult.
                int writePermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // 如果没有授予该权限，就去提示用户请求
                if (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {
                    QMUITipDialog tipDialog = QMUtil.showLoading(context, "正在保存图片...");
                    saveBitmap2Gallery(tipDialog, createViewBitmap(cardView));
                } else {
                    // The request is asynchronous, so nothing is saved on this path until the user
                    // answers.
                    ActivityCompat.requestPermissions(context,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("分享图片");
        // The cast matches the Serializable put by launch.
        dynamic = (DynamicMultiple) getIntent().getSerializableExtra("dynamic");
        initInfo();
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }


    /**
     * 处理回调结果
     *
     * @param requestCode  请求权限的返回码
     * @param permissions  所有的权限
     * @param grantResults 权限对应返回值
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Case 1 retries the save when grantResults[0] is granted; that index is the read
        // permission, the first entry in the request array. The case then falls through to case 2,
        // which only breaks.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        QMUITipDialog tipDialog = QMUtil.showLoading(context, "正在保存图片...");
                        saveBitmap2Gallery(tipDialog, createViewBitmap(cardView));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On denial, the save button is made clickable again and a toast asks the user
                    // to enable the permissions.
                    llSave.setClickable(true);
                    Toast.makeText(context, "请先开启读写权限", Toast.LENGTH_SHORT).show();
                }
            case 2:
                break;
        }
    }


    /**
     * The bitmap takes the view's current width and height, so the view must already be laid out;
     * a width or height of 0 makes createBitmap throw. With ARGB_8888 a 1080x1600 card takes
     * 1080*1600*4 = 6,912,000 bytes.
     */
    public Bitmap createViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private void saveBitmap2Gallery(QMUITipDialog tipDialog, Bitmap bmp) {
        // The task's return value is unused; only the choice of callback matters to the dialog and
        // toast.
        ThreadPoolUtils.executeByIo(new ThreadPoolUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                // Using the millisecond timestamp gives each save a distinct name unless two saves
                // happen in the same millisecond.
                String fileName = "shangmi_" + System.currentTimeMillis() + ".jpg";
                // Below Q, the JPEG is written straight to DCIM/Camera under the SD card path and
                // then registered with MediaStore. From Q on, a MediaStore row is inserted first
                // and the image is streamed into it through the content resolver.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    String filePath = SDCardUtils.getSDCardPath() + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                    File file = null;
                    FileOutputStream fos = null;
                    try {
                        file = new File(filePath, fileName);
                        fos = new FileOutputStream(file.toString());
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Rethrowing lets the pool call onFail, and the finally block still closes
                        // the stream.
                        throw e;
                    } finally {
                        if (fos != null) {
                            fos.close();
                        }
                    }
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    // The DATA column points the new MediaStore row at the file just written; the
                    // scan broadcast then refreshes that Uri.
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                } else {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                    values.put(MediaStore.Images.Media.DESCRIPTION, fileName);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    // The returned content Uri is the target the output stream is opened on.
                    Uri insertUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    FileOutputStream outputStream;
                    try {
                        outputStream = (FileOutputStream) context.getContentResolver().openOutputStream(insertUri);
                        // PNG is lossless, so the quality argument of 100 has no effect on this
                        // branch.
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        // An IOException is only logged here, so the task still returns normally
                        // and onSuccess runs.
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(@Nullable Object result) {
                // Each of the three callbacks dismisses the loading dialog before showing its
                // toast.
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
    public void showData(int tag, Object model) {

    }

    @Override
    public void showError(int tag, NetError error) {
        // The error message is shown only when an error object is supplied.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    private void initInfo() {

        tvContent.setText(dynamic.getContent());
        // Only the first image is shown; with no images, the picture view is removed from the
        // layout.
        if (!ObjectUtil.isEmpty(dynamic.getImagesInfo()) && dynamic.getImagesInfo().size() > 0) {
            ivPic.setVisibility(View.VISIBLE);
            Glide.with(context).load(((Image) dynamic.getImagesInfo().get(0)).getSource())
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new GlideDrawableImageViewTarget(ivPic));
        } else {
            ivPic.setVisibility(View.GONE);
        }

        Glide.with(context).load(dynamic.getUser().getAvatar())
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(ivUserPic));
        tvUserName.setText(dynamic.getUser().getNickname());
        // The position line appears only when a company is set, and reads as company + "." +
        // position, e.g. "Acme.Manager".
        if (!TextUtils.isEmpty(dynamic.getUser().getCompany())) {
            tvPosition.setVisibility(View.VISIBLE);
            tvPosition.setText(dynamic.getUser().getCompany() + "." + dynamic.getUser().getPosition());
        } else {
            tvPosition.setVisibility(View.GONE);
        }

        String url = dynamic.getShareUrl();
        // The QR code is generated from the share URL at 400x400 pixels and becomes part of the
        // card that is shared or saved.
        ivCode.setImageBitmap(ZXingUtils.createQRImage(
                url, 400, 400));

    }

    /**
     * Receives the share panel's outcome and shows a tip for start, success, error and cancel.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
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

}
