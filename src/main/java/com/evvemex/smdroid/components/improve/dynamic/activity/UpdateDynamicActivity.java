/*
 * Lets the user edit an existing post passed in as a serialized DynamicMultiple, in one of four
 * modes set by the flags isPhoto, isVideo and isLink: text only, an image grid, one video or one
 * link. initData loads the post into the views, and picker and helper screens report back through
 * onActivityResult, which flips the flags and calls resetShow to switch the attachment area and
 * buttons. On submit, pub fills the shared request map and either starts an upload first or sends
 * the update directly. Presenter replies reach showData by tag: -1 images, -2 video, -3 update, -4
 * link parsing.
 */
package com.evvemex.smdroid.components.improve.dynamic.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.net.progress.ProgressHelper;
import cn.droidlover.xdroidmvp.net.progress.ProgressListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.VideoPreviewActivity;
import com.evvemex.smdroid.components.improve.circle.activity.WebExplorerActivity;
import com.evvemex.smdroid.components.improve.circle.adapter.AddModifyImagesAdapter;
import com.evvemex.smdroid.components.improve.dynamic.event.DynamicEvent;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.model.FileImages;
import com.evvemex.smdroid.components.improve.model.FileVideo;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.model.Link;
import com.evvemex.smdroid.components.improve.model.Location;
import com.evvemex.smdroid.components.improve.model.ModifyPhoto;
import com.evvemex.smdroid.components.improve.model.ParseLink;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.net.AppUrl;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.utils.YUtils;
import com.evvemex.smdroid.widget.MyGridView;
import com.evvemex.smdroid.widget.emoji.EmoticonsKeyBoard;
import com.evvemex.smdroid.widget.emoji.SimpleCommonUtils;
import com.evvemex.smdroid.widget.oschina.progress.CircleProgressView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sj.emoji.EmojiBean;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * 编辑动态
 */
public class UpdateDynamicActivity extends XActivity<PImprove> implements IntfImproveV, FuncLayout.OnFuncKeyBoardListener, EmoticonsEditText.OnBackKeyClickListener {
    /**
     * Upload progress dialog, created anew by each uploadProgress call and dismissed when progress
     * reaches 100 or the upload reports an error.
     */
    private Dialog dialogUpload;
    private CircleProgressView progressView;
    /**
     * Read once from the launch bundle; when true, pub and the upload replies add circleId,
     * matchmakingFlag and the outsideCircleFlag checkbox state to the request.
     */
    private boolean isCircle ;

    /**
     * Taken from the post in initDynamic, and only when isCircle is true.
     */
    private String circleId;
    /**
     * The post's saved location; when non-null, pub sends it serialized to JSON under the location
     * key.
     */
    private Location location;

    //0:文字 1:图片 2:视频 3:链接

    private String link="";
    /**
     * Set only by a video picked in this screen and empty for a post whose video is already
     * stored, which is how the thumbnail click and pub tell a new local video from the existing
     * one.
     */
    private String videoPath="";
    /**
     * Mode flags. resetShow tests isPhoto first, then isLink, then isVideo, so when more than one
     * is true the earlier one decides what is shown.
     */
    private boolean isLink = false;
    private boolean isPhoto = false;
    private boolean isVideo = false;
    /**
     * pub rereads both texts from the two edit fields before sending, so these copies mainly feed
     * the screen opened from llGx.
     */
    private String supplyInfo="";
    private String demandInfo="";

    @BindView(R.id.gw)
    MyGridView gw;
    @BindView(R.id.edt_content)
    EmoticonsEditText mContent;
    @BindView(R.id.ek_bar)
    EmoticonsKeyBoard ekBar;

    @BindView(R.id.edt_apply)
    EditText edtApply;
    @BindView(R.id.edt_xu)
    EditText edtXu;
    @BindView(R.id.tv_indicator_ap)
    TextView tvIndicatorAp;
    @BindView(R.id.tv_indicator_xu)
    TextView tvIndicatorXu;

    @BindView(R.id.rl_link)
    RelativeLayout rlLink;
    @BindView(R.id.iv_link_photo)
    ImageView ivLinkPhoto;
    @BindView(R.id.tv_link_title)
    TextView tvLinkTitle;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.iv_video_thumb)
    ImageView ivVideoThumb;

    private QMUITipDialog tipDialog;
    private AddModifyImagesAdapter addModifyImagesAdapter;
    /**
     * Images in grid order. Each entry is a one-key map under "path" whose ModifyPhoto is either
     * local with a file path, when picked here, or non-local holding a server Image, when loaded
     * from the post.
     */
    private List<Map<String, ModifyPhoto>> datas = new ArrayList<>();
    /**
     * Update request parameters. The same map lives across pub calls and upload replies, so keys
     * put by an earlier attempt stay unless overwritten.
     */
    private Map<String, String> map = new HashMap<>();
    private DynamicMultiple dynamicMultiple;;
    /**
     * JSON of the image list last sent; video holds the JSON of the last uploaded video result.
     */
    private String images="";
    private String video="";
    private String trendsId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pub_dynamic;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Handles the bound views: back, publish, removing the link or video, playing the video and
     * opening the link.
     */
    @OnClick({R.id.btn_back,R.id.btn_pub,R.id.iv_link_delete,R.id.iv_video_delete,
            R.id.iv_video_thumb,R.id.ll_link})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_pub:
                pub();
                break;
            // Removing the link returns to text mode, with all three attachment buttons clickable
            // again and showing their default icons.
            case R.id.iv_link_delete:
                rlLink.setVisibility(View.GONE);
                link= "";
                isLink = false;
                ekBar.mBtnPhoto.setClickable(true);
                ekBar.mBtnVideo.setClickable(true);
                ekBar.mBtnLink.setClickable(true);
                ekBar.mBtnLink.setImageResource(R.mipmap.icon_pub_link_def);
                ekBar.mBtnPhoto.setImageResource(R.mipmap.icon_pub_photo_def);
                ekBar.mBtnVideo.setImageResource(R.mipmap.icon_pub_video_def);
                break;
            // Only isVideo is cleared here and videoPath keeps its value; with the flag off, pub
            // no longer uploads the video.
            case R.id.iv_video_delete:
                rlVideo.setVisibility(View.GONE);
                isVideo =false;
                ekBar.mBtnPhoto.setClickable(true);
                ekBar.mBtnVideo.setClickable(true);
                ekBar.mBtnLink.setClickable(true);
                ekBar.mBtnLink.setImageResource(R.mipmap.icon_pub_link_def);
                ekBar.mBtnPhoto.setImageResource(R.mipmap.icon_pub_photo_def);
                ekBar.mBtnVideo.setImageResource(R.mipmap.icon_pub_video_def);
                break;
            case R.id.iv_video_thumb:
                // An empty videoPath means no video was picked in this screen, so the post's
                // stored video URL is played.
                if (TextUtils.isEmpty(videoPath)) {
                    // 支持播放网络视频
                    VideoPreviewActivity.launch(context, dynamicMultiple.getVideoInfo().getVideoUrl());
                } else{
                    // On Android Q and later videoPath is a content Uri string: its real path only
                    // supplies a file name, and getFile copies the content into the app's external
                    // files directory so the preview gets a plain file path; a failed copy just
                    // ends this case.
                    if(SdkVersionUtils.checkedAndroid_Q()){
                        Uri fileUri = Uri.parse(videoPath);
                        String uri = getRealFilePath(context, fileUri);
                        // For example a real path ending in /DCIM/clip.mp4 splits to a last
                        // element of clip.mp4, which becomes the name of the copy.
                        String[] split = uri.split("/");
                        File file = getFile(fileUri, split[split.length-1], context);
                        if (file == null) {
                            break;
                        }
                        VideoPreviewActivity.launch(context, file.getPath());
                    }else{
                        VideoPreviewActivity.launch(context, videoPath);
                    }
                }

                break;
            case R.id.ll_link:
                Bundle bundle = new Bundle();
                Link linkObj = null;
                try {
                    // link holds Link JSON after a parse reply or initDynamic, but raw text
                    // between a 101 result and its parse reply, so a failed parse is only printed.
                    linkObj = new Gson().fromJson(link,Link.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Falls back to the raw link text when it did not parse as Link JSON.
                bundle.putString("EXTRA_URL", linkObj != null ? linkObj.getUrl() : link);
                bundle.putString("EXTRA_TITLE", "");
                WebExplorerActivity.launch(context,bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the update request. When new local images or a new video must be uploaded first, it
     * starts that upload and returns, and showData later adds the uploaded result to map and sends
     * the update under tag -3; otherwise the update is sent here.
     */
    private void pub() {
        supplyInfo = edtApply.getText().toString();
        demandInfo = edtXu.getText().toString();

        // Starts from the post's id and original type; the branches below overwrite type with 1,
        // 2, 3 or 0 as the current mode requires.
        map.put("id",dynamicMultiple.getId());
        map.put("type",dynamicMultiple.getType()+"");
        map.put("content",mContent.getText().toString());
        map.put("supplyInfo",supplyInfo);
        map.put("demandInfo",demandInfo);
        if(location!=null){
            Gson gson = new Gson();
            map.put("location",gson.toJson(location));
        }
        // With photo mode on but an empty grid nothing image-related is added and type keeps its
        // earlier value.
        if (isPhoto) {
            if (datas.size() > 0) {
                map.put("type","1");
                ArrayList<File> files = null;
                ArrayList<String> filePaths = null;
                if (datas != null) {
                    files = new ArrayList<>();
                    filePaths = new ArrayList<>();
                    for (int i = 0; i < datas.size(); i++) {
                        // Only images picked in this screen are uploaded; server images already in
                        // the post are carried over unchanged.
                        if(datas.get(i).get("path").isLocal()){
                            files.add(new File(datas.get(i).get("path").getPath()));
                            filePaths.add(datas.get(i).get("path").getPath());
                        }
                    }
                }
                if (files.size() > 0) {
                    tipDialog = QMUtil.showLoading(context, "图片上传中...");
                    // Android Q and later passes path strings instead of File objects, through a
                    // separate presenter call.
                    if(SdkVersionUtils.checkedAndroid_Q()){
                        getP().uploadImageFilesQ(-1, filePaths);
                    }else {
                        getP().uploadImageFiles(-1, files);
                    }
                    // The update is sent later from showData under tag -1, once the upload answer
                    // arrives, merged with the kept server images.
                    return;
                }else{
                    // No new image: the remaining server images are sent back directly as JSON.
                    List<Image> mImages = new ArrayList<>();
                    for (int i = 0; i < datas.size(); i++) {
                        if(!datas.get(i).get("path").isLocal()) {
                            if (!ObjectUtil.isEmpty(datas.get(i).get("path").getImage())) {
                                mImages.add(datas.get(i).get("path").getImage());
                            }
                        }
                    }
                    Gson mImgGson = new GsonBuilder().disableHtmlEscaping().create();
                    // HTML escaping is disabled so URL characters stay literal, and the required JSON
                    // escape sequences in the Gson output are kept intact.
                    images = mImgGson.toJson(mImages);
                    map.put("images",images);
                }
            }

        }
        // A video already stored leaves videoPath empty, so nothing is uploaded and the method
        // falls through to send the update.
        if (isVideo) {
            if (!TextUtils.isEmpty(videoPath)) {
                map.put("type","2");
                // Same Android Q copy as for the preview: the content Uri is copied to a local
                // file, which is then uploaded.
                if(SdkVersionUtils.checkedAndroid_Q()){
                    Uri fileUri = Uri.parse(videoPath);
                    String uri = getRealFilePath(context, fileUri);
                    String[] split = uri.split("/");
                    File file = getFile(fileUri, split[split.length-1], context);
                    // uploadProgress is called before uploadVideo, so the dialog and the progress
                    // listener already exist when the upload begins.
                    uploadProgress();
                    getP().uploadVideo(-2,file);
                }else {
                    File file = new File(videoPath);
                    uploadProgress();
                    getP().uploadVideo(-2,file);
                }
                // The update is sent from showData under tag -2 after the upload reply.
                return;
            }
        }
        //更新链接
        if (isLink) {
            // In link mode link holds the Link JSON stored by a parse reply or by initDynamic.
            map.put("link",link);
            map.put("type","3");
        }else{
            map.put("link","");
        }

        // Text-only mode sends empty video and images values together with type 0.
        if(!isLink && !isPhoto && !isVideo){
            map.put("type","0");
            map.put("video","");
            map.put("images","");
        }

        if(isCircle){
            map.put("circleId",circleId);
            map.put("matchmakingFlag",dynamicMultiple.isMatchmakingFlag()+"");
        }
        // This loading tip is dismissed again in showData or showError.
        tipDialog = QMUtil.showLoading(context, "发布中...");
        // In circle mode the state of the bar's checkbox goes out as outsideCircleFlag.
        if(isCircle){
            map.put("outsideCircleFlag",ekBar.checkBox.isChecked()+"");
            map.put("circleId",circleId);
            map.put("matchmakingFlag",dynamicMultiple.isMatchmakingFlag()+"");
        }
        getP().dynamicUpdate(-3, map);
    }

    /**
     * Shows a non-cancellable progress dialog and hooks upload progress for the video endpoint: a
     * network provider is registered for that URL and a ProgressHelper listener maps byte counts
     * to a 0 to 100 value for the circle view.
     */
    private void uploadProgress() {
        dialogUpload = new Dialog(UpdateDynamicActivity.this, R.style.da);
        View view = LayoutInflater.from(UpdateDynamicActivity.this).inflate(R.layout.dailog_upload, null);
        dialogUpload.setContentView(view);
        dialogUpload.setCanceledOnTouchOutside(false);
        progressView = view.findViewById(R.id.progressView);
        dialogUpload.show();

        // The provider is keyed by the full upload URL; of its hooks only dispatchProgressEnable
        // returns true, the rest return empty, zero, false or null.
        XApi.registerProvider(AppUrl.BASE_URL+"video/uploadVideoInfo", new NetProvider() {
            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[0];
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {

            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public long configConnectTimeoutMills() {
                return 0;
            }

            @Override
            public long configReadTimeoutMills() {
                return 0;
            }

            @Override
            public boolean configLogEnable() {
                return false;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public boolean handleError(NetError error) {
                return false;
            }

            @Override
            public boolean dispatchProgressEnable() {
                return true;
            }
        });

        ProgressHelper.get().addRequestListener(AppUrl.BASE_URL+"video/uploadVideoInfo", new ProgressListener() {
            @Override
            public void onProgress(long soFarBytes, long totalBytes) {
                // Percent of bytes sent, truncated: 512 of 2048 bytes gives 25. With totalBytes 0
                // the double division yields NaN or Infinity, which the cast turns into 0 or
                // Integer.MAX_VALUE.
                int progress = (int) (soFarBytes*100.0/totalBytes);
                Log.e("ProgressListener",soFarBytes+":"+totalBytes+":"+progress+"");
                if (dialogUpload != null) {
                    progressView.setProgress(progress);
                    // At exactly 100 the progress dialog closes, a server-processing loading tip
                    // replaces it, and the listener removes itself so later events for this URL no
                    // longer reach it.
                    if (progress == 100) {
                        dialogUpload.dismiss();
                        tipDialog = QMUtil.showLoading(context, "服务器处理中...");
                        ProgressHelper.get().delRequestListener(AppUrl.BASE_URL+"video/uploadVideoInfo", this);
                    }
                }

            }

            // On error the progress dialog is closed if showing and the listener is removed.
            @Override
            public void onError(Throwable throwable) {
                Log.e("ProgressListener1", "upload progress error", throwable);
                if (dialogUpload != null) {
                    if(dialogUpload.isShowing()){
                        dialogUpload.dismiss();
                    }
                }
                ProgressHelper.get().delRequestListener(AppUrl.BASE_URL+"video/uploadVideoInfo", this);
            }
        });
    }

    /**
     * Opens this screen; the bundle must carry a DynamicMultiple under "DynamicMultiple" and may
     * carry isCircle, both read by initData.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity)
                .to(UpdateDynamicActivity.class)
                .putBundle("bundle", bundle)
                .launch();
    }

    /**
     * Copies the post into the views. The post type picks the mode flags before resetShow, so the
     * attachment area and buttons match the post: 0 text, 1 images, 2 video, 3 link.
     */
    private void initDynamic(DynamicMultiple dynamicMultiple) {
        //0:文字 1:图片 2:视频 3:链接
        if(dynamicMultiple.getType()==0){
            isPhoto = false;
            isVideo = false;
            isLink = false;
            resetShow();

        }else if(dynamicMultiple.getType()==1){
            isPhoto = true;
            isVideo = false;
            isLink = false;
            resetShow();
            // initPhotoSelect loads the post's server images into the grid only on its first call,
            // which is this one for an image post.
            initPhotoSelect(dynamicMultiple);
        }else if(dynamicMultiple.getType()==2){
            isPhoto = false;
            isVideo = true;
            isLink = false;
            resetShow();
            // Only the thumbnail is shown; videoPath stays empty, so the stored video is played
            // from its URL and not uploaded again.
            Picasso.get()
                    .load(dynamicMultiple.getVideoInfo().getImageUrl())
                    .into(ivVideoThumb);
        }else if(dynamicMultiple.getType()==3){

            // isVideo is also set, but resetShow tests isLink before isVideo, so the link layout
            // is shown.
            isPhoto = false;
            isVideo = true;
            isLink = true;
            resetShow();
            // link keeps the post's link as Link JSON, the same form pub sends and the link click
            // parses.
            link = new Gson().toJson(dynamicMultiple.getLinkInfo());
            // The title falls back to the URL when empty.
            if(TextUtils.isEmpty(dynamicMultiple.getLinkInfo().getTitle())){
                tvLinkTitle.setText(dynamicMultiple.getLinkInfo().getUrl());
            }else{
                tvLinkTitle.setText(dynamicMultiple.getLinkInfo().getTitle());
            }
            if(!TextUtils.isEmpty(dynamicMultiple.getLinkInfo().getImageUrl())){

                ivLinkPhoto.setVisibility(View.VISIBLE);
                String imgUrl = dynamicMultiple.getLinkInfo().getImageUrl();
                Picasso.get()
                        .load(imgUrl)
                        .into(ivLinkPhoto);
            }else{
                ivLinkPhoto.setVisibility(View.GONE);
            }
        }

        // The setText calls run before the watchers are added, so the N/300 counters only change
        // on later edits and are not refreshed for the loaded text.
        this.supplyInfo = dynamicMultiple.getSupplyInfo();
        this.demandInfo = dynamicMultiple.getDemandInfo();
        edtApply.setText(supplyInfo);
        edtXu.setText(demandInfo);
        edtApply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Shows the current length against 300; for example 42 characters gives 42/300.
                tvIndicatorAp.setText(s.length()+"/300");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtXu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvIndicatorXu.setText(s.length()+"/300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mContent.setText(dynamicMultiple.getContent());
        // Both branches hide the checkbox row, overriding the VISIBLE state set earlier by
        // initEmoticonsKeyBoardBar; only circleId differs.
        if(isCircle){
            circleId =dynamicMultiple.getCircleId();
            ekBar.llCheck.setVisibility(View.INVISIBLE);
        }else{
            ekBar.llCheck.setVisibility(View.INVISIBLE);
        }

        // A saved location is shown with its name and the checked icon; otherwise the default
        // prompt and icon are restored.
        if(!ObjectUtil.isEmpty(dynamicMultiple.getLocationInfo())){
            location = dynamicMultiple.getLocationInfo();
            ekBar.tvLocation.setText(location.getName());
            ekBar.tvLocation.setTextColor(Color.parseColor("#ff456693"));
            ekBar.ivLocation.setImageResource(R.mipmap.icon_pub_location_checked);
        }else{
            ekBar.tvLocation.setText("添加地点");
            ekBar.tvLocation.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
            ekBar.ivLocation.setImageResource(R.mipmap.icon_pub_location_def);
        }
        ekBar.requestFocus();
    }

    /**
     * isCircle is read before both calls, which branch on it; initDynamic runs last, so its button
     * states and checkbox-row visibility win over the bar setup.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        isCircle = bundle.getBoolean("isCircle",false);
        dynamicMultiple = (DynamicMultiple) bundle.getSerializable("DynamicMultiple");
        initEmoticonsKeyBoardBar();
        initDynamic(dynamicMultiple);

    }

    /**
     * Creates the grid adapter once and, on that first call only, fills datas with the post's
     * server images when the post is an image post; later calls do nothing.
     */
    public void initPhotoSelect(DynamicMultiple dynamicMultiple) {
        if(addModifyImagesAdapter == null){
            addModifyImagesAdapter = new AddModifyImagesAdapter(datas, this);

            gw.setAdapter(addModifyImagesAdapter);
            gw.setOnItemClickListener((parent, view, position, id) -> {
                // At most nine images in total. A tap on any grid cell allows up to 9 minus the
                // images already added; for example, 3 images allow 6 more.
                selectPic(9-datas.size());
            });
            // An empty grid after a delete switches back to text mode by hand: grid, link and
            // video areas hidden and every attachment button enabled.
            addModifyImagesAdapter.setOnItemDeleteListener(position -> {
                if (datas.size() == 0) {
                    isPhoto = false;
                    gw.setVisibility(View.GONE);
                    rlLink.setVisibility(View.GONE);
                    link="";
                    rlVideo.setVisibility(View.GONE);
                    ekBar.mBtnPhoto.setClickable(true);
                    ekBar.mBtnVideo.setClickable(true);
                    ekBar.mBtnLink.setClickable(true);
                    ekBar.mBtnLink.setImageResource(R.mipmap.icon_pub_link_def);
                    ekBar.mBtnPhoto.setImageResource(R.mipmap.icon_pub_photo_def);
                    ekBar.mBtnVideo.setImageResource(R.mipmap.icon_pub_video_def);
                }
            });

            // Server images are added only for an image post with a non-empty image list.
            if(dynamicMultiple.getType() ==1 && !ObjectUtil.isEmpty(dynamicMultiple.getImagesInfo())){

                for (int i = 0; i <dynamicMultiple.getImagesInfo().size() ; i++) {
                    //0:文字 1:图片 2:视频 3:链接
                    Map<String, ModifyPhoto> map = new HashMap<>();
                    ModifyPhoto photo = new ModifyPhoto();
                    photo.setLocal(false);
                    photo.setImage(dynamicMultiple.getImagesInfo().get(i));
                    map.put("path",photo);
                    datas.add(map);
                    // The adapter is refreshed after each added image.
                    addModifyImagesAdapter.notifyDataSetChanged();
                }

            }
        }
    }


    /**
     * Applies the mode flags to the layout. Every non-photo mode clears datas, so switching to a
     * link or video drops picked and server images; photo mode keeps datas and hides the link and
     * video areas.
     */
    public void resetShow(){
        if(isPhoto){
            gw.setVisibility(View.VISIBLE);
            rlLink.setVisibility(View.GONE);
            // link is cleared in every mode except link mode, so a later pub sends it empty.
            link = "";
            rlVideo.setVisibility(View.GONE);
            ekBar.mBtnPhoto.setClickable(true);
            ekBar.mBtnVideo.setClickable(false);
            ekBar.mBtnLink.setClickable(false);
            ekBar.mBtnLink.setImageResource(R.mipmap.icon_pub_link_disable);
            ekBar.mBtnPhoto.setImageResource(R.mipmap.icon_pub_photo_checked);
            ekBar.mBtnVideo.setImageResource(R.mipmap.icon_pub_video_disable);
        }else if(isLink){
            // Link mode keeps link, since callers set it before resetShow.
            gw.setVisibility(View.GONE);
            datas.clear();
            rlLink.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
            ekBar.mBtnPhoto.setClickable(false);
            ekBar.mBtnVideo.setClickable(false);
            ekBar.mBtnLink.setClickable(true);
            ekBar.mBtnLink.setImageResource(R.mipmap.icon_pub_link_checked);
            ekBar.mBtnPhoto.setImageResource(R.mipmap.icon_pub_photo_disable);
            ekBar.mBtnVideo.setImageResource(R.mipmap.icon_pub_video_disable);
        }else if(isVideo){
            gw.setVisibility(View.GONE);
            datas.clear();
            rlLink.setVisibility(View.GONE);
            link="";
            rlVideo.setVisibility(View.VISIBLE);
            ekBar.mBtnPhoto.setClickable(false);
            ekBar.mBtnVideo.setClickable(true);
            ekBar.mBtnLink.setClickable(false);
            ekBar.mBtnLink.setImageResource(R.mipmap.icon_pub_link_disable);
            ekBar.mBtnPhoto.setImageResource(R.mipmap.icon_pub_photo_disable);
            ekBar.mBtnVideo.setImageResource(R.mipmap.icon_pub_video_checked);
        }else{
            gw.setVisibility(View.GONE);
            datas.clear();
            rlLink.setVisibility(View.GONE);
            link="";
            rlVideo.setVisibility(View.GONE);
            ekBar.mBtnPhoto.setClickable(true);
            ekBar.mBtnVideo.setClickable(true);
            ekBar.mBtnLink.setClickable(true);
            ekBar.mBtnLink.setImageResource(R.mipmap.icon_pub_link_def);
            ekBar.mBtnPhoto.setImageResource(R.mipmap.icon_pub_photo_def);
            ekBar.mBtnVideo.setImageResource(R.mipmap.icon_pub_video_def);
        }
    }

    /**
     * Opens the image picker allowing up to num images; the result returns to onActivityResult
     * with code 1105.
     */
    private void selectPic(int num){
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)// 主题样式
                .maxSelectNum(num)// 最大图片选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .previewImage(false)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .glideOverride(160, 160)// glide 加载宽高
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(false)// 是否压缩 true or false
                .isGif(true)// 是否显示gif图片 true or false
                .forResult(1105);//结果回调onActivityResult code
    }
    /**
     * Opens the video picker for a single video of up to 60 seconds; the result returns with code
     * 1106.
     */
    private void selectVideo(){
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_QQ_style)// 主题样式
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(1)// 单选
                .previewVideo(true)// 是否可预览视频 true or false
                .glideOverride(160, 160)// glide 加载宽高
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(false)// 是否压缩 true or false
                .videoMaxSecond(60)
                .forResult(1106);//结果回调onActivityResult code
    }

    /**
     * Binds the emoticon keyboard bar to the content field, adds the touch and back-key handlers,
     * and wires the link, photo, video and supply-demand buttons.
     */
    private void initEmoticonsKeyBoardBar() {
        SimpleCommonUtils.initEmoticonsEditText(mContent);
        ekBar.setEdt(mContent);
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener));
        ekBar.addOnFuncKeyBoardListener(this);
        mContent.setOnBackKeyClickListener(this);
        // A touch makes the field focusable again if it is not focused; returning false lets
        // normal touch handling still run.
        mContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(!mContent.isFocused()){
                    mContent.setFocusable(true);
                    mContent.setFocusableInTouchMode(true);
                }
                return false;
            }
        });
        // Both branches show the checkbox row and circle mode also checks it; initDynamic later
        // hides the row again.
        if(isCircle){
            ekBar.llCheck.setVisibility(View.VISIBLE);
            ekBar.checkBox.setChecked(true);
        }else{
            ekBar.llCheck.setVisibility(View.VISIBLE);
        }
        // Passes the current link value, which may be Link JSON or raw text.
        ekBar.getmBtnLink().setOnClickListener(v -> AddLinkActivity.launch(context,link));
        // Same limit as the grid: 9 minus the images already held.
        ekBar.getmBtnPhoto().setOnClickListener(v -> selectPic(9 - datas.size()));
        ekBar.getmBtnVideo().setOnClickListener(v -> selectVideo());
        // The current supply and demand texts are handed to that screen.
        ekBar.llGx.setOnClickListener(v -> PubDynamicGxActivity.launch(context,supplyInfo,demandInfo));

    }

    /**
     * Inserts a tapped emoji or emoticon at the cursor; the delete key goes through
     * SimpleCommonUtils.delClick and big-image emoticons do nothing.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                SimpleCommonUtils.delClick(mContent);
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == SimpleCommonUtils.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {
                    }
                } else {
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    // Entries with no text content are skipped.
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Insertion uses the selection start, so selected text is not replaced.
                    int index = mContent.getSelectionStart();
                    Editable editable = mContent.getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    @Override
    public void OnFuncPop(int height) {

    }

    @Override
    public void OnFuncClose() {

    }

    /**
     * The presenter's replies come back through showData and showError.
     */
    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Closes any loading tip and shows the error message when an error object is given.
     */
    @Override
    public void showError(int tagOrPage, NetError error) {
        if(tipDialog!=null) {
            tipDialog.dismiss();
        }
        if(error!=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Dispatches presenter replies by tag. The loading tip is dismissed first, and the upload
     * branches open a new one before sending the update under -3.
     */
    @Override
    public void showData(int tagOrPage, Object o) {
        if(tipDialog!=null) {
            tipDialog.dismiss();
        }
        if (tagOrPage == -1) {
            // Image upload reply: the grid's kept server images come first and the uploaded
            // results are appended, so 2 kept images and 3 uploads give a 5-entry list in that
            // order.
            FileImages fileImages = (FileImages) o;
            if(fileImages.getCode() == 200){
                List<?> result = fileImages.getResult();
                List<Object> mImages = new ArrayList<>();

                for (int i = 0; i < datas.size(); i++) {
                    if(!datas.get(i).get("path").isLocal()) {
                        if (!ObjectUtil.isEmpty(datas.get(i).get("path").getImage())) {
                            mImages.add(datas.get(i).get("path").getImage());
                        }
                    }
                }

                for (int i = 0; i <result.size() ; i++) {
                    mImages.add(result.get(i));
                }

                Gson mImgGson = new GsonBuilder().disableHtmlEscaping().create();
                images = mImgGson.toJson(mImages);
                map.put("images",images);
                tipDialog = QMUtil.showLoading(context, "发布中...");
                if(isCircle){
                    map.put("outsideCircleFlag",ekBar.checkBox.isChecked()+"");
                    map.put("circleId",circleId);
                    map.put("matchmakingFlag",dynamicMultiple.isMatchmakingFlag()+"");
                }
                getP().dynamicUpdate(-3, map);

            }else {
                QMUtil.showMsg(context,fileImages.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tagOrPage == -2) {
            // Video upload reply: the result is serialized without HTML escaping and stored under
            // video.
            FileVideo fileVideo = (FileVideo) o;

            if(fileVideo.getCode() == 200){
                Gson mVideoGson = new GsonBuilder().disableHtmlEscaping().create();
                video = mVideoGson.toJson(fileVideo.getResult());
                map.put("video",video);
                tipDialog = QMUtil.showLoading(context, "发布中...");
                if(isCircle){
                    map.put("outsideCircleFlag",ekBar.checkBox.isChecked()+"");
                    map.put("circleId",circleId);
                    map.put("matchmakingFlag",dynamicMultiple.isMatchmakingFlag()+"");
                }
                getP().dynamicUpdate(-3, map);

            }else {
                QMUtil.showMsg(context,fileVideo.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (tagOrPage == -3) {
            // A code of 200 counts as success: a DynamicEvent with 102 is posted on the bus and
            // the screen closes.
            BaseModel baseModel = (BaseModel) o;
            if(baseModel.getCode() == 200){
                ToastUtils.showShort("发布成功");
                BusProvider.getBus().post(new DynamicEvent(102));
                finish();
                return;
            }else{
                QMUtil.showMsg(context,baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }

        // 解析链接
        if (tagOrPage == -4) {
            // Link parse reply: the Link is stored as JSON in link, its title or else its URL is
            // shown, and its image is loaded when one is given.
            ParseLink parseLink = (ParseLink) o;
            if(parseLink.getCode() == 200){
                Link result = parseLink.getResult();
                Gson linkGson = new Gson();
                link = linkGson.toJson(result);
                if(TextUtils.isEmpty(result.getTitle())){
                    tvLinkTitle.setText(result.getUrl());
                }else{
                    tvLinkTitle.setText(result.getTitle());
                }
                if(!TextUtils.isEmpty(result.getImageUrl())){

                    ivLinkPhoto.setVisibility(View.VISIBLE);

                    String imgUrl = result.getImageUrl();

                    try {
                        // When YUtils.isHttp reports false for the trimmed image text, an http URL
                        // is built with that text as host, port -1 and an empty file; a
                        // MalformedURLException keeps the original text.
                        if(!YUtils.isHttp(result.getImageUrl().trim())){
                            URL url = new URL("http",result.getImageUrl().trim(), -1,"");
                            imgUrl = url.toString();
                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    Picasso.get()
                            .load(imgUrl)
                            .into(ivLinkPhoto);
                }else{
                    ivLinkPhoto.setVisibility(View.GONE);
                }
            }else {
                QMUtil.showMsg(context,parseLink.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
    }

    @Override
    public void onBackKeyClick() {
        // When the emoticon function panel is shown, the back key closes it by resetting the bar,
        // with the pre-IME lock flag set first.
        if (ekBar.mLyKvml.isShown()) {
            ekBar.mDispatchKeyEventPreImeLock = true;
            ekBar.reset();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard bar is reset whenever the screen pauses.
        ekBar.reset();
    }

    /**
     * Receives results by request code: 101 a link, 102 location state, 103 supply and demand
     * texts, 1105 picked images, 1106 a picked video.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned text becomes link and link mode is shown; it is replaced by Link JSON when
        // the -4 parse reply arrives.
        if(requestCode == 101 && resultCode== Activity.RESULT_OK){
            this.link = data.getStringExtra("link");
            isVideo = false;
            isLink= true;
            isPhoto = false;
            resetShow();
            // Placeholder title until the parse reply.
            tvLinkTitle.setText("正在解析...");
            // A separate local map is used, so the update parameters in the field are untouched.
            Map<String,String> map = new HashMap<>();
            map.put("url",link);
            getP().parseLink(-4, map);
        }
        if(requestCode == 102 && resultCode== Activity.RESULT_OK){
            Bundle bundle = data.getBundleExtra("bundle");
            // Only the label colour and icon follow isLocation; the location field itself is not
            // changed here.
            boolean isLocation = bundle.getBoolean("isLocation");
            if(isLocation){
                ekBar.tvLocation.setTextColor(Color.parseColor("#ff456693"));
                ekBar.ivLocation.setImageResource(R.mipmap.icon_pub_location_checked);
            }else{
                ekBar.tvLocation.setText("添加地点");
                ekBar.tvLocation.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                ekBar.ivLocation.setImageResource(R.mipmap.icon_pub_location_def);
            }
        }
        // Code 103 returns the edited supply and demand texts, which are written into the two
        // edit fields that pub() reads.
        if(requestCode == 103 && resultCode== Activity.RESULT_OK){
            Bundle bundle = data.getBundleExtra("bundle");
            supplyInfo = bundle.getString("supplyInfo");
            demandInfo = bundle.getString("demandInfo");
            edtApply.setText(supplyInfo);
            edtXu.setText(demandInfo);
        }
        // Switches to photo mode, then appends each picked image as a local entry after any images
        // already held.
        if(requestCode == 1105 && resultCode== Activity.RESULT_OK){
            List<LocalMedia> selectPhoto = PictureSelector.obtainMultipleResult(data);
            isVideo = false;
            isLink = false;
            isPhoto = true;
            resetShow();
            // Creates the grid adapter when the post was not an image post; an image post already
            // got its adapter and server images from initDynamic.
            initPhotoSelect(dynamicMultiple);

            for (int i = 0; i < selectPhoto.size(); i++) {
                //0:文字 1:图片 2:视频 3:链接
                Map<String, ModifyPhoto> map = new HashMap<>();
                ModifyPhoto photo = new ModifyPhoto();
                // Picked images are marked local so pub uploads them.
                photo.setLocal(true);
                photo.setPath(selectPhoto.get(i).getPath());
                map.put("path",photo);
                datas.add(map);
            }
            addModifyImagesAdapter.notifyDataSetChanged();
        }

        // Only entries whose MIME type maps to video are used; each sets video mode, records
        // videoPath and loads a 300 by 300 center-cropped thumbnail.
        if(requestCode == 1106 && resultCode== Activity.RESULT_OK){
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia:selectList) {
                if(PictureMimeType.getMimeType(localMedia.getMimeType()) == PictureMimeType.ofVideo()){
                    isVideo = true;
                    isLink= false;
                    isPhoto = false;
                    resetShow();
                    videoPath= localMedia.getPath();

                    // On Android Q and later the path is a content Uri string; otherwise it is a
                    // file path turned into a file Uri.
                    if(SdkVersionUtils.checkedAndroid_Q()){
                        Glide.with(context).load(Uri.parse(localMedia.getPath()))
                                .asBitmap()
                                .centerCrop()
                                .placeholder(R.color.c10)
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .override(300,300)
                                .into(ivVideoThumb);
                    }else{
                        Glide.with(context).load(Uri.fromFile(new File(localMedia.getPath())))
                                .asBitmap()
                                .centerCrop()
                                .placeholder(R.color.c10)
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .override(300,300)
                                .into(ivVideoThumb);
                    }
                }
            }

        }
    }
    /**
     * 将 Uri 转换成文件路径
     */
    public static String getRealFilePath(final Context context, final Uri imageUrl) {
        // Returns null for a null Uri. With no scheme or the file scheme the Uri's path is
        // returned; with the content scheme the MediaStore DATA column of the first row is read;
        // any other scheme, a null cursor, no rows or a missing column give null.
        if (null == imageUrl) {
            return null;
        }
        final String scheme = imageUrl.getScheme();
        String data = null;
        if (scheme == null)
            data = imageUrl.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = imageUrl.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(imageUrl, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }
    /**
     * Copies the content behind uri into a file named name in the app's external files directory,
     * overwriting any file of that name, and returns it; on IOException the trace is printed and
     * null is returned.
     */
    public static File getFile(Uri uri,String name ,Context context) {
        File file = null;
        File fileDir =  context.getExternalFilesDir(null);

        File target = new File(fileDir, name);
        try {
            /* 把源文件复制到当前文件 */
            byte[] buffer = new byte[1024];
            int len;
            /*  uri数据存入file文件  */

            FileOutputStream outputStream = new FileOutputStream(target);
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            // Each read fills at most 1024 bytes, so a 2500-byte stream needs at least three
            // reads, such as 1024, 1024 and 452, before read returns -1.
            while ((len=inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.close();
            inputStream.close();

            return target;
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached only after an IOException, so the result is null.
        return file;

    }
}
