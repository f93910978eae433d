/*
 * Builds a poster screen: a text panel with today's date, editable title and message, a picked
 * picture and a QR code, all drawn inside llBoard. Long-pressing llBoard opens a bottom sheet that
 * either shares a bitmap snapshot of the panel through ShareAction or saves it to the gallery on
 * an IO thread. Saving first checks storage permissions; if they are missing, the save resumes
 * from onRequestPermissionsResult after the user grants them. Both text and share sheets are built
 * lazily on first use and then reused, so edits typed into the text sheet persist between
 * openings.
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
import android.widget.Button;
import android.widget.EditText;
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
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.SDCardUtils;
import com.evvemex.smdroid.utils.ThreadPoolUtils;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.utils.ZXingUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class SharePosterType6Fragment extends XFragment {

    /**
     * Created on the first showTextDialog call and kept, so its EditTexts keep their earlier
     * input.
     */
    private BottomSheetDialog textDialog;
    @BindView(R.id.iv_code)
    QMUIRadiusImageView ivCode;
    @BindView(R.id.iv_sm_pic)
    ImageView ivSmPic;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    /**
     * The poster panel; createViewBitmap draws this view, so only what it contains ends up in a
     * shared or saved image.
     */
    @BindView(R.id.ll_board)
    LinearLayout llBoard;



    /**
     * Built once by showShareSaveDialog and reused on later long presses.
     */
    private BottomSheetDialog shareSaveDialog;

    /**
     * Reports each share outcome with a tip dialog; the start tip is shown with a 2000 ms
     * duration.
     */
    UMShareListener umShareListener=new UMShareListener() {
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

    @OnClick({R.id.iv_text_select})
    public void onViewClicked(View view) {
        // Only one id is bound in the annotation, so this check just guards the single case.
        if (view.getId() == R.id.iv_text_select) {
            showTextDialog();
        }
    }



    private void showTextDialog() {
        if (textDialog == null) {
            // The BottomSheetEdit style is shared with the share sheet.
            textDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            View commentView = LayoutInflater.from(context).inflate(R.layout.layout_text_dialog2, null);
            EditText titleInput=commentView.findViewById(R.id.input_title);
            EditText msgInput=commentView.findViewById(R.id.input_msg);
            final Button btn = commentView.findViewById(R.id.btn_send);
            // Blank fields after trimming leave the current text untouched; for example entering
            // only spaces as the title keeps the old title and still applies a non-blank message.
            btn.setOnClickListener(v -> {
                String titleText=titleInput.getText().toString().trim();
                if(!TextUtils.isEmpty(titleText)){
                    tvTitle.setText(titleText);
                }
                String msgText=msgInput.getText().toString().trim();
                if(!TextUtils.isEmpty(msgText)){
                    tvMsg.setText(msgText);
                }
                textDialog.dismiss();
            });
            textDialog.setContentView(commentView);
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) commentView.getParent());

            behavior.setHideable(true);//设置是否可隐藏，true：拖动到底部view完全不可见，否则还留一部分在外面
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Any drag snaps the sheet back to expanded, so it cannot be swiped down even
                    // though it is hideable; it is closed through the send button's dismiss.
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
        // Set after show, when the dialog's window exists; a dim of 0 leaves the poster behind
        // fully visible while editing.
        textDialog.getWindow().setDimAmount(0f);
    }

    private void showShareSaveDialog() {

        if (shareSaveDialog == null) {
            shareSaveDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            View commentView = LayoutInflater.from(context).inflate(R.layout.layout_share_save_board, null);
            final View btn_share = commentView.findViewById(R.id.btn_share);
            btn_share.setOnClickListener(v -> {//分享
                shareSaveDialog.dismiss();
                // The snapshot is taken after dismiss is called, from the panel itself, so the
                // sheet's own views are not in the image. The same bitmap serves as both image and
                // thumbnail.
                Bitmap bitmap=createViewBitmap(llBoard);
                UMImage image = new UMImage(context, bitmap);
                image.setThumb(new UMImage(context, bitmap));
                new ShareAction(context)
                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN)
                        .withMedia(image)
                        .setCallback(umShareListener)
                        .open();
            });
            final View btn_save_local = commentView.findViewById(R.id.btn_save_local);
            btn_save_local.setOnClickListener(v -> {//保存本地
                shareSaveDialog.dismiss();
                try {
                    // Both read and write must already be granted to save straight away; otherwise
                    // request code 1 hands the work to onRequestPermissionsResult.
                    if(ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED
                            &&ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
                        QMUITipDialog tipDialog = QMUtil.showLoading(context,"正在保存图片...");
                        Bitmap bitmap=createViewBitmap(llBoard);
                        saveBitmap2Gallery(tipDialog,bitmap);
                    }else{
                        requestPermissions(new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            });
            shareSaveDialog.setContentView(commentView);
            // Clears the default sheet container background so the inflated layout's own
            // background is what shows.
            shareSaveDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

            BottomSheetBehavior shareBehavior = BottomSheetBehavior.from((View) commentView.getParent());
            // A 0,0 measure spec is UNSPECIFIED in both directions, giving the layout's natural
            // height; using it as the peek height opens the sheet fully showing its buttons.
            commentView.measure(0, 0);
            shareBehavior.setPeekHeight(commentView.getMeasuredHeight());
        }
        shareSaveDialog.show();
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_mi_share_board6;
    }
    @Override
    public Object newP() {
        // No presenter is created for this fragment.
        return null;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("fa2",requestCode+" "+resultCode);
        switch (requestCode) {
            // Request code 188 is the picture picker's result; any other code is ignored.
            case 188:// 图片、视频、音频选择结果回调
                if (resultCode == Activity.RESULT_OK) {
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    // Each selected item is loaded into the same ImageView, so with several items
                    // the last request replaces the others.
                    for (LocalMedia item : localMedia) {
                        Log.e("fa3",requestCode+" "+resultCode+" "+item.getPath());
                        File file = new File(item.getPath());
                        // From Android Q on, the picker path is parsed as a Uri string; before
                        // that it is loaded as a plain File.
                        if (SdkVersionUtils.checkedAndroid_Q()){
                            Picasso.get().load(Uri.parse(item.getPath())).into(ivSmPic);
                        }else{
                            Picasso.get().load(file).into(ivSmPic);
                        }
                    }
                }
                break;
        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        fillDate();
        // The QR code is generated as a 400 by 400 bitmap from a fixed string.
        ivCode.setImageBitmap(ZXingUtils.createQRImage("https://poster.example",400,400));

        llBoard.setOnLongClickListener(view -> {
            showShareSaveDialog();
            // Returning false leaves the long press unconsumed.
            return false;
        });
    }

    public void fillDate(){
        // Reads the clock twice, once for the date text and once for the weekday, joined by two
        // spaces.
        tvDate.setText(TimeUtil.timeStamp2Date(System.currentTimeMillis(),null)+"  "+TimeUtil.getWeekDay(System.currentTimeMillis()));
    }
    /**
     * Draws the view at its current laid-out size in ARGB_8888; a view with zero width or height
     * makes Bitmap.createBitmap throw IllegalArgumentException, so it must be called after layout.
     */
    public Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Matches the request code used by the save button; only the first grant result is
            // checked before repeating the save steps.
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        QMUITipDialog tipDialog = QMUtil.showLoading(context,"正在保存图片...");
                        Bitmap bitmap=createViewBitmap(llBoard);
                        saveBitmap2Gallery(tipDialog,bitmap);
                    }catch (Exception e){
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
     * 保存bitmap到本地
     *
     * @param dialog
     * @param bitmap
     */
    private void saveBitmap2Gallery(QMUITipDialog dialog,final Bitmap bitmap) {
        // The work runs on the IO pool; every outcome callback dismisses the loading tip passed
        // in, so it never stays on screen.
        ThreadPoolUtils.executeByIo(new ThreadPoolUtils.Task<Object>() {

            @Override
            public Object doInBackground() throws Throwable {
                // The millisecond timestamp makes each saved file name distinct unless two saves
                // fall in the same millisecond.
                String fileName = "shangmi_" + System.currentTimeMillis() + ".jpg";
                if (Build.VERSION.SDK_INT < 29) {
                    // Android 10 以下直接写入 DCIM/Camera 再登记到媒体库
                    String path = SDCardUtils.getSDCardPath() + Environment.DIRECTORY_DCIM+ File.separator + "Camera" + File.separator;
                    File appDir = null;
                    FileOutputStream out = null;
                    try {
                        appDir = new File(path, fileName);
                        String filePath = appDir.toString();
                        out = new FileOutputStream(filePath);
                        // Exceptions inside this try are printed and rethrown, so no media store
                        // row is inserted and the task ends in onFail.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw e;
                    } finally {
                        if (out != null) {
                            out.close();
                        }
                    }
                    // The row records the file path in DATA, and the returned Uri is then
                    // broadcast for a media scan so gallery apps pick up the file.
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, appDir.getAbsolutePath());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            values);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                } else {
                    // On API 29 and above the file is not written directly; the MediaStore row is
                    // inserted first and the image is streamed into the Uri it returns.
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                    values.put(MediaStore.Images.Media.DESCRIPTION, fileName);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    Uri insertUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    FileOutputStream os = null;
                    try {
                        os = (FileOutputStream) context.getContentResolver().openOutputStream(insertUri);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                        os.flush();
                        os.close();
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
}
