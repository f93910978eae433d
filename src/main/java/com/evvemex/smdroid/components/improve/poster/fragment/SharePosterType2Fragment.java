/*
 * Builds a share poster on screen from today's date, a generated QR code, the signed-in user's
 * avatar and nickname, a chosen picture and a caption, then lets the user share the poster or save
 * it as an image. Three bottom-sheet dialogs drive the edits. The picture sheet starts a gallery
 * picker (request 188) or the picture-cloud screen (1106). The text sheet sets the caption
 * directly or starts the text gate screen (1105), and onActivityResult applies what those screens
 * return. A long press on llBoard opens the share/save sheet, where both actions render llBoard
 * into a bitmap; saving needs storage permission, requested with code 1 and resumed in
 * onRequestPermissionsResult.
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
import androidx.annotation.Nullable;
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

public class SharePosterType2Fragment extends XFragment {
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
     * Each sheet is built on its first show and reused afterwards, so its listeners are attached
     * only once and typed input survives between openings.
     */
    private BottomSheetDialog picDialog;
    private BottomSheetDialog textDialog;
    private BottomSheetDialog shareSaveDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mi_share_board2;
    }

    @Nullable
    @Override
    public Object newP() {
        // No presenter is used; the fragment drives all of its behaviour itself.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fillDate();
        // The QR code is rendered as a 400 by 400 pixel bitmap.
        ivCode.setImageBitmap(ZXingUtils.createQRImage("https://share.example",400,400));
       // Avatar and nickname are shown only when a non-empty user token exists; otherwise they are
       // set to GONE so they take no space in the poster or in the captured bitmap.
       if(!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            ivUserPic.setVisibility(View.VISIBLE);
            tvNickname.setVisibility(View.VISIBLE);
            Picasso.get().load(AccountManager.getInstance().getUserInfo().getAvatar()).into(ivUserPic);
            tvNickname.setText(AccountManager.getInstance().getUserInfo().getNickname());
        }else{
            ivUserPic.setVisibility(View.GONE);
            tvNickname.setVisibility(View.GONE);
        }
        // Returning false reports the long press as not consumed.
        llBoard.setOnLongClickListener(v -> {
            showShareSaveDialog();
            return false;
        });
    }

    /**
     * Calendar.MONTH is zero-based, so index 0 maps to "Jan." and 11 to "Dec."; any other value
     * would leave the label as the empty prefix. The month label is the abbreviation followed
     * directly by the year with no space between them.
     */
    public void fillDate(){
        Calendar calendar=Calendar.getInstance();
        String dateMonth = "";
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        switch (month){
            case 0:
                dateMonth="Jan.";
                break;
            case 1:
                dateMonth="Feb.";
                break;
            case 2:
                dateMonth="Mar.";
                break;
            case 3:
                dateMonth="Apr.";
                break;
            case 4:
                dateMonth="May.";

                break;
            case 5:
                dateMonth="Jun.";

                break;
            case 6:
                dateMonth="Jul.";

                break;
            case 7:
                dateMonth="Aug.";

                break;
            case 8:
                dateMonth="Sep.";

                break;
            case 9:
                dateMonth="Oct.";

                break;
            case 10:
                dateMonth="Nov.";

                break;
            case 11:
                dateMonth="Dec.";
                break;
        }
        tvDateMonth.setText(dateMonth+year);
        // The "00" pattern pads the day to two digits, so day 5 shows "05" and day 23 stays "23".
        DecimalFormat decimalFormat=new DecimalFormat("00");
        tvDateDay.setText(decimalFormat.format(day));

    }
    //静默截图
    public Bitmap createViewBitmap(View v) {
        // Draws the view at its current laid-out size into a new ARGB_8888 bitmap, so the view
        // must already be measured; a zero width or height makes Bitmap.createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(),
                v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1, sent by the save action in showShareSaveDialog, is handled here.
        // Only the first grant result is checked, which is the first permission in that request.
        switch (requestCode) {
            case 1:
                if (grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
                    try {
                        QMUITipDialog dialog= QMUtil.showLoading(context,"正在保存图片...");
                        saveBitmap2Gallery(dialog,createViewBitmap(llBoard));
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(context, "请先开启读写权限", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
    /**
     * Runs the write on an IO thread. Every callback dismisses the loading dialog passed in, so
     * the caller must supply one that is already showing.
     */
    private void saveBitmap2Gallery(final QMUITipDialog dialog, Bitmap bitmap) {
        ThreadPoolUtils.executeByIo(new ThreadPoolUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                // The current time in milliseconds keeps the names of repeated saves distinct.
                String fileName = "shangmi_" + System.currentTimeMillis() + ".jpg";
                // Below Android Q, the JPEG is written straight into DCIM/Camera under the SD card
                // path, then registered through a MediaStore row plus a media-scan broadcast. From
                // Q on, the MediaStore row is inserted first and the image is streamed through the
                // content resolver.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    String dir= SDCardUtils.getSDCardPath() + Environment.DIRECTORY_DCIM + File.separator +"Camera" + File.separator;
                    FileOutputStream fos=null;

                    File file=null;
                    try {
                        file=new File(dir,fileName);
                        fos = new FileOutputStream(file.toString());

                    //通过io流的方式来压缩保存图片
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Rethrowing after logging lets the task report the error through onFail.
                        throw e;
                    } finally {
                        if (fos != null) {
                            fos.close();
                        }
                    }

                    // The DATA column records the absolute file path so the gallery entry points
                    // at the file just written.
                    ContentValues values=new ContentValues();
                    values.put(MediaStore.MediaColumns.DATA,file.getAbsolutePath());
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");



                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(uri);
                    context.sendBroadcast(intent);

                } else {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                    values.put(MediaStore.Images.Media.DESCRIPTION, fileName);
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    FileOutputStream fos;

                    try {
                        fos = (FileOutputStream) context.getContentResolver().openOutputStream(uri);
                        // Quality 100 is the highest JPEG setting.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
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
     * Builds the picture sheet on the first call. Its request codes must match the ones checked in
     * onActivityResult.
     */
    private void showPicDialog() {
        if(picDialog==null){
            picDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            View popView = LayoutInflater.from(context).inflate(R.layout.layout_pic_select_board, null);

            popView.findViewById(R.id.btn_album).setOnClickListener(v -> {
                picDialog.dismiss();
                selectPic(188);
            });
            popView.findViewById(R.id.btn_pic_cloud).setOnClickListener(v -> {
                picDialog.dismiss();
                PicCloudActivity.launch(context,1106);

            });
            popView.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
                picDialog.dismiss();
            });


            picDialog.setContentView(popView);
            // BottomSheetBehavior.from needs the sheet container that setContentView creates, so
            // this lookup must come after setContentView.
            BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) popView.getParent());
            //获取高度宽度
            popView.measure(0, 0);
            mBehavior.setPeekHeight(popView.getMeasuredHeight());
            // Clearing the container background lets the inflated layout's own background show.
            picDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);


        }
        picDialog.show();
    }
    private void showTextDialog() {
        if(textDialog==null){
            textDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            View popView = LayoutInflater.from(context).inflate(R.layout.layout_text_dialog, null);
            EmoticonsEditText editText=popView.findViewById(R.id.input);
            popView.findViewById(R.id.btn_text_gate).setOnClickListener(v -> {
                textDialog.dismiss();
                TextGateActivity.launch(context,1105);

            });
            popView.findViewById(R.id.btn_send).setOnClickListener(v -> {
                String text=editText.getText().toString().trim();
                // Empty or whitespace-only input leaves the current caption unchanged.
                if(!TextUtils.isEmpty(text)){
                    tvGate.setText(text);
                }
                textDialog.dismiss();
            });
            textDialog.setContentView(popView);
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) popView.getParent());
            behavior.setHideable(true);
            // 拖动时保持展开
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });


        }
        textDialog.show();
        // The dim amount is set after each show, so the poster behind the text sheet stays
        // undimmed while the caption is edited.
        textDialog.getWindow().setDimAmount(0);
    }
    private void showShareSaveDialog() {
        if(shareSaveDialog==null){
            shareSaveDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            View popView = LayoutInflater.from(context).inflate(R.layout.layout_share_save_board, null);

            popView.findViewById(R.id.btn_share).setOnClickListener(v -> {
                shareSaveDialog.dismiss();
                // The same captured bitmap serves as both the image and its thumbnail. The share
                // panel offers two targets, and its outcome goes to umShareListener.
                Bitmap bitmap = createViewBitmap(llBoard);
                UMImage image = new UMImage(context, bitmap);
                UMImage thumb =  new UMImage(context, bitmap);
                image.setThumb(thumb);

                new ShareAction(context).setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN)
                        .withMedia(image)
                        .setCallback(umShareListener)
                        .open();

            });
            popView.findViewById(R.id.btn_save_local).setOnClickListener(v -> {
                shareSaveDialog.dismiss();
                try {
                    // Both read and write permission must already be granted. Otherwise both are
                    // requested with code 1, and the save continues in onRequestPermissionsResult
                    // once the user answers.
                    if(ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED){

                        QMUITipDialog dialog= QMUtil.showLoading(context,"正在保存图片...");
                        saveBitmap2Gallery(dialog,createViewBitmap(llBoard));
                    }else{
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            });

            shareSaveDialog.setContentView(popView);
            shareSaveDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) popView.getParent());
            //获取高度宽度
            popView.measure(0, 0);
            mBehavior.setPeekHeight(popView.getMeasuredHeight());


        }
        shareSaveDialog.show();
    }
    /**
     * Reports share progress as tip dialogs. The start callback shows a loading tip with a 2000 ms
     * duration argument, and the other callbacks show a message with a success or failure icon.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            QMUtil.showLoading(context,"启动分享...",2000L);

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
    /**
     * Opens the image picker for a single image in a 4-column grid, with a camera entry, no
     * compression and no GIFs; the choice comes back to onActivityResult with the given request
     * code.
     */
    private void selectPic(int code) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .selectionMode(PictureConfig.SINGLE)
                .imageSpanCount(4)
                .previewImage(false)
                .isCamera(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .isGif(false)
                .forResult(code);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("fa2", requestCode + " " + resultCode);
        if(requestCode==188&&resultCode==Activity.RESULT_OK){
            // 图片、视频、音频选择结果回调
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // Each selected item loads into the same ImageView, so when there is more than one,
            // the last load shown is the one that remains.
            for (LocalMedia media:list){
                Log.e("fa3", requestCode + " " + resultCode+" "+media.getPath());
                File file = new File(media.getPath());
                // On Android Q and later, the media path is parsed as a URI string; on earlier
                // versions, it is opened as a file path.
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    // 兼容Android Q
                    Uri uri = Uri.parse(media.getPath());

                    Picasso.get().load(uri).into(ivSmPic);
                } else {
                    Picasso.get().load(file).into(ivSmPic);
                }

            }

        }
        // The caption is replaced with the "text" extra returned by the text gate screen.
        if(requestCode==1105&&resultCode==Activity.RESULT_OK){
            String text = data.getStringExtra("text");

            tvGate.setText(text);


        }
        if(requestCode==1106&&resultCode==Activity.RESULT_OK){
            // The picture-cloud screen returns a URL, which Picasso loads into the poster picture.
            String picUrl = data.getStringExtra("picUrl");
            Picasso.get().load(picUrl).into(ivSmPic);

        }

    }
}
