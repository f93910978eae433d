/*
 * Builds a shareable poster from a picture, a line of text, a QR code, today's date and, when a
 * user token exists, the user's avatar and nickname. Taps on the edit icons open bottom sheets,
 * and each sheet is built once and then reused. The sheets replace the picture from the album or a
 * cloud picker, or replace the text by typing or through a text picker. Results come back through
 * onActivityResult, keyed by the request codes the sheets pass on (188, 1105, 1106). A long press
 * on the board renders it to a bitmap to share or to save as a JPEG on a background thread.
 */
package com.evvemex.smdroid.components.improve.poster.fragment;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.poster.activity.PicCloudActivity;
import com.evvemex.smdroid.components.improve.poster.activity.TextGateActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.SDCardUtils;
import com.evvemex.smdroid.utils.ThreadPoolUtils;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.utils.ZXingUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

import sj.keyboard.widget.EmoticonsEditText;

/**
 * The bound view fields are filled by the generated binding class when the layout from getLayoutId
 * is inflated, so they are null before that and after unbind.
 */
public class SharePosterType5Fragment extends XFragment {
    @BindView(R.id.iv_sm_pic)
    ImageView ivSmPic;
    @BindView(R.id.tv_gate)
    TextView tvGate;
    @BindView(R.id.iv_code)
    QMUIRadiusImageView ivCode;
    @BindView(R.id.iv_pic_select)
    ImageView ivPicSelect;
    @BindView(R.id.tv_text_switch)
    TextView tvTextSwitch;
    @BindView(R.id.iv_text_select)
    ImageView ivTextSelect;
    @BindView(R.id.tv_date_day)
    TextView tvDateDay;
    @BindView(R.id.tv_date_month)
    TextView tvDateMonth;
    @BindView(R.id.iv_user_pic)
    CircleImageView ivUserPic;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.ll_board)
    LinearLayout llBoard;

    /**
     * Each sheet is created on first use and cached, so its listeners and content view are set up
     * only once.
     */
    private BottomSheetDialog picDialog;
    private BottomSheetDialog shareSaveDialog;
    private BottomSheetDialog textDialog;


    /**
     * Handles only the picture and text icons; the text-switch id is bound here but matches no
     * case, so its clicks do nothing.
     */
    @OnClick({R.id.iv_pic_select, R.id.tv_text_switch, R.id.iv_text_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pic_select:
                showPicDialog();
                break;
            case R.id.iv_text_select:
                showTextDialog();
                break;
        }
    }

    /**
     * Creates the picture-source sheet lazily, then shows it on every call.
     */
    private void showPicDialog(){
        if (picDialog == null) {
            picDialog = new BottomSheetDialog(context,R.style.BottomSheetEdit);

            View view = LayoutInflater.from(context).inflate(R.layout.layout_pic_select_board, null);

            view.findViewById(R.id.btn_album).setOnClickListener(v -> {
                picDialog.dismiss();
                // 188 is the request code that onActivityResult checks to read the album
                // selection.
                selectPic(188);
            });

            view.findViewById(R.id.btn_pic_cloud).setOnClickListener(v -> {
                picDialog.dismiss();
                // 1106 must match the branch in onActivityResult that reads the "picUrl" extra.
                PicCloudActivity.launch(context,1106);
            });

            view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
                picDialog.dismiss();
            });


            picDialog.setContentView(view);

            //设置透明背景
            picDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            final BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getParent());
            //手动设置布局高度
            view.measure(0,0);
            mBehavior.setPeekHeight(view.getMeasuredHeight());

        }
        picDialog.show();
    }

    /**
     * Text sheet: the user either types a line straight onto the poster or goes to the text picker
     * (request code 1105).
     */
    private void showTextDialog(){
        if (textDialog == null) {
            textDialog = new BottomSheetDialog(context,R.style.BottomSheetEdit);

            View view = LayoutInflater.from(context).inflate(R.layout.layout_text_dialog, null);

            EmoticonsEditText text = view.findViewById(R.id.input);

            view.findViewById(R.id.btn_text_gate).setOnClickListener(v -> {
                textDialog.dismiss();
                TextGateActivity.launch(context,1105);
            });

            view.findViewById(R.id.btn_send).setOnClickListener(v -> {
                String content = text.getText().toString().trim();
                // Blank or whitespace-only input leaves the current poster text unchanged, but the
                // sheet still closes.
                if (!TextUtils.isEmpty(content)){
                    tvGate.setText(content);
                }
                textDialog.dismiss();
            });

            textDialog.setContentView(view);

            final BottomSheetBehavior<View> mBehavior = BottomSheetBehavior.from((View) view.getParent());
            mBehavior.setHideable(true);
            mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Any drag is turned into STATE_EXPANDED, so the sheet cannot be pulled
                    // part-way down while the user is typing.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }
        textDialog.show();
        // Set after show so it applies to the live window: the area behind the sheet is not
        // dimmed.
        textDialog.getWindow().setDimAmount(0);
    }

    /**
     * Long-press sheet offering share or save; both act on a fresh bitmap of llBoard taken at the
     * moment of the tap.
     */
    private void showShareSaveDialog(){
        if (shareSaveDialog == null) {
            shareSaveDialog = new BottomSheetDialog(context,R.style.BottomSheetEdit);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_share_save_board, null);
            view.findViewById(R.id.btn_share).setOnClickListener(v -> {
                shareSaveDialog.dismiss();
                // The same bitmap serves as both image and thumbnail.
                Bitmap bitmap = createViewBitmap(llBoard);
                UMImage image = new UMImage(context,bitmap);
                UMImage thumb =  new UMImage(context,bitmap);
                image.setThumb(thumb);

                // Opens the share panel limited to the two listed platforms; progress and outcome
                // are reported through umShareListener.
                new ShareAction(context)
                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN)
                        .withMedia(image)
                        .setCallback(umShareListener)
                        .open();
            });
            view.findViewById(R.id.btn_save_local).setOnClickListener(v -> {
                shareSaveDialog.dismiss();
                try {
                    // Saves at once only if both storage permissions are already granted;
                    // otherwise it asks for them with request code 1, and
                    // onRequestPermissionsResult retries the save.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED){
                        saveBitmap2Gallery(QMUtil.showLoading(context,"正在保存图片..."),createViewBitmap(llBoard));
                    }else{
                        requestPermissions(new String[] {
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 1);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            shareSaveDialog.setContentView(view);

            //设置透明背景
            shareSaveDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            final BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getParent());
            //手动设置布局高度
            view.measure(0,0);
            mBehavior.setPeekHeight(view.getMeasuredHeight());

        }
        shareSaveDialog.show();
    }

    /**
     * Opens the gallery for a single image, with a camera entry and no compression; the chosen
     * item returns through onActivityResult under requstCode.
     */
    private void selectPic(int requstCode){
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .selectionMode(PictureConfig.SINGLE)//单选 or 多选
                .imageSpanCount(4)//每行显示个数
                .previewImage(false)//是否可预览图片
                .isCamera(true)//是否显示拍照按钮
                .glideOverride(160,160)//长宽设置，越小界面加载越流畅。
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .imageFormat(".png")//裁剪输出的图片格式
                .isZoomAnim(true)//图片列表点击 缩放效果
                .compress(false)//是否压缩
                .isGif(false)//是否显示gif
                .forResult(requstCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("fa2",requestCode+" "+resultCode);
        // Every returned item is loaded into the same ImageView, so the last one wins; in
        // single-selection mode there is just one.
        if (requestCode==188&&resultCode== Activity.RESULT_OK){
            List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media:picList) {
                Log.e("fa3",requestCode+" "+resultCode+" "+media.getPath());
                File file = new File(media.getPath());
                // On Android Q and above the returned path is parsed as a Uri, while older
                // versions load it as a File.
                if (SdkVersionUtils.checkedAndroid_Q()) {//Android Q版本适配
                    Picasso.get().load(Uri.parse(media.getPath())).into(ivSmPic);
                } else {
                    Picasso.get().load(file).into(ivSmPic);
                }
            }
        }

        // The text picker returns the chosen text in the "text" extra, which replaces the poster
        // line.
        if (requestCode==1105&&resultCode== Activity.RESULT_OK){
            String text = data.getStringExtra("text");
            tvGate.setText(text);
        }

        // The cloud picker returns a URL in the "picUrl" extra, and Picasso loads it
        // asynchronously into the picture slot.
        if (requestCode==1106&&resultCode== Activity.RESULT_OK){
            String picUrl = data.getStringExtra("picUrl");
                Picasso.get().load(picUrl).into(ivSmPic);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mi_share_board5;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fillDate();
        // The QR bitmap is generated at 400×400 pixels and then scaled by the ImageView.
        ivCode.setImageBitmap(ZXingUtils.createQRImage("https://share.example",400,400));

        // A non-empty token is treated as logged in: avatar and nickname are shown and filled from
        // the stored user info; otherwise both are removed from the layout with GONE.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            ivUserPic.setVisibility(View.VISIBLE);
            tvNickname.setVisibility(View.VISIBLE);
            Picasso.get().load(AccountManager.getInstance().getUserInfo().getAvatar()).into(ivUserPic);
            tvNickname.setText(AccountManager.getInstance().getUserInfo().getNickname());
        }else{
            ivUserPic.setVisibility(View.GONE);
            tvNickname.setVisibility(View.GONE);
        }

        // Returning false means the long press is not marked as consumed.
        llBoard.setOnLongClickListener(v -> {
            showShareSaveDialog();
            return false;
        });
    }

    /**
     * Writes the current date into the two date views. Calendar.MONTH is zero-based, so index 2
     * gives "Mar.", and the month text is that abbreviation with the year appended directly.
     */
    public void fillDate(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String monthStr="";
        switch (month){
            case 0:
                monthStr = "Jan.";
                break;
            case 1:
                monthStr = "Feb.";
                break;
            case 2:
                monthStr = "Mar.";
                break;
            case 3:
                monthStr = "Apr.";
                break;
            case 4:
                monthStr = "May.";
                break;
            case 5:
                monthStr = "Jun.";
                break;
            case 6:
                monthStr = "Jul.";
                break;
            case 7:
                monthStr = "Aug.";
                break;
            case 8:
                monthStr = "Sep.";
                break;
            case 9:
                monthStr = "Oct.";
                break;
            case 10:
                monthStr = "Nov.";
                break;
            case 11:
                monthStr = "Dec.";
                break;
        }

        tvDateMonth.setText(monthStr+year);
        // The "00" pattern pads the day to two digits, so day 5 shows as "05" and day 17 stays
        // "17".
        DecimalFormat decimalFormat =new DecimalFormat("00" );
        tvDateDay.setText(decimalFormat.format(day));
    }

    /**
     * Draws the view's current appearance into a new bitmap. The view must already be laid out,
     * because a zero width or height makes Bitmap.createBitmap throw.
     */
    public Bitmap createViewBitmap(View v){
        // ARGB_8888 uses 4 bytes per pixel, so a 1080×1920 board takes 1080·1920·4 = 8,294,400
        // bytes (about 8 MB).
        Bitmap bitmap  = Bitmap.createBitmap(v.getWidth(),v.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitmap);
        v.draw(canvas);
        return  bitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        saveBitmap2Gallery(QMUtil.showLoading(context,"正在保存图片..."),createViewBitmap(llBoard));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(context, "请先开启读写权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 on an IO thread. The loading dialog passed in is
     * dismissed in each of the success, cancel and failure callbacks.
     */
    private void saveBitmap2Gallery(QMUITipDialog dialog,Bitmap bitmap){
        ThreadPoolUtils.executeByIo(new ThreadPoolUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                FileOutputStream outputStream = null;
                // The millisecond timestamp gives each save its own file name, e.g.
                // poster_1700000000000.jpg.
                String picName = "poster_"+System.currentTimeMillis()+".jpg";
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    File dirFile = null;
                    // Below Q the file is written directly into DCIM/Camera under the SD card path
                    // and then registered with the media store.
                    String path = SDCardUtils.getSDCardPath() + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                    dirFile = new File(path, picName);
                    String filename = dirFile.toString();
                    try {
                        outputStream = new FileOutputStream(filename);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // Rethrowing sends write failures on this branch to onFail after the
                        // stream is closed in finally.
                        throw ex;
                    } finally {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    }
                    //插入图库
                    ContentValues values = new ContentValues();
                    // The DATA column points the new media row at the file just written; the scan
                    // broadcast that follows asks the media scanner to pick it up.
                    values.put(MediaStore.Images.Media.DATA, dirFile.getAbsolutePath());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    //保存图片后发送广播通知更新数据库
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(uri);
                    context.sendBroadcast(mediaScanIntent);

                } else {
                    // From Q on, a MediaStore row is inserted first and the image is written
                    // through the content URI it returns, so no file path is used.
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, picName);
                    values.put(MediaStore.Images.Media.DESCRIPTION, picName);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    Uri external = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    try {
                        outputStream = (FileOutputStream) context.getContentResolver().openOutputStream(external);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        // An IOException on this branch is only printed, so the task still
                        // completes and onSuccess runs.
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

    /**
     * Receives the share panel's callbacks: a loading tip on start, then a success or fail tip for
     * result, error or cancel.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            QMUtil.showLoading(context,"启动分享...",2000);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            QMUtil.showMsg(context,"分享成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            QMUtil.showMsg(context,"分享失败",QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            QMUtil.showMsg(context,"取消分享",QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    };
}
