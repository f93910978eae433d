/*
 * Builds a shareable poster screen. On setup it fills in the current day and month, draws a QR
 * code, and shows the signed-in user's avatar and nickname. The user can swap the poster picture
 * and caption, either directly from bottom-sheet dialogs or through onActivityResult when the
 * album picker or one of two launched activities returns, keyed by request code. A long press on
 * the board opens a share/save sheet. Both actions first render llBoard into a bitmap, then pass
 * it to the share panel or to saveBitmap2Gallery, which writes it to the media store on an IO
 * thread. Saving asks for storage permission first and resumes from onRequestPermissionsResult
 * under request code 1.
 */
package com.evvemex.smdroid.components.improve.poster.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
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

public class SharePosterType3Fragment extends XFragment {
    /**
     * Each dialog field stays null until its show method first runs. That method builds the sheet
     * once, and later calls only show it again, so each sheet's view and listeners are created a
     * single time.
     */
    private BottomSheetDialog picDialog;
    private BottomSheetDialog textDialog;
    private BottomSheetDialog shareSaveDialog;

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
    /**
     * llBoard is the region that createViewBitmap captures as the poster image, and its long press
     * opens the share/save sheet.
     */
    @BindView(R.id.ll_board)
    LinearLayout llBoard;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initData(Bundle savedInstanceState) {
        fillDate();

        // The QR code is rendered from a fixed string at 400 by 400 pixels and set directly as a
        // bitmap.
        ivCode.setImageBitmap(ZXingUtils.createQRImage("https://l.poster.example", 400, 400));

        // A non-empty token counts as signed in. Only then are the avatar and nickname read from
        // the account's user info, so that info is not read for a signed-out user.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            ivUserPic.setVisibility(View.VISIBLE);
            tvNickname.setVisibility(View.VISIBLE);
            Picasso.get().load(AccountManager.getInstance().getUserInfo().getAvatar()).into(ivUserPic);
            tvNickname.setText(AccountManager.getInstance().getUserInfo().getNickname());
        } else {
            ivUserPic.setVisibility(View.GONE);
            tvNickname.setVisibility(View.GONE);
        }

        // The sheet is shown on every long press, and the listener reports the event as not
        // consumed.
        llBoard.setOnLongClickListener(v -> {
            showShareSaveDialog();
            return false;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("fa2", requestCode + " " + resultCode);
        // Dispatches on request code: the album picker's code, 1105 from the caption activity the
        // text sheet launches, and 1106 from the picture activity the picture sheet launches. Each
        // branch acts only on RESULT_OK, so a cancelled return leaves the poster unchanged and the
        // data Intent is not read.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    // selectPic opens the picker in single-selection mode, so this list normally
                    // holds one picture, and every load targets the same ivSmPic.
                    for (LocalMedia file : localMedia) {
                        Log.e("fa3", requestCode + " " + resultCode + " " + file.getPath());
                        File f = new File(file.getPath());
                        // From Android Q the picker path is parsed as a Uri string. On older
                        // versions it is treated as a plain file path and loaded as a File.
                        if (SdkVersionUtils.checkedAndroid_Q()) {
                            Picasso.get().load(Uri.parse(file.getPath())).into(ivSmPic);
                        } else {
                            Picasso.get().load(f).into(ivSmPic);
                        }
                    }
                }
                break;
            case 1105:
                if (resultCode == Activity.RESULT_OK) {
                    // If the extra is absent, setText receives null, which a TextView shows as
                    // empty text.
                    String text = data.getStringExtra("text");
                    tvGate.setText(text);
                }
                break;
            case 1106:
                if (resultCode == Activity.RESULT_OK) {
                    String url = data.getStringExtra("picUrl");
                    Picasso.get().load(url).into(ivSmPic);
                }
                break;
        }
    }

    private void showPicDialog() {
        if (picDialog == null) {
            picDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);//style 新增的底部弹出的dialog式样
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(context).inflate(R.layout.layout_pic_select_board, null);
            view.findViewById(R.id.btn_album).setOnClickListener(v -> {
                picDialog.dismiss();
                // 188 becomes the picker's request code through selectPic's forResult.
                selectPic(188);
            });
            view.findViewById(R.id.btn_pic_cloud).setOnClickListener(v -> {
                picDialog.dismiss();
                // The chosen picture comes back as a picUrl extra under request code 1106.
                PicCloudActivity.launch(context, 1106);
            });
            view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
                picDialog.dismiss();
            });
            picDialog.setContentView(view);
            // Clearing the sheet container's default background lets the inflated layout's own
            // background show.
            picDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior<View> mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());
            // measure(0, 0) uses an unspecified spec, so the view reports its full natural height.
            // Using that height as the peek height opens the sheet with all its buttons showing,
            // not a partial peek.
            view.measure(0, 0);
            mDialogBehavior.setPeekHeight(view.getMeasuredHeight());
        }
        picDialog.show();
    }

    private void showTextDialog() {
        if (textDialog == null) {
            textDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);//style 新增的底部弹出的dialog式样
            @SuppressLint("InflateParams") final View view = LayoutInflater.from(context).inflate(R.layout.layout_text_dialog, null);
            // The send listener captures input. Because the sheet is cached, whatever is typed
            // remains in the field between opens.
            EmoticonsEditText input = view.findViewById(R.id.input);
            view.findViewById(R.id.btn_text_gate).setOnClickListener(v -> {
                textDialog.dismiss();
                TextGateActivity.launch(context, 1105);
            });
            // A trimmed, non-empty message replaces the caption. Blank input just closes the sheet
            // and keeps the previous caption.
            view.findViewById(R.id.btn_send).setOnClickListener(v -> {
                String msg = input.getText().toString().trim();
                if (!TextUtils.isEmpty(msg)) {
                    tvGate.setText(msg);
                }
                textDialog.dismiss();
            });
            textDialog.setContentView(view);
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) view.getParent());
            behavior.setHideable(true);
            // Any drag is snapped back to EXPANDED, so the user cannot pull the sheet down to a
            // collapsed or hidden state by dragging.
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
        // Zero dim keeps the poster behind fully visible while the caption is typed. It is applied
        // on every show, not only the first.
        textDialog.getWindow().setDimAmount(0f);
    }

    private void showShareSaveDialog() {
        if (shareSaveDialog == null) {
            shareSaveDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);//style 新增的底部弹出的dialog式样
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(context).inflate(R.layout.layout_share_save_board, null);
            view.findViewById(R.id.btn_share).setOnClickListener(v -> {
                shareSaveDialog.dismiss();
                // The board is captured at the moment Share is tapped, so the image reflects the
                // current picture, caption and date. The same bitmap serves as both image and
                // thumbnail.
                Bitmap bitmap = createViewBitmap(llBoard);
                UMImage image = new UMImage(context, bitmap);
                UMImage thumb = new UMImage(context, bitmap);
                image.setThumb(thumb);
                // The panel offers the two listed platform targets, and umShareListener reports
                // start, success, error and cancel.
                new ShareAction(context)
                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                        .withMedia(image)
                        .setCallback(umShareListener).open();
            });
            view.findViewById(R.id.btn_save_local).setOnClickListener(v -> {
                shareSaveDialog.dismiss();
                try {
                    // If either permission is missing, both are requested under code 1. Saving
                    // then continues from onRequestPermissionsResult instead of here.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else {
                        // The loading dialog is created here on the UI thread and passed in so the
                        // background task's callbacks can dismiss it. The bitmap is drawn here as
                        // an argument, before any thread switch, because views must be drawn on
                        // the UI thread.
                        saveBitmap2Gallery(QMUtil.showLoading(context, "正在保存图片..."), createViewBitmap(llBoard));
                    }
                } catch (Exception e) {
                    // Errors from the permission check or the capture are printed and not
                    // rethrown, so the sheet just closes.
                    e.printStackTrace();
                }
            });
            shareSaveDialog.setContentView(view);
            shareSaveDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior<View> mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());
            view.measure(0, 0);
            mDialogBehavior.setPeekHeight(view.getMeasuredHeight());
        }
        shareSaveDialog.show();
    }

    /**
     * Opens the image picker in single-selection mode with the camera entry shown, no compression
     * and no GIFs. The picked item returns to onActivityResult under the given request code.
     */
    private void selectPic(int id) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)                     // 主题样式设置 具体参考 values/styles
                .selectionMode(PictureConfig.SINGLE)
                .imageSpanCount(4)                                               // 每行显示个数 int
                .previewImage(false)                                     // 是否可预览图片 true or false
                .isCamera(true)                                          // 是否显示拍照按钮 ture or false
                .glideOverride(160, 160)                               // int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .previewEggs(true)                                       // 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)  true or false
                .imageFormat(".png")
                .compress(false)                                    // 是否压缩 true or false
                .isGif(false)                                            // 是否显示gif图片 true or false
                .isZoomAnim(true)                                      // 图片列表点击 缩放效果
                .forResult(id);                                 //结果回调onActivityResult code
    }

    public void fillDate() {
        int year;
        int month;
        String month_;
        Calendar ca = Calendar.getInstance();
        year = ca.get(Calendar.YEAR);//获取年份
        month = ca.get(Calendar.MONTH);//获取月份
        int d = ca.get(Calendar.DATE);
        // Calendar.MONTH is zero-based, so index 0 maps to Jan. and 11 to Dec. The default branch
        // gives an empty prefix.
        switch (month) {
            case 0:
                month_ = "Jan.";
                break;
            case 1:
                month_ = "Feb.";
                break;
            case 2:
                month_ = "Mar.";
                break;
            case 3:
                month_ = "Apr.";
                break;
            case 4:
                month_ = "May.";
                break;
            case 5:
                month_ = "Jun.";
                break;
            case 6:
                month_ = "Jul.";
                break;
            case 7:
                month_ = "Aug.";
                break;
            case 8:
                month_ = "Sep.";
                break;
            case 9:
                month_ = "Oct.";
                break;
            case 10:
                month_ = "Nov.";
                break;
            case 11:
                month_ = "Dec.";
                break;
            default:
                month_ = "";
                break;
        }
        // The abbreviation is joined directly to the year, with no space, to form the month label.
        tvDateMonth.setText(month_ + year);
        // The "00" pattern zero-pads the day to two digits, so day 5 shows as 05 and day 23 stays
        // 23.
        DecimalFormat decimalFormat = new DecimalFormat("00");
        tvDateDay.setText(decimalFormat.format(d));
    }

    /**
     * Allocates an ARGB_8888 bitmap at the view's current laid-out size and draws the view into
     * it. At 4 bytes per pixel, a 1080 by 1600 board takes about 6.9 MB. The view must already be
     * laid out, because a zero width or height makes Bitmap.createBitmap throw.
     */
    public Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the request made by the save button. On a grant, saving proceeds just as on
        // the already-granted path. Otherwise a toast asks the user to enable storage access.
        switch (requestCode) {
            case 1:
                // The first result, for READ_EXTERNAL_STORAGE, decides the outcome. An empty
                // array, as when the request is interrupted, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        saveBitmap2Gallery(QMUtil.showLoading(context, "正在保存图片..."), createViewBitmap(llBoard));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(context, "请先开启读写权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Writes the bitmap to the shared image collection on an IO thread, then reports the outcome
     * through the task callbacks. The caller creates the loading dialog, and this method is
     * responsible for dismissing it.
     */
    private void saveBitmap2Gallery(QMUITipDialog dialog, Bitmap bitmap) {
        ThreadPoolUtils.executeByIo(new ThreadPoolUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {

                // The current millisecond timestamp keeps each file name distinct across saves.
                String picName = "shangmi_" + System.currentTimeMillis() + ".jpg";

                // Below Android Q, the file is written directly to DCIM/Camera on external storage
                // and then registered. From Q on, a MediaStore row is inserted first and the image
                // is streamed into the Uri it returns.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    String sdCardPath = SDCardUtils.getSDCardPath() + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

                    File file = new File(sdCardPath, picName);
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(file.toString());
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Rethrowing after the stream is closed lets the task report the failure
                        // through onFail instead of onSuccess.
                        throw e;
                    } finally {
                        if (out != null) {
                            out.close();
                        }
                    }

                    // 保存好之后刷新相册
                    ContentValues values = new ContentValues();
                    // The row records the absolute path so the gallery can find the file just
                    // written. The scan broadcast then asks the media scanner to index that entry.
                    values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    Uri imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                    Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scannerIntent.setData(imageUri);
                    context.sendBroadcast(scannerIntent);

                } else {
                    ContentValues values = new ContentValues();
                    // DISPLAY_NAME gives the new entry its file name. No relative path is given
                    // here.
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, picName);
                    values.put(MediaStore.Images.Media.DESCRIPTION, picName);

                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    Uri insertUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    FileOutputStream out = null;
                    try {
                        // The output stream comes from the content resolver for the inserted row,
                        // so no direct file path is needed on these versions.
                        out = (FileOutputStream) context.getContentResolver().openOutputStream(insertUri);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            // All three outcome callbacks dismiss the loading dialog before showing their toast.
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
        // The picture selector opens the picture sheet, and the text selector opens the text
        // sheet.
        switch (view.getId()) {
            case R.id.iv_pic_select:
                showPicDialog();
                break;
            case R.id.iv_text_select:
                showTextDialog();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mi_share_board3;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Gives feedback for the share panel: a loading tip when a share starts, and a success or
     * fail-icon tip for the result. Cancellation also uses the fail icon.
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
