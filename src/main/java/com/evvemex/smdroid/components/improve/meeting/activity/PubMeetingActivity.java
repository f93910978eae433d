/*
 * A form screen for creating or editing a meeting. initData reads the launch bundle and either
 * pre-fills the form from a serialized Meeting or seeds both times with the current minute. Picks
 * for the cover (request 1107), detail images (1106) and video (1010) come back in
 * onActivityResult, which starts uploads through the presenter. showData routes the results by
 * tag: -1105 sets posterImg and -1106 appends to datasDetail. pub validates the form, flattens it
 * into a string map, and sends it as an update or a new publish under tag -1; a code of 200 posts
 * a MeetingEvent and closes the screen.
 */
package com.evvemex.smdroid.components.improve.meeting.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.article.activity.VideoCloudActivity;
import com.evvemex.smdroid.components.improve.circle.adapter.AddModifyImagesAdapter;
import com.evvemex.smdroid.components.improve.meeting.event.MeetingEvent;
import com.evvemex.smdroid.components.improve.meeting.model.Meeting;
import com.evvemex.smdroid.components.improve.model.FileImage;
import com.evvemex.smdroid.components.improve.model.FileImages;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.model.ModifyPhoto;
import com.evvemex.smdroid.components.improve.model.Video;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.utils.TimeUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.widget.MyGridView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter calls return through showData or showError, keyed by the negative tag passed in each
 * request.
 */
public class PubMeetingActivity extends XActivity<PImprove> implements IntfImproveV {

    /**
     * Rebuilt on every tap of a time row; only the latest picker is kept here.
     */
    TimePickerView pvTime;
    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.edt_title)
    EditText edtTitle;

    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;

    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;

    @BindView(R.id.edt_address)
    EditText edtAddress;

    @BindView(R.id.edt_organizer)
    EditText edtOrganizer;

    @BindView(R.id.edt_introduce)
    EditText edtIntroduce;

    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.iv_pic)
    ImageView ivPic;


    @BindView(R.id.gw_detail)
    MyGridView gwDetail;

    @BindView(R.id.iv_video)
    ImageView ivVideo;

    @BindView(R.id.iv_video_delete)
    ImageView ivVideoDelete;


    /**
     * Wraps the same datasDetail list instance, so appending to that list and then calling
     * notifyDataSetChanged is enough to show new images.
     */
    private AddModifyImagesAdapter gridDetailAdapter;


    /**
     * Sent only when creating; an edit sends the meeting id instead.
     */
    private String circleId;

    /**
     * Each entry is a one-key map under "path" holding a ModifyPhoto; pub reads getImage() from
     * that exact key.
     */
    private List<Map<String, ModifyPhoto>> datasDetail = new ArrayList<>();

    /**
     * Chooses updateMeeting versus pubMeeting in pub, and whether info is read from the bundle.
     */
    private boolean isEdt;

    /**
     * Set only in edit mode; pub reads its id for the update.
     */
    private Meeting info;

    private String title;

    /**
     * JSON of the uploaded cover image; while it is null or empty, pub refuses to send.
     */
    private String posterImg;
    private String content;
    /**
     * Both times are held as "yyyy/MM/dd HH:mm" text, whether they come from the picker, the
     * current time or an edited meeting.
     */
    private String beginTime ;
    private String endTime ;
    private String address ;
    private String organizer ;

    /**
     * An empty string means no video. Otherwise it holds the JSON of the chosen Video, and pub
     * sends it as-is.
     */
    private String video = "";

    /**
     * Shared by every request; each new loading dialog replaces the reference, and the result
     * callbacks dismiss whichever one is current.
     */
    private QMUITipDialog tipDialog;

    @OnClick({
            R.id.btn_enter,
            R.id.iv_video,
            R.id.iv_video_delete,
            R.id.ll_time_end,
            R.id.ll_time_start,
            R.id.rl_back,
            R.id.rl_fm,
    })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_enter:
                pub();
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_fm:
                // Single, cropped cover pick; the result is handled under request 1107 in
                // onActivityResult.
                selectImage(1107);
                break;
            case R.id.ll_time_start:
                // Mode 1 writes the start time and mode 2 the end time; the keyboard is closed so
                // it does not sit over the picker.
                initTimePicker(1);
                ScreenUtil.HideKeyboard(view);
                break;
            case R.id.ll_time_end:
                initTimePicker(2);
                ScreenUtil.HideKeyboard(view);
                break;
            case R.id.iv_video:
                // The result comes back under request 1010 with the chosen Video in the "video"
                // extra.
                VideoCloudActivity.launch(context, 1010);
                break;
            case R.id.iv_video_delete:
                // Clearing to "" makes pub send an empty video value and restores the add
                // placeholder.
                video = "";
                ivVideo.setImageResource(R.mipmap.image_add);
                ivVideoDelete.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Must run before initInfo, because initInfo fills datasDetail and then notifies this adapter;
     * initData calls them in that order.
     */
    public void initPhotoSelect() {
        gridDetailAdapter = new AddModifyImagesAdapter(datasDetail, this);
        gridDetailAdapter.setMaxImages(100);
        gwDetail.setAdapter(gridDetailAdapter);
        gwDetail.setOnItemClickListener((parent, view, position, id) -> {
            //先选择相册
            selectPic(9, 1106);
        });
        gridDetailAdapter.setOnItemDeleteListener(v -> {
        });

    }

    //选择照片
    private void selectPic(int maxLimit, int resultCode) {
        // Multi-select image gallery without cropping; the selected paths are uploaded in
        // onActivityResult under request 1106.
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)//主题样式设置
                .maxSelectNum(maxLimit)//最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .glideOverride(160, 160)
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验
                .imageFormat(".png")
                .isZoomAnim(true)//图片列表点击 缩放效果
                .compress(false)//是否压缩
                .isGif(true)//是否显示gif图
                .forResult(resultCode);
    }

    private void selectImage(int resultCode) {
        // Single-select with a fixed 15:8 crop; onActivityResult uploads only items whose isCut()
        // is true, using getCutPath().
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)//主题样式设置
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)//选择模式
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")
                .isZoomAnim(true)//图片列表点击 缩放效果
                .compress(false)//是否压缩
                .isGif(false)//是否显示gif图
                .enableCrop(true)
                .withAspectRatio(15, 8)
                .rotateEnabled(false)
                .forResult(resultCode);
    }

    /**
     * Fills the form from an existing meeting so that pub can resend every field unchanged if the
     * user edits nothing.
     */
    public void initInfo(Meeting info) {
        edtTitle.setText(info.getTitle());
        edtAddress.setText(info.getAddress());
        edtOrganizer.setText(info.getOrganizer());
        edtIntroduce.setText(info.getContent());
        tvTimeStart.setText(TimeUtil.timeStamp2Date(Long.valueOf(info.getBeginTime()), "yyyy/MM/dd HH:mm"));
        // The timestamp is reformatted into the same minute-precision text the picker produces, so
        // edits and new meetings send one format.
        beginTime = TimeUtil.timeStamp2Date(info.getBeginTime(), "yyyy/MM/dd HH:mm");
        tvTimeEnd.setText(TimeUtil.timeStamp2Date(Long.valueOf(info.getEndTime()), "yyyy/MM/dd HH:mm"));
        endTime = TimeUtil.timeStamp2Date(info.getEndTime(), "yyyy/MM/dd HH:mm");
        Picasso.get().load(info.getPosterImgInfo().getSource()).into(ivPic);
        // Hides the add prompt so the loaded cover shows in its place.
        llAdd.setVisibility(View.GONE);
        // The cover JSON is written without HTML escaping. The cover upload path in showData does the
        // same, so both produce the same form.
        posterImg = new GsonBuilder().disableHtmlEscaping().create().toJson(info.getPosterImgInfo());
        if (ObjectUtil.isEmpty(info.getVideoInfo())) {
            ivVideoDelete.setVisibility(View.GONE);
            ivVideo.setImageResource(R.mipmap.image_add);

        } else {
            ivVideoDelete.setVisibility(View.VISIBLE);
            Picasso.get().load(info.getVideoInfo().getImageUrl()).into(ivVideo);
            // Stores the existing video as JSON, so an edit that leaves the video alone still
            // sends it.
            video = GsonUtils.toJson(info.getVideoInfo());
        }
        if (!ObjectUtil.isEmpty(info.getImagesInfo())) {
            // Existing images become non-local entries shaped like freshly uploaded ones, so pub
            // serializes both kinds the same way.
            for (Image image : info.getImagesInfo()) {
                Map<String, ModifyPhoto> map = new HashMap<>();
                ModifyPhoto modifyPhoto = new ModifyPhoto();
                modifyPhoto.setLocal(false);
                modifyPhoto.setImage(image);
                map.put("path", modifyPhoto);
                datasDetail.add(map);
            }
        }
        gridDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Validation stops at the first failing check and shows its message: cover, then name, then
     * address, then organizer. Text and images may each be empty, but not both: with empty content
     * and no images the publish is refused, while empty content with one image passes.
     */
    private void pub() {
        title = edtTitle.getText().toString();
        address = edtAddress.getText().toString();
        organizer = edtOrganizer.getText().toString();
        content = edtIntroduce.getText().toString();

        if (TextUtils.isEmpty(posterImg)) {
            QMUtil.showMsg(context, "请上传活动封面", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(title)) {
            QMUtil.showMsg(context, "请填写活动名称", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(address)) {
            QMUtil.showMsg(context, "请填写活动地址", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(organizer)) {
            QMUtil.showMsg(context, "请填写主办单位", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(content) && datasDetail.size() == 0) {
            QMUtil.showMsg(context, "文字/图片至少选填一项", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        // Preserves grid order; with no images this yields the JSON "[]".
        List<Image> images = new ArrayList<>();
        for (Map<String, ModifyPhoto> map : datasDetail) {
            images.add(map.get("path").getImage());
        }
        Gson gson = new Gson();
        String imagesJson = gson.toJson(images);

        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("address", address);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("posterImg", posterImg);
        params.put("images", imagesJson);
        params.put("content", content);
        params.put("organizer", organizer);
        params.put("video",video);

        // Dismissed in showData under tag -1, or in showError.
        tipDialog = QMUtil.showLoading(context, "发布中...");

        // Both branches use tag -1, so showData handles the reply to an update and to a new
        // publish the same way.
        if (isEdt) { // 修改活动
            params.put("id", "" + info.getId());
            getP().updateMeeting(-1, params);
        } else {//新建活动
            params.put("circleId", circleId);
            getP().pubMeeting(-1, params);
        }


    }

    /**
     * The bundle travels under the key "bundle", which initData requires; it reads "isEdt",
     * "circleId" and, when editing, "info" from it.
     */
    public static void launch(Activity activity, android.os.Bundle bundle) {
        Router.newIntent(activity)
                .to(PubMeetingActivity.class)
                .putBundle("bundle", bundle)
                .launch();
    }


    /**
     * Formats to minute precision, so seconds are dropped; the log line records the raw
     * milliseconds of the chosen date.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return format.format(date);
    }

    /**
     * Any mode other than 1 or 2 builds the picker, but a selection then changes nothing.
     */
    private void initTimePicker(final int s) {//Dialog 模式下，在底部弹出
        pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            switch (s) {
                case 1:
                    tvTimeStart.setText(getTime(date));
                    beginTime = getTime(date);
                    break;
                case 2:
                    tvTimeEnd.setText(getTime(date));
                    endTime = getTime(date);
            }

        })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .build();

        pvTime.show();

        // In dialog mode, this moves the picker content to the bottom edge at full width and gives
        // it a slide animation.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // No null check: the bundle put there by launch must be present.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        isEdt = bundle.getBoolean("isEdt", false);
        circleId = bundle.getString("circleId");
        initPhotoSelect();
        if (isEdt) {
            titleBar.setText("编辑活动");
            info = (Meeting) bundle.getSerializable("info");
            initInfo(info);
        } else {
            titleBar.setText("创建活动");
            // Both times start at the same current minute, so a new meeting never sends null times
            // even if the pickers are never opened.
            String now = getTime(new Date());
            tvTimeStart.setText(now);
            beginTime = now;
            tvTimeEnd.setText(now);
            endTime = now;
        }

    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a File list and a path list are built; Android Q and later upload by path, earlier
        // versions by File, both under tag -1106.
        if (requestCode == 1106) {//上传图片
            if (resultCode == RESULT_OK) {
                ArrayList<File> files = null;
                ArrayList<String> fileUris = null;
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null) {//上传图片
                    fileUris = new ArrayList<>();
                    files = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        files.add(new File(selectList.get(i).getPath()));
                        fileUris.add(selectList.get(i).getPath());
                    }
                }
                tipDialog = QMUtil.showLoading(context, "图片上传中...");
                if (SdkVersionUtils.checkedAndroid_Q()) {//android Q
                    getP().uploadImageFilesQ(-1106, fileUris);
                } else {
                    getP().uploadImageFiles(-1106, files);
                }

            }
        }

        if (requestCode == 1107) {//上传图片
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only cropped items are uploaded. The preview is shown before the upload
                // succeeds, while posterImg changes only when showData receives tag -1105.
                for (LocalMedia media : selectList) {
                    if (media.isCut()) {
                        File file = new File(media.getCutPath());
                        Picasso.get().load(file).into(ivPic);
                        llAdd.setVisibility(View.GONE);
                        tipDialog = QMUtil.showLoading(context, "图片上传中...");
                        getP().uploadImageFile(-1105, file);
                    }
                }

            }
        }

        if(requestCode == 1010) { // 视频选择结果
            if(resultCode == RESULT_OK) {
                // Shows the video's image at once and keeps its JSON for pub.
                Video v = (Video) data.getSerializableExtra("video");
                Picasso.get().load(v.getImageUrl()).into(ivVideo);
                ivVideoDelete.setVisibility(View.VISIBLE);
                video = GsonUtils.toJson(v);
            }
        }
    }


    @Override
    public void showError(int tag, NetError error) {
        // Ends whichever loading dialog is current, whichever request failed.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object objData) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Tag -1 covers both publish and update. On code 200 a MeetingEvent is posted on the bus
        // and the screen closes; any other code shows the server message and leaves the form open.
        if (tag == -1) {
            BaseModel data = (BaseModel) objData;
            if (data.getCode() == 200) {
                ToastUtils.showShort("发布成功");
                BusProvider.getBus().post(new MeetingEvent(102));
                finish();
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (tag == -1105) {
            // A failed cover upload leaves posterImg unchanged, even though the preview already
            // shows the new image.
            FileImage fileImages = (FileImage) objData;
            if (fileImages.getCode() == 200) {
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                // HTML escaping is disabled here in the same way as for an edited meeting's cover.
                posterImg = gson.toJson(fileImages.getResult());
            } else {
                QMUtil.showMsg(context, fileImages.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -1106) {
            FileImages fileImages = (FileImages) objData;
            if (fileImages.getCode() == 200) {
                // Uploaded images are appended after any existing ones, keeping the order pub
                // later sends.
                for (Image image : fileImages.getResult()) {
                    Map<String, ModifyPhoto> map = new HashMap<>();
                    ModifyPhoto modifyPhoto = new ModifyPhoto();
                    modifyPhoto.setLocal(false);
                    modifyPhoto.setImage(image);
                    map.put("path", modifyPhoto);
                    datasDetail.add(map);
                }
                gridDetailAdapter.notifyDataSetChanged();
            } else {
                QMUtil.showMsg(context, fileImages.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pub_meeting;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


}
