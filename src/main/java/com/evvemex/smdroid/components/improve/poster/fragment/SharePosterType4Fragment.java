/*
 * Builds a shareable poster screen whose board shows a chosen image, a caption, a QR image,
 * today's date and, when a user token exists, the user's avatar and nickname. The picture and text
 * buttons open bottom sheets that are built once. Each sheet either starts the gallery picker or
 * another activity for a result, and onActivityResult routes the returned image or text into the
 * board by request code (188, 1105, 1106). A long press on the board opens a share/save sheet.
 * Sharing and saving both render the board into a bitmap at that moment; saving first needs
 * storage permissions and resumes from onRequestPermissionsResult if they had to be requested.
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

public class SharePosterType4Fragment extends XFragment {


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
     * The board container captured by createViewBitmap for both sharing and saving, and the view
     * that receives the long-press listener set in initData.
     */
    @BindView(R.id.ll_board)
    LinearLayout llBoard;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_mi_share_board4;
    }

    @Override
    public Object newP() {
        // No presenter is created, so all event handling stays in this fragment.
        return null;
    }
    /**
     * A single handler serves the three bound click targets and dispatches by view id.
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
            case R.id.tv_text_switch:
                break;
        }
    }
    /**
     * Created on first use and then reused, so its listeners and peek height are set up only once
     * per fragment instance.
     */
    private BottomSheetDialog picDialog;
    private void showPicDialog() {
        if (picDialog == null) {
            picDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_pic_select_board, null);
            View btn_album = view.findViewById(R.id.btn_album);
            View btn_pic_cloud = view.findViewById(R.id.btn_pic_cloud);
            View btn_cancel = view.findViewById(R.id.btn_cancel);
            btn_album.setOnClickListener(v -> {
                picDialog.dismiss();
                // 188 is the request code that onActivityResult matches to read the picked gallery
                // image.
                selectPic(188);
            });
            btn_pic_cloud.setOnClickListener(v -> {
                picDialog.dismiss();
                // 1106 comes back with a picUrl extra that onActivityResult loads into the main
                // image.
                PicCloudActivity.launch(context,1106);
            });
            btn_cancel.setOnClickListener(v -> picDialog.dismiss());
            picDialog.setContentView(view);
            // The sheet's own container background is made transparent so the inflated layout's
            // background is what shows.
            View designBottomSheet = picDialog.getWindow().findViewById(R.id.design_bottom_sheet);
            designBottomSheet.setBackgroundResource(android.R.color.transparent);
            // view.getParent() is the bottom-sheet container only after setContentView, which is
            // why this lookup comes after that call.
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) view.getParent());
            // measure(0, 0) passes UNSPECIFIED specs, giving the content's natural height; using
            // it as the peek height makes the sheet open showing all of its content.
            view.measure(0, 0);
            behavior.setPeekHeight(view.getMeasuredHeight());
        }
        picDialog.show();
    }
    private BottomSheetDialog textDialog;
    private void showTextDialog() {
        if (textDialog == null) {
            textDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_text_dialog, null);
            EmoticonsEditText input = (EmoticonsEditText) view.findViewById(R.id.input);
            View btn_text_gate = view.findViewById(R.id.btn_text_gate);
            View btn_send = view.findViewById(R.id.btn_send);
            btn_text_gate.setOnClickListener(view1 -> {
                textDialog.dismiss();
                // 1105 returns a text extra that onActivityResult writes into the caption.
                TextGateActivity.launch(context,1105);
            });
            btn_send.setOnClickListener(view1 -> {
                // Blank or whitespace-only input leaves the current caption unchanged; the sheet
                // closes either way.
                String trim = input.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    tvGate.setText(trim);
                }
                textDialog.dismiss();
            });
            textDialog.setContentView(view);

            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) view.getParent());
            behavior.setHideable(true);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // keep the sheet expanded instead of letting it be dragged
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float sheetDrag) {
                }
            });
        }
        textDialog.show();
        // Runs on every show and after show(), so the board behind the sheet stays fully visible
        // while typing.
        textDialog.getWindow().setDimAmount(0f);
    }


    /**
     * Built lazily like the other two sheets; both of its actions snapshot llBoard at tap time, so
     * the captured image reflects the current picture and caption.
     */
    private BottomSheetDialog shareSaveDialog;
    private void showShareSaveDialog() {
        if (shareSaveDialog == null) {
            shareSaveDialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_share_save_board, null);
            View btn_share = view.findViewById(R.id.btn_share);
            View btn_save_local = view.findViewById(R.id.btn_save_local);
            btn_share.setOnClickListener(v -> {
                shareSaveDialog.dismiss();
                // One bitmap serves as both the shared image and its thumbnail.
                Bitmap viewBitmap = createViewBitmap(llBoard);
                UMImage image = new UMImage(context, viewBitmap);
                UMImage thumb = new UMImage(context, viewBitmap);
                image.setThumb(thumb);
                // The share panel offers only the WEIXIN_CIRCLE and WEIXIN targets, and outcomes
                // are reported through umShareListener.
                new ShareAction(context)
                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                        .withMedia(image)
                        .setCallback(umShareListener)
                        .open();
            });
            btn_save_local.setOnClickListener(v -> {
                shareSaveDialog.dismiss();

                try {
                    // Both read and write storage must be granted. If either is missing, both are
                    // requested with code 1 and the save continues in onRequestPermissionsResult
                    // rather than here.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED ||
                            ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                        final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        requestPermissions(permissions, 1);
                    } else {
                        // The tip dialog returned by showLoading is handed to saveBitmap2Gallery,
                        // which dismisses it in each of its callbacks.
                        saveBitmap2Gallery(QMUtil.showLoading(context,"正在保存图片..."),createViewBitmap(llBoard));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            shareSaveDialog.setContentView(view);
            View designBottomSheet = shareSaveDialog.getWindow().findViewById(R.id.design_bottom_sheet);
            designBottomSheet.setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) view.getParent());
            view.measure(0, 0);
            behavior.setPeekHeight(view.getMeasuredHeight());
        }
        shareSaveDialog.show();
    }

    /**
     * Opens the single-choice, image-only gallery with a camera entry, no compression and no GIFs;
     * op is the request code the result returns with.
     */
    private void selectPic(int op) {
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
                .forResult(op);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("fa2", requestCode + " " + resultCode);
        // The picker returns a list even in single mode; each entry is loaded in turn, so the last
        // one is what stays displayed.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : localMedias) {
                Log.e("fa3", requestCode + " " + resultCode + " " + media.getPath());
                File path=new File(media.getPath());
                // On Android Q and above the media path is parsed as a URI string; below that it
                // is opened as a plain file path.
                if (SdkVersionUtils.checkedAndroid_Q()){
                    Picasso.get().load(Uri.parse(media.getPath())).into(ivSmPic);
                }else {
                    Picasso.get().load(path).into(ivSmPic);
                }
            }
        }
        if (requestCode == 1105 && resultCode == Activity.RESULT_OK) {
            // A missing text extra gives null, which TextView shows as an empty caption.
            String text = data.getStringExtra("text");
            tvGate.setText(text);
        }
        if (requestCode == 1106 && resultCode == Activity.RESULT_OK) {
            String picUrl = data.getStringExtra("picUrl");
            // picUrl is passed straight to Picasso, so whatever form the picture activity returns
            // (URL or path string) must be loadable by it.
            Picasso.get().load(picUrl).into(ivSmPic);
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        fillDate();
        // The QR bitmap is 400 by 400 pixels and encodes a fixed address, regenerated on each
        // initData.
        ivCode.setImageBitmap(ZXingUtils.createQRImage("https://l.poster.example", 400, 400));

        // A non-empty token is taken to mean signed in, and only then are the avatar and nickname
        // filled. Otherwise both are set to GONE so they take no space in the captured board.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            ivUserPic.setVisibility(View.VISIBLE);
            tvNickname.setVisibility(View.VISIBLE);
            Picasso.get().load(AccountManager.getInstance().getUserInfo().getAvatar()).into(ivUserPic);
            tvNickname.setText(AccountManager.getInstance().getUserInfo().getNickname());
        } else {
            ivUserPic.setVisibility(View.GONE);
            tvNickname.setVisibility(View.GONE);
        }

        llBoard.setOnLongClickListener(v -> {
            showShareSaveDialog();

            // Returning false leaves the long click unconsumed, so other handling of the same
            // gesture can still run.
            return false;
        });
    }

    /**
     * Calendar.MONTH is zero-based, so the switch maps 0 to 11 onto abbreviations. For example,
     * month value 2 gives "Mar." joined directly to the year digits with no space between them.
     */
    public void fillDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        String mouth = "";
        switch (month) {
            case 0:
                mouth = "Jan.";
                break;
            case 1:
                mouth = "Feb.";
                break;
            case 2:
                mouth = "Mar.";
                break;
            case 3:
                mouth = "Apr.";
                break;
            case 4:
                mouth = "May.";
                break;
            case 5:
                mouth = "Jun.";
                break;
            case 6:
                mouth = "Jul.";
                break;
            case 7:
                mouth = "Aug.";
                break;
            case 8:
                mouth = "Sep.";
                break;
            case 9:
                mouth = "Oct.";
                break;
            case 10:
                mouth = "Nov.";
                break;
            case 11:
                mouth = "Dec.";
                break;
        }
        tvDateMonth.setText(mouth + year);

        // The "00" pattern pads single-digit days: day 5 is shown as "05", while 23 stays "23".
        DecimalFormat df = new DecimalFormat("00");

        tvDateDay.setText(df.format(day));
    }

    /**
     * 将普通View转化为Bitmap
     *
     * @param view 待转化的view
     * @return bitmap对象
     */
    public Bitmap createViewBitmap(View view) {
        //创建一个和视图相同大小的位图
        Bitmap returnBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        //创建一个画布，将该画布的内容画到bitmap上
        Canvas canvas = new Canvas(returnBitmap);
        //将视图的内容画到画布上
        view.draw(canvas);
        // The view must already be laid out, because a width or height of 0 makes
        // Bitmap.createBitmap throw IllegalArgumentException.
        return returnBitmap;
    }

    /**
     * Passed to each share action. It only reports the outcome through tip dialogs: a loading tip
     * on start, then a success, failure or cancel message.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(final SHARE_MEDIA share_media) {
            QMUtil.showLoading(context, "启动分享...", 2 * 1000L);
        }

        @Override
        public void onResult(final SHARE_MEDIA share_media) {
            QMUtil.showMsg(context, "分享成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        }

        @Override
        public void onError(final SHARE_MEDIA share_media, final Throwable ex) {
            QMUtil.showMsg(context, "分享失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

        @Override
        public void onCancel(final SHARE_MEDIA share_media) {
            QMUtil.showMsg(context, "取消分享", QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only grantResults[0] is checked, which is READ_EXTERNAL_STORAGE given the order
                // requested. An empty array counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        saveBitmap2Gallery(QMUtil.showLoading(context,"正在保存图片..."),createViewBitmap(llBoard));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // After a denial nothing is saved; the user has to long-press the board again
                    // once permission is granted.
                    Toast.makeText(context, "请先开启读写权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs the save on an IO thread through ThreadPoolUtils. The loading dialog passed in is
     * dismissed in each of the three callbacks before the toast.
     */
    private void saveBitmap2Gallery(final QMUITipDialog dialog, final Bitmap bitmap) {
        ThreadPoolUtils.executeByIo(new ThreadPoolUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                // The millisecond timestamp keeps names apart across saves, giving names such as
                // poster_ followed by the millis value and .jpg.
                String displayName = "poster_" + System.currentTimeMillis() + ".jpg";
                // Below Q the JPEG is written directly into DCIM/Camera, then registered in
                // MediaStore and announced to the media scanner. From Q on, MediaStore creates the
                // entry first and the bitmap is streamed into it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    FileOutputStream fos = null;
                    String dirName = SDCardUtils.getSDCardPath() + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                    File imageFile = null;
                    try {
                        imageFile = new File(dirName, displayName);
                        String fileName = imageFile.toString();
                        fos = new FileOutputStream(fileName);
                        // A false return from compress is turned into an IOException, so a failed
                        // encode propagates instead of passing as a save.
                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                            throw new IOException("compress failed");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Rethrown after logging so the task fails; the finally block still closes
                        // the stream.
                        throw e;
                    } finally {
                        if (fos != null) {
                            fos.close();
                        }
                    }
                    ContentValues values = new ContentValues();
                    // DATA points the new media row at the file just written.
                    values.put(MediaStore.MediaColumns.DATA, imageFile.getAbsolutePath());
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(uri);
                    context.sendBroadcast(mediaScanIntent);
                } else {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName);
                    values.put(MediaStore.Images.ImageColumns.DESCRIPTION, displayName);
                    values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                    // insert returns the new row's URI, which openOutputStream then opens for
                    // writing the image bytes.
                    Uri insertUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    try {
                        FileOutputStream os = (FileOutputStream) context.getContentResolver().openOutputStream(insertUri);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                        os.flush();
                        os.close();
                    } catch (IOException e) {
                        // IO errors here are only logged, so doInBackground still returns
                        // normally.
                        e.printStackTrace();
                    }
                }
                // The result carries no data; the callbacks only need to know which way the task
                // ended.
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
