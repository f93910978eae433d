/*
 * Shows a shareable poster board with a picture, a caption, today's date, a QR code and, when a
 * user token exists, the user's avatar and nickname. The toolbar icons open lazily built bottom
 * sheets that pick the picture (from the gallery picker, or from PicCloudActivity with code 1106)
 * or set the caption (typed directly, or from TextGateActivity with code 1105). onActivityResult
 * applies whichever result comes back. A long press on the board opens a share/save sheet. Both of
 * its actions render the board into a bitmap with createViewBitmap, then either pass it to the
 * UMeng share panel or write it to the gallery on an IO thread, requesting storage permissions
 * first and resuming the save in onRequestPermissionsResult.
 */
package com.evvemex.smdroid.components.improve.poster.fragment;

import android.Manifest;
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

import static android.app.Activity.RESULT_OK;

public class SharePosterType1Fragment extends XFragment {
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

    /**
     * Each sheet is created on first use and kept here, so later openings reuse the same dialog
     * and listeners instead of inflating the layout again.
     */
    private BottomSheetDialog picDialog,textDialog,shareSaveDialog;

    @BindView(R.id.tv_date_day)
    TextView tvDateDay;
    @BindView(R.id.tv_date_month)
    TextView tvDateMonth;
    @BindView(R.id.iv_user_pic)
    CircleImageView ivUserPic;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    /**
     * Root of the poster: its laid-out size fixes the size of the shared or saved bitmap, and its
     * long press opens the share/save sheet.
     */
    @BindView(R.id.ll_board)
    LinearLayout llBoard;
    /**
     * Returns null, so no presenter object is supplied to the XFragment base.
     */
    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.iv_pic_select, R.id.tv_text_switch, R.id.iv_text_select})
    public void onViewClicked(View view) {
        // Dispatches by view id: the picture icon opens the image-source sheet and the text icon
        // opens the caption sheet.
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
     * 创建选择底部对话框
     */
    private void showPicDialog(){
        if(picDialog == null){
            //使用第二个参数的style，实现圆角功能
            picDialog = new BottomSheetDialog(context,R.style.BottomSheetEdit);
            //实例化布局
            View view = LayoutInflater.from(context).inflate(R.layout.layout_pic_select_board,null);

            // Dismisses first, then starts the picker with CHOOSE_REQUEST, the code
            // onActivityResult matches to load the chosen image.
            view.findViewById(R.id.btn_album).setOnClickListener(v->{
                picDialog.dismiss();
                selectPic(PictureConfig.CHOOSE_REQUEST);
            });
            view.findViewById(R.id.btn_pic_cloud).setOnClickListener(v->{
                picDialog.dismiss();
                // onActivityResult matches request code 1106 and reads a "picUrl" extra from the
                // result.
                PicCloudActivity.launch(context,1106);
            });

            view.findViewById(R.id.btn_cancel).setOnClickListener(v->{
                picDialog.dismiss();
            });

            //将布局设置给Dialog
            picDialog.setContentView(view);
            // design_bottom_sheet is the material container that wraps the content; clearing its
            // background lets the shape from R.style.BottomSheetEdit show through.
            picDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent); // 非常重要：设置主题背景为透明色
            //获取BottomSheetBehavior
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
            //使dialog最大化展开
            view.measure(0,0);
            // measure(0,0) passes UNSPECIFIED specs, so the view reports its full natural height;
            // using that as the peek height shows the whole menu without dragging.
            int height = view.getMeasuredHeight();
            behavior.setPeekHeight(height);
        }
        //显示的时候设置菜单全可见
        picDialog.show();
    }
    /**
     * 创建画廊发送底部对话框
     */
    private void showTextDialog(){
        if(textDialog == null){
            //使用第二个参数的style，实现圆角功能
            textDialog = new BottomSheetDialog(context,R.style.BottomSheetEdit);
            //实例化布局
            View view = LayoutInflater.from(context).inflate(R.layout.layout_text_dialog,null);
            // Read only when send is pressed, so whatever is in the box at that moment is used.
            EmoticonsEditText input = view.findViewById(R.id.input);
            view.findViewById(R.id.btn_text_gate).setOnClickListener(v -> {
                textDialog.dismiss();
                // onActivityResult matches request code 1105 and reads a "text" extra from the
                // result.
                TextGateActivity.launch(context, 1105);
            });
            view.findViewById(R.id.btn_send).setOnClickListener(v -> {
                String content = input.getText().toString().trim();
                // The input is trimmed before the check, so empty or whitespace-only input leaves
                // the caption unchanged, while the sheet still closes.
                if(!TextUtils.isEmpty(content)) {
                    tvGate.setText(content);
                }
                textDialog.dismiss();
            });
            //将布局设置给Dialog
            textDialog.setContentView(view);
            //获取BottomSheetBehavior
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
            behavior.setHideable(true); //设置dialog可以隐藏
            //设置行为事件
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    //拖动时保持展开
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        // Forcing EXPANDED as soon as a drag begins keeps the sheet fully open,
                        // even though setHideable(true) is set above.
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
            });
        }
        //显示的时候设置菜单全可见
        textDialog.show();
        // Runs on every show, not only the first, so each opening clears the dim behind the sheet.
        textDialog.getWindow().setDimAmount(0);//去除黑色背景
    }
    /**
     * 创建分享保存的底部对话框
     */
    private void showShareSaveDialog(){
        if(shareSaveDialog == null){
            //使用第二个参数的style，实现圆角功能
            shareSaveDialog = new BottomSheetDialog(context,R.style.BottomSheetEdit);
            //实例化布局
            View view = LayoutInflater.from(context).inflate(R.layout.layout_share_save_board,null);

            view.findViewById(R.id.btn_share).setOnClickListener(v->{ //分享
                shareSaveDialog.dismiss();
                // The board is captured at its current size when the button is tapped, and one
                // bitmap backs both the shared image and its thumbnail.
                Bitmap bitmap = createViewBitmap(llBoard);
                UMImage image = new UMImage(context, bitmap);
                UMImage thumbImage = new UMImage(context, bitmap);
                image.setThumb(thumbImage);
                // Opens the share panel limited to the two listed targets, and reports progress
                // and outcome through umShareListener.
                new ShareAction(context)
                        .setDisplayList( SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                        .withMedia(image)
                        .setCallback(umShareListener).open();
            });

            view.findViewById(R.id.btn_save_local).setOnClickListener(v->{ //保存到本地
                shareSaveDialog.dismiss();
                try {
                    // Both read and write permission must already be granted. If either is
                    // missing, both are requested with code 1, and onRequestPermissionsResult
                    // repeats the same save.
                    if ((ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                            && (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                        // The loading dialog is created here and passed in so that the background
                        // task's callbacks can dismiss it when the save ends.
                        saveBitmap2Gallery(QMUtil.showLoading(context,"正在保存图片..."), createViewBitmap(llBoard));
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            //将布局设置给Dialog
            shareSaveDialog.setContentView(view);
            shareSaveDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent); // 非常重要：设置主题背景为透明色


            //获取BottomSheetBehavior
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
            //使dialog最大化展开
            view.measure(0,0);
            int height = view.getMeasuredHeight();
            behavior.setPeekHeight(height);


        }
        //显示的时候设置菜单全可见
        shareSaveDialog.show();
    }
    /**
     * cord becomes the request code of the picker result. onActivityResult only handles
     * PictureConfig.CHOOSE_REQUEST, which is the value showPicDialog passes.
     */
    private void selectPic(int cord) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)//主题
                .selectionMode(PictureConfig.SINGLE)// 单选或多选
                .imageSpanCount(4)
                .previewImage(false)
                .isCamera(true)// 是否显示拍照按钮
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验（图片滑动一半即可看到上一张是否选中）
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(false)// 是否压缩
                .isGif(false)// 是否显示gif图片
                .forResult(cord);   //结果回调onActivityResult code
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("fa2",requestCode+" "+resultCode);
        if (requestCode == PictureConfig.CHOOSE_REQUEST  && resultCode == RESULT_OK) {
            // Single selection mode normally yields one item. If there were several, each would
            // load into the same ImageView and the last would remain.
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : localMedias) {
                Log.e("fa3",requestCode+" "+resultCode+" "+media.getPath());
                File file = new File(media.getPath());
                // From Android Q on, the picker path is parsed as a URI string; before Q it is
                // opened as a plain file.
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    //Android Q新特性(Scope Storage)适配
                    Picasso.get().load(Uri.parse(media.getPath())).into(ivSmPic);
                }
                else{
                    Picasso.get().load(file).into(ivSmPic);
                }
            }
        }
        // Caption chosen in TextGateActivity, returned under the "text" extra.
        if (requestCode == 1105 && resultCode == RESULT_OK) {//成功
            String text = data.getStringExtra("text");
            tvGate.setText(text);
        }

        if (requestCode == 1106 && resultCode == RESULT_OK) {//成功
            String picUrl = data.getStringExtra("picUrl");

            // picUrl is handed to Picasso as a URL string.
            Picasso.get().load(picUrl).into(ivSmPic);
        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        fillDate();
        // Encodes a fixed URL string as a 400x400 QR bitmap.
        Bitmap code = ZXingUtils.createQRImage("https://share.example", 400, 400);
        ivCode.setImageBitmap(code);
        // A non-empty token is treated as signed in: the avatar and nickname are filled from the
        // stored user info; otherwise both views are removed with GONE.
        if(!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            ivUserPic.setVisibility(View.VISIBLE);
            tvNickname.setVisibility(View.VISIBLE);
            //用户昵称和头像
            Picasso.get().load(AccountManager.getInstance().getUserInfo().getAvatar()).into(ivUserPic);
            tvNickname.setText(AccountManager.getInstance().getUserInfo().getNickname());
        }
        else{
            ivUserPic.setVisibility(View.GONE);
            tvNickname.setVisibility(View.GONE);
        }
        // Returning false reports the long click as not consumed to the view system.
        llBoard.setOnLongClickListener((v)->{
            showShareSaveDialog();
            return false;
        });
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. For example, MONTH 2 becomes 3, giving "Mar."
     * with the year appended directly and no space. Day 5 becomes "05" through the "00" pattern.
     */
    public void fillDate(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String monthName;
        switch (month) {
            case 1:monthName="Jan.";break;
            case 2:monthName="Feb.";break;
            case 3:monthName="Mar.";break;
            case 4:monthName="Apr.";break;
            case 5:monthName="May.";break;
            case 6:monthName="Jun.";break;
            case 7:monthName="Jul.";break;
            case 8:monthName="Aug.";break;
            case 9:monthName="Sep.";break;
            case 10:monthName="Oct.";break;
            case 11:monthName="Nov.";break;
            case 12:monthName="Dec.";break;
            default:monthName="";break;
        }
        tvDateMonth.setText(monthName+year);

        DecimalFormat mFormat = new DecimalFormat("00");
        tvDateDay.setText(mFormat.format(day));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mi_share_board1;
    }
    /**
     * The bitmap matches the view's current width and height, so the view must already be laid
     * out, because Bitmap.createBitmap rejects a width or height of 0. ARGB_8888 uses 4 bytes per
     * pixel, so a 1080x1920 board takes about 8.3 MB.
     */
    public Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw renders the view and its children onto the bitmap through the canvas, without
        // putting it on screen.
        v.draw(canvas);
        return bitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Code 1 is the request made by the save button. Only the first entry (read
                // permission) is checked before the save is retried.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        saveBitmap2Gallery(QMUtil.showLoading(context,"正在保存图片..."), createViewBitmap(llBoard));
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
     * 保存bitmap到相册(适配Android 10).
     *
     * @param bitmap 要保存的图片
     */
    private void saveBitmap2Gallery(QMUITipDialog dialog,final Bitmap bitmap) {
        // doInBackground runs on the IO pool. Returning normally leads to onSuccess, and a thrown
        // Throwable leads to onFail; each callback dismisses the loading dialog.
        ThreadPoolUtils.executeByIo(new ThreadPoolUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                // A millisecond timestamp in the name keeps successive saves from reusing one file
                // name.
                String fileName = "shangmi_"+System.currentTimeMillis() + ".jpg";
                // Before Q the JPEG is written straight into DCIM/Camera and then registered with
                // MediaStore by its path. From Q on, a MediaStore row is inserted first and the
                // JPEG is streamed into the returned URI.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    String path = SDCardUtils.getSDCardPath() + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                    File appDir = new File(path, fileName);
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(appDir.toString());
                        // Quality 100 is the highest JPEG quality setting.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Rethrown after printing so that the task reaches onFail and the user
                        // sees the failure message.
                        throw e;
                    } finally {
                        if (fos != null) {
                            fos.close();
                        }
                    }
                    //通知系统相册刷新
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, appDir.getAbsolutePath());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    // The inserted row's URI becomes the data of the media-scan broadcast that
                    // follows.
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(uri);
                    context.sendBroadcast(intent);

                } else {
                    //创建ContentValues进行参数配置
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                    values.put(MediaStore.Images.Media.DESCRIPTION, fileName);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

                    // Only name, description and MIME type are given; the storage location is left
                    // to MediaStore.
                    Uri insertUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    try {
                        FileOutputStream outputStream = (FileOutputStream) context.getContentResolver().openOutputStream(insertUri);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        // An IOException here is only printed, so doInBackground still returns
                        // normally and onSuccess runs.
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
     * Share callbacks: onStart shows a loading tip for 2000 ms, and each outcome shows a short
     * success or failure tip.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {
            QMUtil.showLoading(context,"启动分享...",2000L);
        }

        @Override
        public void onResult(SHARE_MEDIA shareMedia) {
            QMUtil.showMsg(context,"分享成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
            QMUtil.showMsg(context,"分享失败",QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia) {
            QMUtil.showMsg(context,"取消分享",QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    };
}
