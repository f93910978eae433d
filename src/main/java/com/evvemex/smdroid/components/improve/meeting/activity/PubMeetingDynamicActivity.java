/*
 * Screen for composing a post under a meeting activity: emoji text, plus either up to nine images
 * or one video. The picker callbacks in onActivityResult set the isPhoto and isVideo flags and
 * call resetShow to lock the other media button. They also fill datas or videoPath, which the grid
 * adapter and the video delete button read and clear. pub() packs the text, activityId and chosen
 * media into a Bundle of serializable wrappers, passes it to
 * PubMeetingDynamicService.startActionPublish and closes the screen without waiting for any
 * result.
 */
package com.evvemex.smdroid.components.improve.meeting.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.VideoPreviewActivity;
import com.evvemex.smdroid.components.improve.dynamic.service.SerializableHashMap;
import com.evvemex.smdroid.components.improve.dynamic.service.SerializableListFile;
import com.evvemex.smdroid.components.improve.dynamic.service.SerializableListString;
import com.evvemex.smdroid.components.improve.meeting.service.PubMeetingDynamicService;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.my.adapter.GridViewAddImagesAdapter;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.emoji.SimpleCommonUtils;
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

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;

public class PubMeetingDynamicActivity extends XActivity<PImprove> implements IntfImproveV, EmoticonsEditText.OnBackKeyClickListener{

    /**
     * Null-checked before dismissal in showError and showData.
     */
    private QMUITipDialog tipDialog;
    private GridViewAddImagesAdapter gridViewAddImagesAdapter;
    /**
     * Path or URI string of the chosen video; empty means none, and pub() then treats the post as
     * having no video. On Android Q it is parsed as a Uri for preview.
     */
    private String videoPath = "";
    /**
     * Set true only after the image picker returns OK, which also clears isVideo; pub() also
     * requires datas to be non-empty before sending images.
     */
    private boolean isPhoto = false;  //是否点击了图片按钮
    /**
     * Set true after the video picker returns OK and cleared by the video delete button; pub()
     * also requires a non-empty videoPath.
     */
    private boolean isVideo = false;  //是否点击了视频按钮
    /**
     * Read from the launching intent (see launch) and sent as the activityId request parameter.
     */
    private String activityId;
    /**
     * Handles emoji keyboard taps: the delete key goes to SimpleCommonUtils.delClick, big-image
     * stickers insert nothing, and other emoji text goes in at the cursor.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener<Object>() {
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

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserting at the selection start keeps the text after the cursor, e.g.
                    // cursor at 3 in "abcdef" gives "abc" + emoji + "def".
                    int index = mContent.getSelectionStart();
                    Editable editable = mContent.getText();
                    editable.insert(index, content);
                }
            }
        }
    };
    /**
     * Selected images, one map per image with the single key "path"; the grid adapter shares this
     * list, so changes show after notifyDataSetChanged.
     */
    private List<Map<String, Object>> datas = new ArrayList<>();

    @BindView(R.id.gw)
    com.evvemex.smdroid.widget.MyGridView gw;
    @BindView(R.id.edt_content)
    EmoticonsEditText mContent;
    @BindView(R.id.btn_photo)
    ImageView mBtnPhoto;
    @BindView(R.id.btn_video)
    ImageView mBtnVideo;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.iv_video_thumb)
    ImageView ivVideoThumb;

    /**
     * Routes the four bound clicks; the photo and video buttons get their listeners in
     * initEmoticonsKeyBoardBar instead.
     */
    @OnClick({R.id.btn_back,R.id.btn_pub,R.id.iv_video_thumb,R.id.iv_video_delete})
    public void click(View v){
        switch(v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_pub:
                pub();
                break;
            // Removing the video restores both buttons to default icons and clickable; videoPath
            // keeps its old value but pub() ignores it because isVideo is now false.
            case R.id.iv_video_delete:
                rlVideo.setVisibility(View.GONE);
                isVideo = false;
                mBtnPhoto.setClickable(true);
                mBtnVideo.setClickable(true);
                mBtnPhoto.setImageResource(R.mipmap.icon_pub_photo_def);
                mBtnVideo.setImageResource(R.mipmap.icon_pub_video_def);
                break;
            case R.id.iv_video_thumb:
                /** 预览视频，适配Android Q*/
                if(SdkVersionUtils.checkedAndroid_Q()){
                    // On Android Q the stored path is a content URI, so the file name is the last
                    // segment of the resolved real path and the content is copied into a private
                    // file the player can open.
                    String[] s = getRealFilePath(context, Uri.parse(videoPath)).split("/");
                    File file = getFile(Uri.parse(videoPath), s[s.length - 1],context);
                    // getFile returns null when the copy fails, and then no preview starts.
                    if (file == null) {
                        break;
                    }
                    /** 传本地路径*/
                    String path = file.getPath();
                    VideoPreviewActivity.launch(context,path);
                }else{
                    VideoPreviewActivity.launch(context,videoPath);
                }
                break;
        }
    }

    /**
     * Request parameters kept across calls to pub(); each call overwrites type, content and
     * activityId.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * Chooses one of three modes in priority order: images (type 2) if any are selected, else
     * video (type 3), else plain text (type 1). Each mode starts the service and finishes the
     * activity; only an empty text-only post stops with a message.
     */
    private void pub() {

        Bundle args = new Bundle();
        String content = mContent.getText().toString();

        /**默认type是纯文本*/
        map.put("type","1");
        /**纯文本*/
        map.put("content",content);
        map.put("activityId",activityId);

        // Image mode takes priority over video, and the text may be empty here.
        if(isPhoto && datas.size()>0){
            map.put("type","2");
            /**图片发布*/
            ArrayList<File> fileList = null;
            ArrayList<String> pathList = null;
            if (datas != null) {
                fileList = new ArrayList<>();
                pathList = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    // A File list and a String list of the same paths are both sent, in grid
                    // order.
                    fileList.add(new File(datas.get(i).get("path").toString()));
                    pathList.add(datas.get(i).get("path").toString());
                }
            }
            SerializableHashMap myMap = new SerializableHashMap();
            myMap.setMap(map);
            args.putSerializable("com.shangmi.touhao.components.improve.meeting.service.receiver.REQUEST_PARAMS",myMap);

            SerializableListFile serializableFiles = new SerializableListFile();
            serializableFiles.setFiles(fileList);

            SerializableListString serializablePaths = new SerializableListString();
            serializablePaths.setPaths(pathList);

            args.putSerializable("com.shangmi.touhao.components.improve.meeting.service.receiver.PATH_LIST",serializablePaths);

            // Always true in this branch, because the condition repeats the if above.
            args.putBoolean("com.shangmi.touhao.components.improve.meeting.service.receiver.IS_PHOTO",isPhoto && datas.size() > 0);
            args.putSerializable("com.shangmi.touhao.components.improve.meeting.service.receiver.FILE_LIST", serializableFiles);
            PubMeetingDynamicService.startActionPublish(context,args);
            finish();
            return;
        }
        // Video mode sends the path string rather than a File; on Android Q this may be a content
        // URI.
        if (isVideo && !TextUtils.isEmpty(videoPath)) {
            map.put("type","3");
            SerializableHashMap myMap = new SerializableHashMap();
            myMap.setMap(map);

            args.putSerializable("com.shangmi.touhao.components.improve.meeting.service.receiver.REQUEST_PARAMS",myMap);

            args.putBoolean("com.shangmi.touhao.components.improve.meeting.service.receiver.IS_VIDEO",isVideo && !TextUtils.isEmpty(videoPath));
            args.putString("com.shangmi.touhao.components.improve.meeting.service.receiver.VIDEO_PATH",videoPath);
            PubMeetingDynamicService.startActionPublish(context,args);
            finish();
            return;
        }

        // Reached only with no media, so a text post needs content; whitespace-only text passes
        // because isEmpty does not trim.
        if(TextUtils.isEmpty(content)){
            QMUtil.showMsg(context,"需填写内容",QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        SerializableHashMap myMap = new SerializableHashMap();
        myMap.setMap(map);

        args.putSerializable("com.shangmi.touhao.components.improve.meeting.service.receiver.REQUEST_PARAMS",myMap);

        // Both flags are false here, since either one being true returns earlier.
        args.putBoolean("com.shangmi.touhao.components.improve.meeting.service.receiver.IS_VIDEO",isVideo && !TextUtils.isEmpty(videoPath));
        args.putBoolean("com.shangmi.touhao.components.improve.meeting.service.receiver.IS_PHOTO",isPhoto && datas.size() > 0);
        PubMeetingDynamicService.startActionPublish(context,args);
        finish();
    }

    /**
     * Starts this screen, passing the meeting activity id that initData reads back.
     */
    public static void launch(Activity activity, String id) {
        Router.newIntent(activity)
                .to(PubMeetingDynamicActivity.class)
                .putString("activityId",id)
                .launch();
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Null if the intent lacks the extra; it is still put into the request map.
        activityId = getIntent().getStringExtra("activityId");

        /** 表情键盘工具调用*/
        initEmoticonsKeyBoardBar();
        /**图片选择初始化*/
        initPhotoSelect();

    }

    /**
     * Binds the grid to datas. Tapping any cell opens the image picker, and the delete callback
     * restores both buttons once the last image is gone.
     */
    public void initPhotoSelect(){
        if(isPhoto){
            gw.setVisibility(View.VISIBLE);
        }else{
            gw.setVisibility(View.GONE);
        }
        gridViewAddImagesAdapter = new GridViewAddImagesAdapter(datas,this);
        gw.setAdapter(gridViewAddImagesAdapter);
        gw.setOnItemClickListener((parent,view,position,id)->{
            // The picker limit is the remaining room out of 9, whichever cell is tapped. For
            // example, with 3 images up to 6 more can be chosen.
            selectPic(9-datas.size());
        });
        gridViewAddImagesAdapter.setOnItemDeleteListener((position)->{
            // Only after the last image is removed; isPhoto stays true, but pub() also checks
            // datas.size(), so a text post is sent instead.
            if(datas.size()==0){
                gw.setVisibility(View.GONE);
                rlVideo.setVisibility(View.GONE);
                mBtnPhoto.setClickable(true);
                mBtnVideo.setClickable(true);
                mBtnPhoto.setImageResource(R.mipmap.icon_pub_photo_def);
                mBtnVideo.setImageResource(R.mipmap.icon_pub_video_def);
            }
        });
    }
    /**
     * Applies the current mode to the UI: photo mode shows the grid and disables the video button,
     * and video mode hides the grid, drops selected images and disables the photo button. Both
     * picker callbacks set exactly one flag before calling this.
     */
    public void resetShow(){
        if(isPhoto){
            gw.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);

            mBtnPhoto.setClickable(true);
            mBtnVideo.setClickable(false);
            mBtnPhoto.setImageResource(R.mipmap.icon_pub_photo_checked);
            mBtnVideo.setImageResource(R.mipmap.icon_pub_video_disable);
        }
        if(isVideo){
            gw.setVisibility(View.GONE);
            // Clearing datas keeps earlier images out of the video post; the grid is hidden, so
            // the adapter is not refreshed here.
            datas.clear();
            rlVideo.setVisibility(View.VISIBLE);
            mBtnPhoto.setClickable(false);
            mBtnVideo.setClickable(true);
            mBtnPhoto.setImageResource(R.mipmap.icon_pub_photo_disable);
            mBtnVideo.setImageResource(R.mipmap.icon_pub_video_checked);
        }
    }
    /**
     * Opens a multi-image picker capped at number, with the result returning to onActivityResult
     * under request code 1105; with nine images already chosen, number is 0.
     */
    private void selectPic(int number){
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)// 主题样式(不设置为默认样式) 也可参考demo values/styles下 例如：R.style.picture.white.style
                .maxSelectNum(number)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度 160,160
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .compress(false)// 是否最终压缩 默认压缩
                .isGif(true)// 是否显示gif图片
                .forResult(1105);
    }
    /**
     * Single-video picker whose result returns under request code 1106.
     */
    private void selectVideo(){
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_QQ_style)// 主题样式(不设置为默认样式) 也可参考demo values/styles下 例如：R.style.picture.white.style
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewVideo(true)// 是否可预览视频
                .glideOverride(160,160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .compress(false)// 是否压缩
                .forResult(1106);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pub_meeting_dynamic;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    private void initEmoticonsKeyBoardBar() {
        /** 原键盘工具*/
        SimpleCommonUtils.initEmoticonsEditText(mContent);
        mContent.setOnBackKeyClickListener(this);
        // Restores focusability on touch; returning false lets the EditText still handle the touch
        // itself, placing the cursor and showing the keyboard.
        mContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!mContent.isFocused()) {
                    mContent.setFocusable(true);
                    mContent.setFocusableInTouchMode(true);
                }
                return false;
            }
        });
        // Same remaining-room limit as tapping the grid, e.g. 2 images allows 7 more.
        mBtnPhoto.setOnClickListener(view->selectPic(9 - datas.size()));
        mBtnVideo.setOnClickListener(v->selectVideo());

    }
    @Override
    public void onBackKeyClick() {

    }

    @Override
    public void showError(int tag, NetError e) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (e != null)
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if (tipDialog != null)
            tipDialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image result: switches to photo mode, then appends each pick to datas, so earlier picks
        // are kept and the total grows across picker sessions.
        if(requestCode==1105 && resultCode==RESULT_OK){
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            isVideo = false;
            isPhoto = true;
            resetShow();

            for (int i = 0; i < localMedia.size(); i++) {
                // Uses the compressed path when the picker produced one, else the original path.
                if(localMedia.get(i).isCompressed()){
                    Map<String,Object> map = new HashMap<>();
                    map.put("path",localMedia.get(i).getCompressPath());
                    datas.add(map);
                }else{
                    Map<String,Object> map = new HashMap<>();
                    map.put("path",localMedia.get(i).getPath());
                    datas.add(map);
                }
                Log.e("path",datas.toString());
                gridViewAddImagesAdapter.notifyDataSetChanged();
            }
        }
        // Video result: switches to video mode and stores the path of the picked video.
        if(requestCode==1106 && resultCode==RESULT_OK){
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            isVideo = true;
            isPhoto = false;
            resetShow();
            for (LocalMedia media : localMedia) {
                // Only video-type items are used; if several come back, the last match sets
                // videoPath.
                if(PictureMimeType.getMimeType(media.getMimeType())== PictureMimeType.ofVideo()){
                    // On Android Q the path is treated as a URI string and loaded by Picasso;
                    // earlier versions treat it as a file path and load it with Glide.
                    if(SdkVersionUtils.checkedAndroid_Q()){
                        videoPath = media.getPath();
                        Picasso.get().load(Uri.parse(media.getPath())).
                                placeholder(R.color.c10).
                                centerCrop().
                                resize(300, 300).into(ivVideoThumb);
                    }else{
                        Log.e("videopath",media.getPath());
                        videoPath = media.getPath();
                        Glide.with(context).load(Uri.fromFile(new File(media.getPath())))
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
    /**获取真实地址*/
    public static String getRealFilePath(final Context context, final Uri uri ) {
        // A null scheme or file scheme uses the URI's path, and a content scheme queries the DATA
        // column; any other scheme, an empty cursor or a missing column returns null.
        if ( null == uri ) return null ;
        final String scheme = uri.getScheme();
        String data = null;
        if ( scheme == null )
            data = uri.getPath();
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
            Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
            if ( null != cursor ) {
                if ( cursor.moveToFirst() ) {
                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
                    if ( index > -1 ) {
                        data = cursor.getString( index );
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /** 生成将要保存为本地文件的路径*/
    public static File getFile(Uri uri, String saveName, Context context) {

        // Copies the URI's content into saveName under the app's external files directory, 1 KB at
        // a time, and returns the file, or null on IOException.
        File file = null;
        //得到系统给我们分配的私有的目录
        File externalFilesDir = context.getExternalFilesDir(null);
        //拿着一个系统给我们分配的根目录找到一个自己private的文件（文件名就是我们传进来的saveName）
        File myFile = new File(externalFilesDir,saveName);

        try {
            byte[] b = new byte[1024];
            int len = 0 ;//用来读取输入流中的内容
            FileOutputStream out = new FileOutputStream(myFile);
            InputStream in = context.getContentResolver().openInputStream(uri);
            // read returns -1 at end of stream, and each write uses only the len bytes just read.
            while ((len = in.read(b)) != -1){
                out.write(b,0,len);
            }
            out.close();
            in.close();
            return myFile;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;

    }

}
