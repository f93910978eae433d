/*
 * Shows a share card for one meeting (its title, its poster image and a QR code of its share URL)
 * and lets the user share that card or save it to the phone's gallery. The Meeting arrives as a
 * Serializable extra from launch and is read in initData before initInfo fills the card. Sharing
 * and saving both render the on-screen card into a bitmap with createViewBitmap at click time.
 * Saving needs storage permissions, either granted already or granted later through
 * onRequestPermissionsResult with request code 1, and runs on an IO thread through
 * saveBitmap2Gallery, whose callbacks close the loading dialog opened before it.
 */
package com.evvemex.smdroid.components.improve.meeting.activity;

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
import com.evvemex.smdroid.components.improve.meeting.model.Meeting;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.model.GoodsDetail;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.SDCardUtils;
import com.evvemex.smdroid.utils.ThreadPoolUtils;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.utils.ZXingUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Screen for one meeting's card, built on XActivity with the PImprove presenter; views are bound
 * by ButterKnife from the layout returned by getLayoutId.
 */
public class MeetingCreatePhotoActivity extends XActivity<PImprove> implements IntfImproveV{
    @BindView(R.id.toolbar_title)
    TextView tvTitle;


    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.card)
    CardView cardView;
    @BindView(R.id.tv_title)
    TextView tvATitle;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.iv_pic)
    ImageView ivPic;

    /**
     * Set from the "info" extra in initData; initInfo reads its title, poster source and share
     * URL.
     */
    private Meeting meeting ;

    @OnClick({R.id.rl_back,R.id.ll_weixin,R.id.ll_save})
    public void click(View v){
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;

            case R.id.ll_weixin:
                // Rendered at click time, so the shared image holds whatever the card shows now,
                // including the poster if Glide has finished loading; the same bitmap is used as
                // both the image and its thumbnail.
                Bitmap bitmap = createViewBitmap(cardView);
                UMImage image = new UMImage(context, bitmap);  //bitmap文件
                UMImage thumb =  new UMImage(context, bitmap);
                image.setThumb(thumb);

                // The share panel offers only the WeChat moments and WeChat chat targets, and
                // umShareListener reports start, success, error and cancel.
                new ShareAction(context)
                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN)
                        .withMedia(image)
                        .setCallback(umShareListener)
                        .open();

                break;

            case R.id.ll_save:

                try{
                    // Saving goes ahead only if both read and write storage are granted; if either
                    // is missing, both are requested with code 1, and saving resumes in
                    // onRequestPermissionsResult.
                    if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            ||ActivityCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {
                        ActivityCompat.requestPermissions(context,
                                new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);
                    }
                    else {
                        // The dialog is handed to saveBitmap2Gallery so its success, cancel and
                        // fail callbacks can dismiss it.
                        QMUITipDialog tipDialog = QMUtil.showLoading(context,"正在保存图片...");

                        saveBitmap2Gallery(tipDialog,createViewBitmap(cardView));
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Puts the Meeting under the "info" key, the same key initData reads back.
     */
    public static void launch(Activity activity,Meeting meeting) {
        Router.newIntent(activity)
                .to(MeetingCreatePhotoActivity.class)
                .putSerializable("info", meeting)
                .launch();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("活动二维码");

        meeting = (Meeting) getIntent().getSerializableExtra("info");


        initInfo();
    }

    @Override
    public PImprove newP() {
        return new PImprove(this.context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if(error!=null){
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object o) {
        // Only tag -1 is handled here: a code of 200 does nothing, and any other code shows the
        // server's message.
        if(tag == -1){
            GoodsDetail result = (GoodsDetail) o;
            if(result.getCode() == 200){

            }
            else {
                QMUtil.showMsg(context,result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    private void initInfo(){
        tvATitle.setText(meeting.getTitle());

        // Loads the poster source into ivPic with animation off; DiskCacheStrategy.SOURCE keeps
        // the downloaded original on disk for later loads.
        Glide.with(context)
                .load(meeting.getPosterImgInfo().getSource())
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(ivPic));

        // 生成分享链接的二维码（400x400）
        Bitmap code = ZXingUtils.createQRImage(meeting.getShareUrl(),400,400);
        // The bitmap is 400 by 400 pixels and encodes the meeting's share URL.
        ivCode.setImageBitmap(code);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meeting_create_photo;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 1 matches the request made in click; grantResults[0] is the result for
            // READ_EXTERNAL_STORAGE, the first permission in that request.
            case 1:{
                // 申请授权，都是以数组的形式
                if (grantResults.length>0&&grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try{
                        QMUITipDialog tipDialog = QMUtil.showLoading(context,"正在保存图片...");
                        saveBitmap2Gallery(tipDialog,createViewBitmap(cardView));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    //未授权则提示开启读写权限
                    llSave.setClickable(true);
                    Toast.makeText(context, "请先开启读写权限", Toast.LENGTH_SHORT).show();

                }
                break;
            }
        }
    }

    /**
     * View转换成位图（相同大小）
     */
    public Bitmap createViewBitmap(View v) {
        // The bitmap has the view's current size, and ARGB_8888 uses 4 bytes per pixel, so a 720
        // by 1000 card takes 2,880,000 bytes; a view not yet laid out has width 0, and
        // createBitmap throws IllegalArgumentException for that.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(),
                v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws the view and all of its children onto the canvas, which writes into the bitmap.
        v.draw(canvas);
        return bitmap;
    }


    /**
     * 保存 Bitmap 到 相册
     * [需要 文件读写的动态权限]
     * @param bmp
     */
    private void saveBitmap2Gallery(final QMUITipDialog alertDialog, final Bitmap bmp) {
        // The file work runs on an IO pool thread; each of onSuccess, onCancel and onFail
        // dismisses the dialog and shows its own toast.
        ThreadPoolUtils.executeByIo(new ThreadPoolUtils.Task< Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                // The millisecond timestamp makes names differ between saves made at least a
                // millisecond apart.
                String imgName = "snapshot_" + System.currentTimeMillis() + ".jpg";

                // Below Android Q the file is written straight to a public path; from Q on,
                // MediaStore creates the entry and gives a stream to write into.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // 先拿到外部的公共目录
                    String strFolder = SDCardUtils.getSDCardPath() + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

                    //将mFile转换为Sting类型路径给strPhotoPatn
                    File mFile = null;
                    FileOutputStream fos = null;
                    try {
                        // The Camera folder is not created here, so if it is missing the
                        // FileOutputStream constructor throws FileNotFoundException, which the
                        // catch rethrows.
                        mFile = new File(strFolder, imgName);
                        String strPhotoPatn = mFile.toString();
                        fos = new FileOutputStream(strPhotoPatn);
                        //选择图片的压缩比
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Rethrowing makes the task fail, so onFail shows the failure toast, while
                        // the finally block still closes the stream.
                        throw e;
                    } finally {
                        if (fos != null) {
                            fos.close();
                        }
                    }
                    //刷新相册
                    ContentValues values = new ContentValues();
                    // The saved file is added to MediaStore under its absolute path, and the scan
                    // broadcast for the returned uri makes it show up in the gallery.
                    values.put(MediaStore.Images.Media.DATA,mFile.getAbsolutePath());
                    values.put(MediaStore.Images.Media.MIME_TYPE,"image/jpeg");
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                } else {

                    //设置保存参数到ContentValues中
                    ContentValues contentValues = new ContentValues();
                    //设置文件名
                    contentValues.put(MediaStore.Images.Media.DISPLAY_NAME,imgName);

                    // The description holds the file name too.
                    contentValues.put(MediaStore.Images.Media.DESCRIPTION, imgName);

                    //设置文件类型
                    contentValues.put(MediaStore.Images.Media.MIME_TYPE,"image/jpeg");
                    //执行insert操作，向系统文件夹中添加文件
                    //EXTERNAL_CONTENT_URI代表外部存储器，该值不变
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,contentValues);
                    // An IOException here is only printed, so the task still ends in onSuccess.
                    try {
                        //使用流将内容写入该uri中即可
                        FileOutputStream outputStream = (FileOutputStream) context.getContentResolver().openOutputStream(uri);
                        bmp.compress(Bitmap.CompressFormat.PNG,100,outputStream);
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // The result value is not used, because onSuccess only dismisses and shows a
                // toast.
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                alertDialog.dismiss();
                ToastUtils.showShort("图片已保存");
            }

            @Override
            public void onCancel() {
                alertDialog.dismiss();
                ToastUtils.showShort("保存取消");
            }

            @Override
            public void onFail(Throwable t) {
                alertDialog.dismiss();
                ToastUtils.showShort("保存失败");
            }
        });


    }

    /**
     * 友盟分享回调
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The loading tip is shown with a 2000 ms argument while the share app starts.
            QMUtil.showLoading(context,"启动分享...",2000);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Called when the share platform reports success.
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
