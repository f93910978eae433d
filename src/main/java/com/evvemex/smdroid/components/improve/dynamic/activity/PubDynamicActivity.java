/*
 * Runs the screen for composing a post: required text content, optional supply and demand text,
 * and at most one attachment kind (a grid of images, a single video or a parsed link), plus circle
 * options. The isPhoto, isLink and isVideo flags hold the attachment mode; onActivityResult sets
 * them from picker, link and location results, and resetShow turns the current flag into grid,
 * card and toolbar button state. Publishing in pub() gathers the text and mode into the shared
 * map, packs it with attachment paths into a Bundle, passes it to
 * PubDynamicService.startActionPublish and closes the screen. Presenter replies arrive in showData
 * by tag: upload replies chain into publish requests with the same map, and link parse replies
 * fill the link card.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.evvemex.smdroid.components.improve.dynamic.event.DynamicEvent;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleDetail;
import com.evvemex.smdroid.components.improve.dynamic.service.PubDynamicService;
import com.evvemex.smdroid.components.improve.dynamic.service.SerializableHashMap;
import com.evvemex.smdroid.components.improve.dynamic.service.SerializableListFile;
import com.evvemex.smdroid.components.improve.dynamic.service.SerializableListString;
import com.evvemex.smdroid.components.improve.model.FileImages;
import com.evvemex.smdroid.components.improve.model.FileVideo;
import com.evvemex.smdroid.components.improve.model.Link;
import com.evvemex.smdroid.components.improve.model.Location;
import com.evvemex.smdroid.components.improve.model.ParseLink;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.my.adapter.GridViewAddImagesAdapter;
import com.evvemex.smdroid.net.AppUrl;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.evvemex.smdroid.widget.MyGridView;
import com.evvemex.smdroid.widget.emoji.EmoticonsKeyBoard;
import com.evvemex.smdroid.widget.emoji.SimpleCommonUtils;
import com.evvemex.smdroid.widget.oschina.progress.CircleProgressView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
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

// 发布动态界面
public class PubDynamicActivity  extends XActivity<PImprove> implements IntfImproveV, FuncLayout.OnFuncKeyBoardListener, EmoticonsEditText.OnBackKeyClickListener {

    /**
     * Besides the emoticon panel, this bar owns the photo, video and link buttons, the circle
     * checkbox and the location views that the rest of the activity reads and restyles.
     */
    @BindView(R.id.ek_bar)
    EmoticonsKeyBoard ekBar;
    /**
     * Supply text; pub() sends it as supplyInfo only in the text and link branch and only when
     * non-empty.
     */
    @BindView(R.id.edt_apply)
    EditText edtApply;
    /**
     * Demand text, handled like edtApply but sent as demandInfo.
     */
    @BindView(R.id.edt_xu)
    EditText edtXu;
    /**
     * Main post body; pub() refuses to publish while it is empty.
     */
    @BindView(R.id.edt_content)
    EmoticonsEditText mContent;
    /**
     * Shows the live character count of edtApply as "n/300"; the count is only displayed, not
     * enforced, here.
     */
    @BindView(R.id.tv_indicator_ap)
    TextView tvIndicatorAp;
    @BindView(R.id.tv_indicator_xu)
    TextView tvIndicatorXu;

    /**
     * Empty when there is no link, the raw URL from AddLinkActivity while parsing is pending, then
     * the Gson JSON of the parsed Link after a successful parse.
     */
    private String link = "";
    /**
     * Set from the video picker result; on Android Q and above it is used as a Uri string, below
     * it as a plain file path.
     */
    private String videoPath = "";
    /**
     * Grid of chosen images, shown only in photo mode.
     */
    @BindView(R.id.gw)
    MyGridView gw;
    /**
     * Link preview card, filled from the tag -4 parse reply.
     */
    @BindView(R.id.rl_link)
    RelativeLayout rlLink;
    @BindView(R.id.tv_link_title)
    TextView tvLinkTitle;
    @BindView(R.id.iv_link_photo)
    ImageView ivLinkPhoto;
    /**
     * Video thumbnail card; tapping the thumbnail opens a preview.
     */
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.iv_video_thumb)
    ImageView ivVideoThumb;
    /**
     * Area hidden for inner-circle posts and shown otherwise.
     */
    @BindView(R.id.lll_gx)
    LinearLayout lllGx;

    /**
     * Attachment mode flags. Each setter in onActivityResult sets exactly one of them to true and
     * the other two to false, and the delete and parse-failure paths only clear them, so at most
     * one is true at a time.
     */
    private boolean isLink = false;
    private boolean isPhoto = false;
    private boolean isVideo = false;

    /**
     * images and video hold the JSON of upload replies before they go into map under the same
     * keys.
     */
    private String supplyInfo = "", demandInfo = "", images = "", video = "";

    /**
     * Adapter backed by the datas list itself, so changes to datas appear after
     * notifyDataSetChanged.
     */
    private GridViewAddImagesAdapter gridViewAddImagesAdapter;

    /**
     * Chosen images, each a map with the single key "path". Its size sets how many more the picker
     * allows, keeping the total at 9.
     */
    private List<Map<String, Object>> datas = new ArrayList<>();

    /**
     * Request parameters shared by pub() and showData. Nothing in this class clears it, so keys
     * from an earlier attempt stay until they are overwritten.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * Both come from the launch bundle; in circle mode pub() and showData add circleId and the
     * circle flags to map.
     */
    private String circleId;
    private boolean isCircle;

    /**
     * Loading dialog. showError and showData dismiss it first thing, so a new one can be shown for
     * a chained request.
     */
    private QMUITipDialog tipDialog;

    /**
     * Read only when isInner is set; pub() then sends it as innerCircleId.
     */
    private String innerId;
    private boolean isInner;

    /**
     * Upload dialog and its progress ring, created in uploadProgress and driven by its progress
     * listener.
     */
    private Dialog dialogUpload;
    private CircleProgressView progressView;

    /**
     * When non-null, pub() adds it to map as Gson JSON under "location" in the text and link
     * branch.
     */
    private Location location;

    /**
     * The caller's bundle travels under the "bundle" extra, which initData reads for circleId,
     * isCircle, isInner and innerId, so screens must be opened through this method or an
     * equivalent intent.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity).to(PubDynamicActivity.class).putBundle("bundle",bundle).launch();
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Expects the "bundle" extra to be present. The flags must be read before
     * initEmoticonsKeyBoardBar, which uses isCircle to show or hide the circle checkbox.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        circleId = bundle.getString("circleId");

        isCircle = bundle.getBoolean("isCircle",false);

        isInner = bundle.getBoolean("isInner",false);
        if (isInner){//圈内发布时隐藏该区域
            innerId = bundle.getString("innerId");
            lllGx.setVisibility(View.GONE);
            Log.e("df","df");
        }else{
            lllGx.setVisibility(View.VISIBLE);
            Log.e("df","df1");
        }

        // The keyboard bar must be wired before initPhotoSelect, whose delete listener restyles
        // the bar's buttons.
        initEmoticonsKeyBoardBar();
        initPhotoSelect();
    }

    /**
     * On the first call isPhoto is still false, so the grid starts hidden until images are picked.
     */
    public void initPhotoSelect() {
        if (isPhoto) {
            gw.setVisibility(View.VISIBLE);
        } else {
            gw.setVisibility(View.GONE);
        }
        gridViewAddImagesAdapter = new GridViewAddImagesAdapter(datas, this);
        gw.setAdapter(gridViewAddImagesAdapter);
        // A tap on any grid cell lets the picker add up to 9 minus the images already added. For
        // example, with 3 images 6 more.
        gw.setOnItemClickListener((adapterView, view, position, id) -> {
            //按点击位置计算还能选择的图片数
            selectPic(9 - datas.size());
        });
        //图片全部删除后恢复各按钮状态
        gridViewAddImagesAdapter.setOnItemDeleteListener(position -> {
            // Runs after a delete has left the grid empty: every attachment button is enabled
            // again with its default icon, and the link and video areas are hidden. isPhoto stays
            // true, but pub() also checks datas.size() > 0, so an empty grid falls through to the
            // text branch.
            if (datas.size() == 0) {
                gw.setVisibility(View.GONE);
                rlLink.setVisibility(View.GONE);
                link = "";
                rlVideo.setVisibility(View.GONE);
                ekBar.getmBtnPhoto().setClickable(true);
                ekBar.getmBtnVideo().setClickable(true);
                ekBar.mBtnLink.setClickable(true);
                ekBar.getmBtnLink().setImageResource(R.mipmap.icon_pub_link_def);
                ekBar.getmBtnPhoto().setImageResource(R.mipmap.icon_pub_photo_def);
                ekBar.getmBtnVideo().setImageResource(R.mipmap.icon_pub_video_def);
            }
        });
    }

    /**
     * Applies the mode flags to the UI, checked in the order photo, link, video. With all three
     * false it changes nothing. Link and video modes empty datas, photo and video modes drop link,
     * and link mode keeps link because it has just been set.
     */
    public void resetShow() {
        if (isPhoto) {
            gw.setVisibility(View.VISIBLE);
            rlLink.setVisibility(View.GONE);
            link = "";
            rlVideo.setVisibility(View.GONE);
            ekBar.getmBtnPhoto().setClickable(true);
            // In photo mode the photo button stays clickable so more images can be added while the
            // others are locked.
            ekBar.getmBtnVideo().setClickable(false);
            ekBar.getmBtnLink().setClickable(false);
            ekBar.getmBtnLink().setImageResource(R.mipmap.icon_pub_link_disable);
            ekBar.getmBtnPhoto().setImageResource(R.mipmap.icon_pub_photo_checked);
            ekBar.getmBtnVideo().setImageResource(R.mipmap.icon_pub_video_disable);
        }
        if (isLink) {
            gw.setVisibility(View.GONE);
            datas.clear();
            rlLink.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
            ekBar.getmBtnPhoto().setClickable(false);
            ekBar.getmBtnVideo().setClickable(false);
            // The link button stays clickable so the link can be edited again.
            ekBar.getmBtnLink().setClickable(true);
            ekBar.getmBtnLink().setImageResource(R.mipmap.icon_pub_link_checked);
            ekBar.getmBtnPhoto().setImageResource(R.mipmap.icon_pub_photo_disable);
            ekBar.getmBtnVideo().setImageResource(R.mipmap.icon_pub_video_disable);
        }
        if (isVideo) {
            gw.setVisibility(View.GONE);
            datas.clear();
            rlLink.setVisibility(View.GONE);
            link = "";
            rlVideo.setVisibility(View.VISIBLE);
            ekBar.getmBtnPhoto().setClickable(false);
            // The video button stays clickable so the chosen video can be replaced.
            ekBar.getmBtnVideo().setClickable(true);
            ekBar.getmBtnLink().setClickable(false);
            ekBar.getmBtnLink().setImageResource(R.mipmap.icon_pub_link_disable);
            ekBar.getmBtnPhoto().setImageResource(R.mipmap.icon_pub_photo_disable);
            ekBar.getmBtnVideo().setImageResource(R.mipmap.icon_pub_video_checked);
        }
    }

    /**
     * Picks the post type from the mode: "0" for text, "1" for images, "2" for video, "3" for
     * link. Only one of the three branches runs, and each branch ends the activity once the
     * service has been started.
     */
    private void pub() {
        Bundle bundle = new Bundle();
        supplyInfo = edtApply.getText().toString();
        demandInfo = edtXu.getText().toString();
        String content = mContent.getText().toString();

        if (isInner){
            // Inner-circle posts add their circle id before the common keys.
            map.put("innerCircleId",innerId);
        }
        // Defaults to "true"; in circle mode the next block overwrites it with the checkbox state,
        // so an unchecked box sends "false".
        map.put("outsideCircleFlag","true");
        map.put("type","0");
        if (isCircle){
            map.put("outsideCircleFlag",ekBar.checkBox.isChecked()+"");
            map.put("circleId",circleId);
            map.put("matchmakingFlag","false");
        }
        
        //组装发布请求的参数，交给后台服务发布
        if (TextUtils.isEmpty(content)) {
            // Returns without publishing; any keys already put into map stay there and are
            // overwritten on the next try.
            QMUtil.showMsg(context, "需填写内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
        } else {
            map.put("content",content);
            // The image branch needs both photo mode and at least one image. Otherwise control
            // falls to the later branches.
            if (isPhoto&&datas.size()>0) {
                map.put("type","1");
                ArrayList<File> files = null;
                ArrayList<String> path = null;
                if (datas != null) {
                    files = new ArrayList<>();
                    path = new ArrayList<>();
                    // Builds a File list and a path list in the same order as datas, one entry per
                    // image.
                    for (int i = 0; i < datas.size(); i++) {
                        files.add(new File(datas.get(i).get("path").toString()));
                        path.add(datas.get(i).get("path").toString());
                    }
                }
                SerializableHashMap hashMap = new SerializableHashMap();
                hashMap.setMap(map);
                // Each branch spells these bundle keys out in full, so a renamed key must be
                // changed in every branch.
                bundle.putSerializable("com.evvemex.smdroid.components.improve.dynamic.service.receiver.REQUEST_PARAMS",hashMap);

                SerializableListFile serializableListFile = new SerializableListFile();
                serializableListFile.setFiles(files);
                SerializableListString serializableListString = new SerializableListString();
                serializableListString.setPaths(path);
                bundle.putSerializable("com.evvemex.smdroid.components.improve.dynamic.service.receiver.PATH_LIST",serializableListString);
                // Always true inside this branch because it repeats the branch condition.
                bundle.putBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_PHOTO",isPhoto&&datas.size()>0);
                bundle.putSerializable("com.evvemex.smdroid.components.improve.dynamic.service.receiver.FILE_LIST",serializableListFile);
                bundle.putBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_CIRCLE",isCircle);
                bundle.putBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_INNER",isInner);
                PubDynamicService.startActionPublish(context,bundle);
                finish();
            } else if (isVideo&&!TextUtils.isEmpty(videoPath)) {
                map.put("type","2");
                SerializableHashMap hashMap = new SerializableHashMap();
                hashMap.setMap(map);
                bundle.putSerializable("com.evvemex.smdroid.components.improve.dynamic.service.receiver.REQUEST_PARAMS",hashMap);
                // Always true here for the same reason; video posts send the path string instead
                // of file lists.
                bundle.putBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_VIDEO",isVideo&&!TextUtils.isEmpty(videoPath));
                bundle.putString("com.evvemex.smdroid.components.improve.dynamic.service.receiver.VIDEO_PATH",videoPath);
                bundle.putBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_CIRCLE",isCircle);
                bundle.putBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_INNER",isInner);
                PubDynamicService.startActionPublish(context,bundle);
                finish();

            } else {
                // Empty fields are left out of map rather than sent as empty strings.
                if (!TextUtils.isEmpty(supplyInfo)){
                    map.put("supplyInfo",supplyInfo);
                }if (!TextUtils.isEmpty(demandInfo)){
                    map.put("demandInfo",demandInfo);
                }
                // Sends whatever link holds at this moment: the parsed JSON if tag -4 has
                // answered, otherwise the raw URL.
                if (isLink) {
                    map.put("link",link);
                    map.put("type","3");
                }
                if (location!=null){
                    Gson gson = new Gson();
                    map.put("location",gson.toJson(location));
                }
                SerializableHashMap hashMap = new SerializableHashMap();
                hashMap.setMap(map);
                bundle.putSerializable("com.evvemex.smdroid.components.improve.dynamic.service.receiver.REQUEST_PARAMS",hashMap);
                // In this branch both flags are always false, because either condition being true
                // would have selected an earlier branch, given that at most one mode flag is true.
                bundle.putBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_VIDEO",isVideo&&!TextUtils.isEmpty(videoPath));
                bundle.putBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_PHOTO",isPhoto&&datas.size()>0);
                bundle.putBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_CIRCLE",isCircle);
                bundle.putBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_INNER",isInner);
                PubDynamicService.startActionPublish(context,bundle);
                finish();
            }
        }
    }

    /**
     * Registers a network provider with progress dispatch turned on for the video upload URL, then
     * a progress listener keyed by the same URL, and shows a modal upload dialog that outside taps
     * do not close.
     */
    private void uploadProgress(){
        dialogUpload = new Dialog(this,R.style.da);
        View view = LayoutInflater.from(this).inflate(R.layout.dailog_upload,null);
        dialogUpload.setContentView(view);
        dialogUpload.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
        progressView = view.findViewById(R.id.progressView);
        dialogUpload.show();
        XApi.registerProvider(AppUrl.BASE_URL + "video/uploadVideoInfo", new NetProvider() {
            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[0];//不添加拦截器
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
            public boolean handleError(NetError error) {//统一异常处理
                return false;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public boolean configLogEnable() {
                return false;
            }

            /**
             * 是否监听上传进度
             */
            @Override
            public boolean dispatchProgressEnable() {
                return true;
            }
        });
        ProgressHelper.get().addRequestListener(AppUrl.BASE_URL + "video/uploadVideoInfo", new ProgressListener() {
            @Override
            public void onProgress(long soFarBytes, long totalBytes) {
                // Percentage from bytes sent, for example 512 of 2048 bytes gives 25. With
                // totalBytes of 0 the double division gives NaN or infinity, which casts to 0 or
                // Integer.MAX_VALUE.
                int progress = (int) (soFarBytes * 100d / totalBytes);
                Log.e("ProgressListener", soFarBytes + ":" + totalBytes + ":" + progress);
                if (dialogUpload!=null){
                    progressView.setProgress(progress);
                    //如果进度是100
                    if (progress==100){
                        dialogUpload.dismiss();
                        tipDialog = QMUtil.showLoading(context,"服务器处理中...");
                        ProgressHelper.get().delRequestListener(AppUrl.BASE_URL + "video/uploadVideoInfo", this);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the dialog is closed if it is showing and the listener unregisters
                // itself, as on completion.
                Log.e("ProgressListener1", "upload progress error", e);
                if (dialogUpload!=null&&dialogUpload.isShowing()){
                    dialogUpload.dismiss();
                }
                ProgressHelper.get().delRequestListener(AppUrl.BASE_URL + "video/uploadVideoInfo", this);
            }
        });
    }

    /**
     * number is the count of free slots out of 9. Request code 1105 is matched in
     * onActivityResult, which adds the chosen images to datas.
     */
    private void selectPic(int number) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(number)
                .imageSpanCount(4)
                .previewImage(false)
                .isCamera(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .imageFormat(".png")//拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)
                .compress(false)
                .isGif(true)
                .forResult(1105);
    }

    /**
     * Single-choice video picker; request code 1106 is matched in onActivityResult.
     */
    private void selectVideo() {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewVideo(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .isCamera(true)
                .imageFormat(".png")//拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)
                .compress(false)
                .forResult(1106);
    }

    /**
     * Connects the keyboard bar to mContent, installs the emoticon adapter and the back-key and
     * panel listeners, and binds the three attachment buttons.
     */
    private void initEmoticonsKeyBoardBar() {
        SimpleCommonUtils.initEmoticonsEditText(mContent);
        ekBar.setEdt(mContent);
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener));
        ekBar.addOnFuncKeyBoardListener(this);
        mContent.setOnBackKeyClickListener(this);

        // Returns false so the EditText still handles the touch itself (cursor, soft keyboard);
        // the listener only makes it focusable on the first touch.
        mContent.setOnTouchListener((v, event) -> {
            if(!mContent.isFocused()) {
                mContent.setFocusable(true);
                mContent.setFocusableInTouchMode(true);
            }
            return false;
        });

        // In circle mode the outside-circle checkbox starts checked; otherwise it is INVISIBLE,
        // which keeps its layout space.
        if (isCircle){//是圈子模式
            ekBar.llCheck.setVisibility(View.VISIBLE);
            ekBar.checkBox.setChecked(true);
        }else{
            ekBar.llCheck.setVisibility(View.INVISIBLE);
        }
        ekBar.getmBtnLink().setOnClickListener(v -> {
            // Passes the current link so it can be edited; the result comes back in
            // onActivityResult as request 101.
            AddLinkActivity.launch(context, link);
        });
        ekBar.getmBtnPhoto().setOnClickListener(v -> {
            // Same limit as a grid tap, for example 4 images already chosen allows 5 more.
            selectPic(9 - datas.size());
        });
        ekBar.getmBtnVideo().setOnClickListener(v -> {
            selectVideo();
        });
        edtApply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Counts characters after each change, for example 12 characters shows "12/300".
                tvIndicatorAp.setText(sequence.length() + "/300");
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
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                tvIndicatorXu.setText(sequence.length() + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The delete key removes through SimpleCommonUtils.delClick. Big-image emoticons are ignored,
     * and emoji or emoticon text is inserted at the cursor.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {

        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if(isDelBtn) {
                SimpleCommonUtils.delClick(mContent);
            } else {
                if(o == null) {
                    return;
                }
                if(actionType == SimpleCommonUtils.EMOTICON_CLICK_BIGIMAGE) {
                    if(o instanceof EmoticonEntity) {
                    }
                } else {
                    String content = null;
                    if(o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if(o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity)o).getContent();
                    }

                    if(TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserts at the selection start without replacing any selected text.
                    int index = mContent.getSelectionStart();
                    Editable editable = mContent.getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    /**
     * Shows the error and leaves map, the flags and the attachments as they were, so the user can
     * retry.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * The tag tells which request answered: -1 image upload, -2 video upload, -3 circle
     * publish, -5 non-circle publish, -4 link parse. -1 and -2 chain straight into a publish
     * request with the same map.
     */
    @Override
    public void showData(int tag, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (tag == -3) {//发布圈子内动态
            // The presenter is expected to deliver a BaseModel for tag -3; the cast depends on
            // that pairing.
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode() == 200) {
                ToastUtils.showShort("发布成功");
                // The -3 path posts the event with no post attached, while -5 also attaches the
                // created post.
                DynamicEvent event = new DynamicEvent(101);
                BusProvider.getBus().post(event);
                finish();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -1) {
            FileImages fileImages = (FileImages) o;
            if (fileImages.getCode() == 200) {
                // disableHtmlEscaping keeps characters such as = and & literal in the JSON instead
                // of turning them into Unicode escapes.
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                //获取图片的list列表，对他进行解析，生成josn串保存之后发送到后台
                images = gson.toJson(fileImages.getResult());
                map.put("images",images);

                tipDialog = QMUtil.showLoading(context, "发布中...");
                // The circle keys are put again here because this request path does not go through
                // pub().
                if (isCircle){
                    map.put("outsideCircleFlag",ekBar.checkBox.isChecked()+"");
                    map.put("circleId",circleId);
                    map.put("matchmakingFlag","false");
                    getP().pubDynamicInCircle(-3, map);
                }else{
                    getP().pubDynamicOut(-5, map);
                }
            } else {
                QMUtil.showMsg(context, fileImages.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -2) {
            FileVideo fileVideo = (FileVideo) o;
            if (fileVideo.getCode() == 200) {
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                //将视频结果生成json串保存之后发送到后台
                video = gson.toJson(fileVideo.getResult());
                map.put("video",video);
                tipDialog = QMUtil.showLoading(context, "发布中...");
                if (isCircle){
                    map.put("outsideCircleFlag",ekBar.checkBox.isChecked()+"");
                    map.put("circleId",circleId);
                    map.put("matchmakingFlag","false");
                    getP().pubDynamicInCircle(-3, map);
                }else{
                    getP().pubDynamicOut(-5, map);
                }
            } else {
                QMUtil.showMsg(context, fileVideo.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -5) {//发布非圈子内的动态
            DynamicMultipleDetail dynamicMultipleDetail = (DynamicMultipleDetail) o;
            // Reply for a post outside a circle; on success the returned post travels with the
            // event.
            if (dynamicMultipleDetail.getCode() == 200) {
                ToastUtils.showShort("发布成功");
                DynamicEvent event = new DynamicEvent(101);
                event.setDynamicMultiple(dynamicMultipleDetail.getResult());
                BusProvider.getBus().post(event);
                finish();
            } else {
                QMUtil.showMsg(context, dynamicMultipleDetail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -4) {
            ParseLink parseLink = (ParseLink) o;
            if (parseLink.getCode()==200){
                Link result = parseLink.getResult();
                // Stored as JSON so the ll_link click can read the parsed URL back.
                link = new Gson().toJson(result);
                // Falls back to the raw URL when the page has no title.
                if (TextUtils.isEmpty(result.getTitle())){
                    tvLinkTitle.setText(result.getUrl());
                }else{
                    tvLinkTitle.setText(result.getTitle());
                }
                // The preview image is shown only when the parse returned an image URL, and hidden
                // otherwise.
                if (!TextUtils.isEmpty(result.getImageUrl())){
                    ivLinkPhoto.setVisibility(View.VISIBLE);
                    String imageUrl = result.getImageUrl();
                    Picasso.get().load(imageUrl).into(ivLinkPhoto);
                }else{
                    ivLinkPhoto.setVisibility(View.GONE);
                }
            }else{
                // With all flags false, resetShow changes nothing, so the link text and link card
                // are cleared here directly.
                isVideo = false;
                isLink = false;
                isPhoto = false;
                resetShow();
                link = "";
                rlLink.setVisibility(View.GONE);
                QMUtil.showMsg(context,parseLink.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pub_dynamic;
    }

    @Override
    public boolean useEventBus() {
        // Tells the base activity that this screen takes part in the event bus.
        return true;
    }

    @Override
    public void onBackKeyClick() {
        // When the function panel is open, back first locks pre-IME key dispatch and resets the
        // bar, closing the panel instead of leaving it.
        if (ekBar.mLyKvml.isShown()) {
            ekBar.mDispatchKeyEventPreImeLock = true;
            ekBar.reset();
        }
    }

    @OnClick({R.id.btn_back, R.id.ll_link, R.id.iv_link_delete, R.id.iv_video_delete, R.id.btn_pub,R.id.iv_video_thumb})
    public void click(View view) {
        // One handler for every click bound through @OnClick, switched on the view id.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_pub:
                pub();
                break;
            case R.id.ll_link:
                Bundle bundle = new Bundle();
                Gson gson = new Gson();
                // Expects link to hold the JSON written by a successful parse response; while the
                // parse is still pending it holds the raw URL, which is used directly.
                Link parsedLink = null;
                // A raw URL is not a JSON object, so parsing it throws JsonSyntaxException, which
                // is caught here.
                try {
                    parsedLink = gson.fromJson(link, Link.class);
                } catch (JsonSyntaxException e) {
                    parsedLink = null;
                }
                // Uses the parsed Link's url when one was read, otherwise the stored string as it
                // is; the title is left empty.
                bundle.putString("EXTRA_URL", parsedLink != null ? parsedLink.getUrl() : link);
                bundle.putString("EXTRA_TITLE", "");
                WebExplorerActivity.launch(context, bundle);
                break;
            case R.id.iv_link_delete:
                // Leaves link mode and unlocks all three attachment buttons with their default
                // icons.
                rlLink.setVisibility(View.GONE);
                link = "";
                isLink = false;
                ekBar.getmBtnPhoto().setClickable(true);
                ekBar.getmBtnVideo().setClickable(true);
                ekBar.getmBtnLink().setClickable(true);
                ekBar.getmBtnLink().setImageResource(R.mipmap.icon_pub_link_def);
                ekBar.getmBtnPhoto().setImageResource(R.mipmap.icon_pub_photo_def);
                ekBar.getmBtnVideo().setImageResource(R.mipmap.icon_pub_video_def);
                break;
            case R.id.iv_video_delete:
                // videoPath is kept, but with isVideo false pub() no longer takes the video
                // branch.
                rlVideo.setVisibility(View.GONE);
                isVideo = false;
                ekBar.getmBtnPhoto().setClickable(true);
                ekBar.getmBtnVideo().setClickable(true);
                ekBar.getmBtnLink().setClickable(true);
                ekBar.getmBtnLink().setImageResource(R.mipmap.icon_pub_link_def);
                ekBar.getmBtnPhoto().setImageResource(R.mipmap.icon_pub_photo_def);
                ekBar.getmBtnVideo().setImageResource(R.mipmap.icon_pub_video_def);
                break;
            case R.id.iv_video_thumb:
                // On Android Q and above videoPath is a Uri string. Its file name is taken from
                // the resolved path, for example ".../DCIM/a.mp4" gives "a.mp4", and the content
                // is copied into app storage so the preview gets a real file path.
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    //通过视频路径拿到视频
                    //获取文件名
                    String realFilePath = getRealFilePath(context, Uri.parse(videoPath));
                    String[] split = realFilePath.split("/");
                    String s = split[split.length - 1];
                    //视频路径是uri字符串，需要先复制成本地文件
                    File file = getFile(Uri.parse(videoPath), s, context);
                    // A failed copy simply does not open the preview.
                    if (file == null) {
                        break;
                    }
                    String path = file.getPath();
                    VideoPreviewActivity.launch(context, path);
                } else {
                    VideoPreviewActivity.launch(context, videoPath);
                }
                break;
        }
    }


    /**
     * Request codes: 101 link entry, 102 location, 1105 images, 1106 video. Each acts only on
     * RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // The raw URL is stored first so the card shows a parsing state and still has a target
            // before tag -4 answers.
            link = data.getStringExtra("link");
            isVideo = false;
            isLink = true;
            isPhoto = false;
            resetShow();
            tvLinkTitle.setText("正在解析...");
            // This local map hides the field, so parse parameters never leak into the publish map.
            Map<String,String> map = new HashMap<>();
            map.put("url",link);
            getP().parseLink(-4,map);
        }
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getBundleExtra("bundle");
            // The location result only restyles the bar here; the location field is not assigned
            // in this block.
            if (bundle.getBoolean("isLocation")){
                ekBar.tvLocation.setTextColor(Color.parseColor("#ff456693"));
                ekBar.ivLocation.setImageResource(R.mipmap.icon_pub_location_checked);
            }else{
                ekBar.tvLocation.setText("添加地点");
                ekBar.tvLocation.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                ekBar.ivLocation.setImageResource(R.mipmap.icon_pub_location_def);
            }
        }
        // New picks are appended to datas rather than replacing it, so the grid grows up to the
        // 9-image cap enforced by selectPic.
        if (requestCode == 1105 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            isVideo = false;
            isLink = false;
            isPhoto = true;
            resetShow();
            for (int i = 0; i < selectList.size(); i++) {
                // A compressed item uses its compressed path, otherwise the original path.
                if (selectList.get(i).isCompressed()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("path", selectList.get(i).getCompressPath());
                    datas.add(map);
                }else{
                    Map<String, Object> map = new HashMap<>();
                    map.put("path", selectList.get(i).getPath());
                    datas.add(map);
                }
                Log.e("path", datas.toString());
                gridViewAddImagesAdapter.notifyDataSetChanged();
            }
        }

        // Only entries whose MIME type is video are used; if several came back, the last one's
        // path wins.
        if (requestCode == 1106 && resultCode == Activity.RESULT_OK){
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            isVideo = true;
            isLink = false;
            isPhoto = false;
            resetShow();
            for (LocalMedia media : selectList) {
                if (PictureMimeType.getMimeType(media.getMimeType()) == PictureMimeType.ofVideo()){
                    // On Q and above the path is a content Uri loaded by Picasso. Below Q it is a
                    // file path wrapped with Uri.fromFile for Glide. Both draw a 300 by 300
                    // center-cropped thumbnail.
                    if (SdkVersionUtils.checkedAndroid_Q()) {
                        videoPath = media.getPath();
                        Picasso.get()
                                .load(Uri.parse(media.getPath()))
                                .placeholder(R.color.c10)
                                .centerCrop()
                                .resize(300, 300)
                                .into(ivVideoThumb);
                    } else {
                        Log.e("videopath",media.getPath());
                        videoPath = media.getPath();
                        Glide.with(context)
                                .load(Uri.fromFile(new File(media.getPath())))
                                .asBitmap()
                                .centerCrop()
                                .placeholder(R.color.c10)
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .override(300, 300)
                                .into(ivVideoThumb);
                    }
                }
            }
        }
    }

    /**
     * Turns a Uri into a file system path: a Uri with no scheme or the file scheme yields its
     * path, and a content Uri yields the DATA column of the first row. Any other scheme, an empty
     * query or a missing column yields null.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was read.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Copies the Uri's content in 1 KB chunks into the app's external files directory under
     * saveName, replacing any file with that name, and returns that file. On IOException it
     * returns null.
     */
    public static File getFile(Uri uri, String saveName, Context context) {
        File file = null;
        //获取外部存储目录
        File files = context.getExternalFilesDir(null);
        //创建一个文件
        File saveFile = new File(files, saveName);
        try {
            byte[] buffer = new byte[1024];
            //为保存文件创建输出流
            FileOutputStream outputStream = new FileOutputStream(saveFile);
            //根据uri创建输入流
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            while (true) {
                // read returns -1 at end of stream and otherwise the number of bytes filled, so
                // only that many are written.
                int length = inputStream.read(buffer);
                //当读取的长度为-1的时候退出
                if (length == -1) {
                    break;
                }
                outputStream.write(buffer, 0, length);
            }
            //文件复制完成
            outputStream.close();
            inputStream.close();
            return saveFile;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Required by OnFuncKeyBoardListener; panel open and close need no handling here.
     */
    @Override
    public void OnFuncPop(int height) {

    }

    @Override
    public void OnFuncClose() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets the keyboard bar when the screen is paused, so an open panel does not remain on
        // return.
        ekBar.reset();
    }

}
