/*
 * Shows an article as a card with its title, first image, author avatar, name, company and
 * position, plus a QR code of its share link, and lets the user share that card as an image to
 * WeChat or save it to the phone gallery. Both actions turn the card view into a bitmap with
 * createViewBitmap when tapped. Saving first checks both storage permissions; if one is missing it
 * asks for them and continues in onRequestPermissionsResult. The file is written on an IO thread
 * by a task whose callbacks close the loading dialog and show a toast.
 */
package com.evvemex.smdroid.components.improve.article.activity;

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
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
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

public class ArticlePhotoActivity extends XActivity<PImprove> implements IntfImproveV {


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
     * Read from the intent in initData; initInfo reads it and its user directly, so the launching
     * code must pass a non-null article whose user is set.
     */
    private ArticleItem article;

    /**
     * Stores the article as a Serializable extra under the key "article", which initData reads
     * back.
     */
    public static void launch(Activity activity,ArticleItem article){
        Router.newIntent(activity).to(ArticlePhotoActivity.class)
                .putSerializable("article",article)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_photo_article;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("分享图片");
        // The article must be loaded before initInfo, which fills every view from it.
        article = (ArticleItem) getIntent().getSerializableExtra("article");
        initInfo();
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @OnClick({R.id.rl_back,R.id.ll_weixin,R.id.ll_save})
    public void click(View view){
        switch(view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_weixin:
                // The card is rendered at click time, so it shows whatever initInfo and Glide have
                // drawn by then; the same bitmap serves as both image and thumbnail.
                Bitmap bitmap = createViewBitmap(cardView);
                UMImage image = new UMImage(context, bitmap);
                image.setThumb(new UMImage(context, bitmap));
                // Offers only WeChat Moments and WeChat chat; umShareListener reports start,
                // success, failure and cancellation.
                new ShareAction(context).setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                        .withMedia(image).setCallback(umShareListener).open();
                break;
            case R.id.ll_save:
                try{
                    // If either storage permission is missing, both are requested with code 1 and
                    // nothing is saved now; the save resumes in onRequestPermissionsResult when
                    // granted.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            ||  ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }else{
                        // showLoading returns the dialog that the save task dismisses when it
                        // finishes.
                        saveBitmap2Gallery(QMUtil.showLoading(context, "正在保存图片..."),createViewBitmap(cardView));
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            //call back after requestPermissions
            case 1:
                // Only grantResults[0], the read permission, is checked; an empty array from a
                // cancelled request takes the denial branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        saveBitmap2Gallery(QMUtil.showLoading(context, "正在保存图片..."), createViewBitmap(cardView));
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                } else {
                    // Keeps the save button clickable so the user can tap it again.
                    llSave.setClickable(true);
                    Toast.makeText(context, "请先开启读写权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }

    /**
     * Allocates an ARGB_8888 bitmap at the view's current size, 4 bytes per pixel, so a 600 by 800
     * card takes 1,920,000 bytes, then draws the view onto it; the view must already be laid out,
     * because createBitmap rejects a zero width or height.
     */
    public Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * 保存到本地流程
     */
    private void saveBitmap2Gallery(final QMUITipDialog tipDialog, Bitmap bmp) {

        // Each of the three callbacks dismisses tipDialog before its toast, so the loading dialog
        // closes on success, cancellation or failure.
        ThreadPoolUtils.executeByIo(new ThreadPoolUtils.Task<Object>() {

            @Override
            public Object doInBackground() throws Throwable {
                // Time-based name, for example shangmi_1234.jpg at 1234 milliseconds.
                final String picName = "shangmi_" + System.currentTimeMillis() + ".jpg";
                String imagePath = "";
                // From API 29 the image is written through a MediaStore row created by display
                // name, with no file path, so imagePath stays empty on this branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Android Q保存图片方式改变
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, picName);
                    values.put(MediaStore.Images.Media.DESCRIPTION, picName);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    Uri insertUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    FileOutputStream os;
                    // An IOException here is only printed, so the task still returns normally and
                    // onSuccess shows the saved toast.
                    try {
                        os = (FileOutputStream) context.getContentResolver().openOutputStream(insertUri);
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
                        os.flush();
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    FileOutputStream outStream = null;
                    // Older versions write a real file into DCIM/Camera under the storage path
                    // from SDCardUtils.
                    String sdDir = SDCardUtils.getSDCardPath() + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                    File file = null;
                    try {
                        //这里就不要用openFileOutput了,那个是往手机内存中写数据的
                        file = new File(sdDir, picName);
                        imagePath = file.toString();
                        outStream = new FileOutputStream(imagePath);
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Rethrown so the task ends in onFail and the gallery insert below is
                        // skipped; finally closes the stream in both cases.
                        throw e;
                    } finally {
                        if (outStream != null) {
                            outStream.close();
                        }
                    }

                    //把文件插入到系统图库
                    ContentValues values = new ContentValues();
                    // Registers the written file in MediaStore by its absolute path so it shows up
                    // in the gallery.
                    values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    //保存图片后发送广播通知更新数据库
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(uri);
                    context.sendBroadcast(intent);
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

    /**
     * Used by the WeChat share action in click; each callback shows a short QMUI message for that
     * outcome.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            QMUtil.showLoading(context,"启动分享...",2000L);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            QMUtil.showMsg(context,"分享成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            QMUtil.showMsg(context,"分享失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            QMUtil.showMsg(context,"取消分享", QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    };



    @Override
    public void showData(int tag, Object data) {


    }

    @Override
    public void showError(int tag, NetError error) {
        // A null error shows nothing.
        if(error!=null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    private void initInfo(){
        tvContent.setText(article.getTitle());
        // Shows only the first image, and hides the picture view when there is none.
        if(!ObjectUtil.isEmpty(article.getImageArr())&&article.getImageArr().size()>0){
            ivPic.setVisibility(View.VISIBLE);
            Glide.with(context).load(article.getImageArr().get(0))
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new GlideDrawableImageViewTarget(ivPic));
        }else
            ivPic.setVisibility(View.GONE);
        // Both Glide loads cache the source image on disk and keep the memory cache on.
        Glide.with(context).load(article.getUser().getAvatar()).dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(ivUserPic));
        tvUserName.setText(article.getUser().getNickname());
        // The position line appears only when a company is set, joined with a dot: company A and
        // position B give A.B.
        if(!TextUtils.isEmpty(article.getUser().getCompany())){
            tvPosition.setVisibility(View.VISIBLE);
            tvPosition.setText(article.getUser().getCompany()+"."+article.getUser().getPosition());
        }else
            tvPosition.setVisibility(View.GONE);
        String targetUrl = article.getShareUrl();
        // Encodes the share link as a 400 by 400 QR code, so the card image carries the link.
        ivCode.setImageBitmap(ZXingUtils.createQRImage(targetUrl, 400, 400));
    }
}
