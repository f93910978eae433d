/*
 * Runs one background job that publishes a meeting dynamic. It reads the request params and media
 * flags from the ServiceModel's Bundle. It may first upload photos to the server as multipart
 * parts, or upload a video to object storage with a resumable multipart upload and then register
 * that video with the server. It then posts the dynamic with the params, which the upload
 * callbacks have filled in. run must come first because it registers this operator through
 * service.start, and the failure and completion paths end in stop. Every stage is reported through
 * notifyPub under a notification id taken from the model id.
 */
package com.evvemex.smdroid.components.improve.meeting.service;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.net.progress.ProgressHelper;
import cn.droidlover.xdroidmvp.net.progress.ProgressListener;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.blankj.utilcode.util.Utils;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.app.App;
import com.evvemex.smdroid.components.improve.dynamic.model.VideoFileInfo;
import com.evvemex.smdroid.components.improve.dynamic.service.Contract;
import com.evvemex.smdroid.components.improve.dynamic.service.SerializableHashMap;
import com.evvemex.smdroid.components.improve.dynamic.service.SerializableListFile;
import com.evvemex.smdroid.components.improve.dynamic.service.SerializableListString;
import com.evvemex.smdroid.components.improve.dynamic.service.ServiceModel;
import com.evvemex.smdroid.components.improve.meeting.event.MeetingEvent;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingDynamicDetail;
import com.evvemex.smdroid.components.improve.model.FileImages;
import com.evvemex.smdroid.components.improve.model.FileVideo;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.AppUrl;
import com.evvemex.smdroid.oss.OssService;
import com.evvemex.smdroid.oss.PauseableUploadRequest;
import com.evvemex.smdroid.oss.PauseableUploadResult;
import com.evvemex.smdroid.oss.STSGetter;
import com.evvemex.smdroid.oss.UICallback;
import com.evvemex.smdroid.oss.UIDispatcher;
import com.evvemex.smdroid.oss.UIProgressCallback;
import com.evvemex.smdroid.utils.FileUtil;
import com.evvemex.smdroid.utils.IdUtil;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Runnable so a service can run the whole job; IOperator so the service can stop it.
 */
public class PubMeetingDynamicOperator implements Runnable, Contract.IOperator {

    /**
     * Bundle keys the job reads from model.getBundle(): request params, photo and video flags,
     * photo files, photo URI strings and the video path.
     */
    private static final String REQUEST_PARAMS = "com.shangmi.touhao.components.improve.meeting.service.receiver.REQUEST_PARAMS";
    private static final String IS_PHOTO = "com.shangmi.touhao.components.improve.meeting.service.receiver.IS_PHOTO";
    private static final String IS_VIDEO = "com.shangmi.touhao.components.improve.meeting.service.receiver.IS_VIDEO";
    private static final String FILE_LIST = "com.shangmi.touhao.components.improve.meeting.service.receiver.FILE_LIST";
    private static final String PATH_LIST = "com.shangmi.touhao.components.improve.meeting.service.receiver.PATH_LIST";
    private static final String VIDEO_PATH = "com.shangmi.touhao.components.improve.meeting.service.receiver.VIDEO_PATH";
    /**
     * Action strings passed to notifyPub to tell the service which stage is being reported: start,
     * progress, failure or success.
     */
    private static final String ACTION_PUB_START = "com.shangmi.touhao.components.improve.meeting.service.receiver.ACTION_PUB_START";
    private static final String ACTION_PROGRESS = "com.shangmi.touhao.components.improve.meeting.service.receiver.ACTION_PROGRESS";
    private static final String ACTION_FAILED = "com.shangmi.touhao.components.improve.meeting.service.receiver.ACTION_FAILED";
    private static final String ACTION_SUCCESS = "com.shangmi.touhao.components.improve.meeting.service.receiver.ACTION_SUCCESS";

    /**
     * Derived from model.getId().hashCode(), so a given model id always maps to the same
     * notification; two different ids can still share a hash.
     */
    private final int notificationId;
    /**
     * Handed back to service.stop together with the model id.
     */
    private final int serviceStartId;

    private ServiceModel model;
    /**
     * Set to null by stop; after that notifyPub becomes a no-op and stop does nothing more.
     */
    private Contract.IService service;
    /**
     * Assigned in uploadVideoBig on the main looper before any OSS callback is built, because the
     * callbacks take it when they are constructed.
     */
    private UIDispatcher uiDispatcher;
    private static final String accessKeyId = "";
    private static final String accessKeySecret = "";
    private static final String endpoint = AppUrl.OSS_ENDPOINT;
    private static final String callbackAddress = "";
    /**
     * Bucket used by the OSS service for video uploads; it also appears in the success log.
     */
    private String bucket = "shangmi-storage";
    /**
     * URL handed to STSGetter, which supplies the temporary credentials the OSS client signs with.
     */
    private String stsServer = AppUrl.STS_SERVER;
    /**
     * Built again for each video upload by initOSS.
     */
    private OssService ossService;

    /**
     * Only stores its arguments; no work starts until run is called.
     */
    public PubMeetingDynamicOperator(

            final int serviceStartId,
            final ServiceModel model,
            final Contract.IService service) {

        this.serviceStartId = serviceStartId;
        this.notificationId = model.getId().hashCode();

        this.service = service;
        this.model = model;
    }

    /**
     * The field is copied to a local and cleared before calling out, so service.stop runs at most
     * once per operator even if several callbacks reach a terminal state.
     */
    @Override
    public void stop() {
        final Contract.IService service = this.service;
        if(service != null){
            this.service = null;
            service.stop(
                    model.getId(),
                    serviceStartId);
        }
    }

    @Override
    public void run() {
        // Registers this operator under the model id before anything is reported, so the service
        // knows which job the notifications belong to.
        service.start(model.getId(),this);

        Bundle mBundle = model.getBundle();
        // The params map must be present in the Bundle; the same map object is later given
        // "images" or "video" entries by the upload callbacks before publishing.
        SerializableHashMap mSerializableHashMap = (SerializableHashMap) mBundle.getSerializable(REQUEST_PARAMS);
        Map<String,String> mParams = mSerializableHashMap.getMap();
        // Both flags default to false. Photo wins if both are set, and with neither set the
        // dynamic is published directly with no upload.
        boolean isPhoto=mBundle.getBoolean(IS_PHOTO,false);
        boolean isVideo=mBundle.getBoolean(IS_VIDEO,false);

        // The start notification carries the whole Bundle as its extra.
        notifyPub(ACTION_PUB_START,"pub",mBundle);
        if(isPhoto){
            SerializableListFile mSerializableList=(SerializableListFile)mBundle.getSerializable(FILE_LIST);
            ArrayList<File> mFileList = mSerializableList.getFiles();
            SerializableListString s= (SerializableListString) mBundle.getSerializable(PATH_LIST);
            ArrayList<String> mPathList = s.getPaths();
            // On Android Q and later the photos are read from their URI strings through the
            // ContentResolver; earlier versions send the File objects.
            if(SdkVersionUtils.checkedAndroid_Q()){
                uploadImageQ(mPathList,mParams);
            }else {
                uploadImage(mFileList,mParams);
            }

        }else if(isVideo){
            String videoPath = mBundle.getString(VIDEO_PATH);

            if(SdkVersionUtils.checkedAndroid_Q()){
                // The resolved path is used only for its last segment, which names the local copy;
                // for example, "/storage/emulated/0/DCIM/clip.mp4" gives "clip.mp4".
                String mRealPath = getRealFilePath(App.getInstance(),Uri.parse(videoPath));
                String mRealPaths[] = mRealPath.split("/");
                // Copies the content URI into the app's external files directory so that
                // MediaMetadataRetriever and the OSS upload can work from a plain file path.
                File file = getFile(Uri.parse(videoPath), mRealPaths[mRealPaths.length-1],App.getInstance());
                // getFile returns null when the copy throws an IOException; the job then reports
                // failure and stops.
                if(file == null){
                    notifyPub(ACTION_FAILED,"上传失败，请重新发布");
                    stop();
                    return;
                }
                uploadVideoBig(file,mParams);
            }else {
                // Before Q the stored string is used directly as a file path.
                File video = new File(videoPath);
                uploadVideoBig(video,mParams);
            }
        }else {
            meetingDynamicPub(mParams);
        }
    }

    //上传图片
    public void uploadImageQ(ArrayList<String> s, Map<String, String> mParams){
        //1.注册监听
        XApi.registerProvider(AppUrl.BASE_URL + "video/uploadVideoInfo", new NetProvider() {
            @Override
            public boolean configLogEnable() {
                return false;
            }

            @Override
            public boolean dispatchProgressEnable() {
                // Turns on progress dispatch for this provider; logging, interceptors, cookies and
                // the request handler are left unset.
                return true;
            }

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

            @Nullable
            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public boolean handleError(NetError error) {
                return false;
            }
        });
        // The listener is keyed by the image upload URL and removes itself once progress reaches
        // 100 or an error is reported, so it does not keep firing for later uploads to that URL.
        ProgressHelper.get().addRequestListener(AppUrl.BASE_URL + "images/upload",new ProgressListener() {
            @Override
            public void onProgress(long soFarBytes, long totalBytes) {
                // Computed in doubles, so 512 of 2048 bytes gives 25. If totalBytes is 0 the
                // division yields Infinity, or NaN for 0/0, which the cast turns into
                // Integer.MAX_VALUE or 0.
                int progress = (int) ((double) soFarBytes * 100.0 / (double) totalBytes);
                Log.e("ProgressListener",soFarBytes+":"+totalBytes+":"+progress);
                notifyPub(ACTION_PROGRESS,"图片上传中...",progress);
                if(progress == 100){
                    ProgressHelper.get().delRequestListener(AppUrl.BASE_URL + "images/upload", this);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("ProgressListener1", "upload progress error", throwable);
                ProgressHelper.get().delRequestListener(AppUrl.BASE_URL + "images/upload", this);
            }
        });

        // Sends all photos in one request with the user token; the parts stream their bytes from
        // content URIs when the request body is written.
        Api.getApiImprove().uploadImages(AccountManager.getInstance().getUserToken(),uriToBodyParts(s))
                .compose(XApi.<FileImages>getApiTransformer())
                .compose(XApi.<FileImages>getScheduler())
                .safeSubscribe(new ApiSubscriber<FileImages>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A network failure ends the job with a failure notification.
                        notifyPub(ACTION_FAILED,"上传失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(FileImages fileImages) {
                        // Only code 200 continues to publishing; any other code ends the job as a
                        // failed upload.
                        if(fileImages.getCode()==200){
                            // The result is written as JSON without HTML escaping before it is
                            // stored as the "images" param.
                            String imgUrls = new GsonBuilder().disableHtmlEscaping().create().toJson(fileImages.getResult());
                            // Mutates the caller's params map, which meetingDynamicPub then sends
                            // as is.
                            mParams.put("images",imgUrls);
                            meetingDynamicPub(mParams);
                        }else {
                            notifyPub(ACTION_FAILED,"上传失败，请重新发布");
                            stop();
                        }
                    }
                });
    }

    //上传图片
    public void uploadImage(ArrayList<File> s,Map<String, String> mParams){

        //1.注册监听
        XApi.registerProvider(AppUrl.BASE_URL + "video/uploadVideoInfo", new NetProvider() {
            @Override
            public boolean configLogEnable() {
                return false;
            }

            @Override
            public boolean dispatchProgressEnable() {
                return true;
            }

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

            @Nullable
            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public boolean handleError(NetError error) {
                return false;
            }
        });
        // Same progress listener as the Q path: it reports percent and removes itself at 100 or on
        // error.
        ProgressHelper.get().addRequestListener(AppUrl.BASE_URL + "images/upload",new ProgressListener() {
            @Override
            public void onProgress(long soFarBytes, long totalBytes) {
                int progress = (int) ((double) soFarBytes * 100.0 / (double) totalBytes);
                Log.e("ProgressListener",soFarBytes+":"+totalBytes+":"+progress);
                notifyPub(ACTION_PROGRESS,"图片上传中...",progress);
                if(progress == 100){
                    ProgressHelper.get().delRequestListener(AppUrl.BASE_URL + "images/upload", this);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("ProgressListener1", "upload progress error", throwable);
                ProgressHelper.get().delRequestListener(AppUrl.BASE_URL + "images/upload", this);
            }
        });
        // Pre-Q variant: the parts come from File objects instead of URI strings.
        Api.getApiImprove().uploadImages(AccountManager.getInstance().getUserToken(),filesToBodyParts(s))
                .compose(XApi.<FileImages>getApiTransformer())
                .compose(XApi.<FileImages>getScheduler())
                .safeSubscribe(new ApiSubscriber<FileImages>() {
                    @Override
                    protected void onFail(NetError error) {
                        notifyPub(ACTION_FAILED,"上传失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(FileImages fileImages) {
                        if(fileImages.getCode()==200){
                            // Serialized without HTML escaping, as in the Q path, before it is
                            // stored under "images".
                            String imgUrls = new GsonBuilder().disableHtmlEscaping().create().toJson(fileImages.getResult());
                            mParams.put("images",imgUrls);
                            meetingDynamicPub(mParams);
                        }else {
                            notifyPub(ACTION_FAILED,"上传失败，请重新发布");
                            stop();
                        }
                    }
                });
    }

    /**
     * 生成OSS文件路径
     *
     * @param fileName 上传文件名
     */
    private String createOssFilePath(String fileName) {
        // Builds the object key media/<year>/<month>/<day>/<id><millis>.<ext>. The month gets 1
        // added because Calendar months start at 0, and no field is zero-padded, so the third
        // month appears as "3". With "clip.mp4" the key ends in ".mp4"; a name with no dot gives a
        // key ending in ".".
        Calendar calendar = Calendar.getInstance();
        String year = calendar.get(Calendar.YEAR) + "";
        String month = (calendar.get(Calendar.MONTH) + 1) + "";
        String day = calendar.get(Calendar.DAY_OF_MONTH) + "";

        return new StringBuilder("media/")
                .append(year)
                .append("/")
                .append(month)
                .append("/")
                .append(day)
                .append("/")
                .append(IdUtil.createIdbyUUID())
                .append(System.currentTimeMillis())
                .append(".")
                .append(substringAfterLast(fileName, "."))
                .toString();
    }

    /**
     * Returns the text after the last separator. ("a.b.mp4", ".") gives "mp4"; ("video", ".") and
     * ("video.", ".") both give ""; a null or empty str is returned unchanged, and an empty
     * separator gives "".
     */
    public static String substringAfterLast(String str, String separator) {
        if (TextUtils.isEmpty(str)) {
            return str;
        } else if (TextUtils.isEmpty(separator)) {
            return "";
        } else {
            int pos = str.lastIndexOf(separator);
            return pos != -1 && pos != str.length() - separator.length() ? str.substring(pos + separator.length()) : "";
        }
    }

    // 初始化OSSClient
    public OssService initOSS(String endpoint, String bucket) {
        // app自建STS服务地址
        STSGetter stsGetter = new STSGetter(stsServer);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

        // The client authenticates through the STSGetter credential provider rather than fixed
        // keys, with the timeouts, concurrency and retry limits set above.
        OSSClient client = new OSSClient(App.getContext(), endpoint, stsGetter, conf);

        // Pairs the client with the bucket the uploads go to.
        return new OssService(client, bucket);
    }

    /**
     * 断点上传
     *
     * @param file
     */
    public void uploadVideoBig(File file, Map<String, String> mParams) {
        // Progress 0 is reported before the metadata is read, because extraction happens before
        // the upload starts.
        notifyPub(ACTION_PROGRESS,"视频准备中...",0);
        final VideoFileInfo mVideoFileinfo = new VideoFileInfo();

        MediaMetadataRetriever metaRet = new MediaMetadataRetriever();
        // Reads from the local file. Duration (milliseconds), width and height come back as
        // strings, and extractMetadata returns null for any key the file lacks.
        metaRet.setDataSource(file.getPath());
        String duration = metaRet.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

        String wStr = metaRet.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);

        String hStr = metaRet.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        long size = FileUtil.getFileSize(file);

        mVideoFileinfo.setDuration(duration);
        mVideoFileinfo.setFileSize(size);
        mVideoFileinfo.setHeight(hStr);
        mVideoFileinfo.setWidth(wStr);
        // 更新界面UI所需
        uiDispatcher = new UIDispatcher(Looper.getMainLooper());

        ossService = initOSS(endpoint, bucket);

        // The callback and progress factory are built after uiDispatcher is assigned, because both
        // take it when constructed. The object key comes from createOssFilePath and the bytes from
        // the local path.
        ossService.asyncMultiPartUpload(createOssFilePath(file.getName()),
                file.getPath(),
                getMultiPartCallback(mVideoFileinfo,mParams).addCallback(new Runnable() {
                    @Override
                    public void run() {

                    }
                }), new ProgressCallbackFactory<PauseableUploadRequest>().get());
    }

    /**
     * Builds the upload result handler. On success it adds a runnable that registers the video
     * with the server and then publishes; on failure it adds a runnable that reports failure and
     * stops. Both are added through addCallback before the super method is called.
     */
    public UICallback<PauseableUploadRequest, PauseableUploadResult> getMultiPartCallback(VideoFileInfo mInfo,Map<String, String> mParams) {
        VideoFileInfo videoFileInfo = mInfo;
        return new UICallback<PauseableUploadRequest, PauseableUploadResult>(uiDispatcher) {
            @Override
            public void onSuccess(final PauseableUploadRequest request, PauseableUploadResult result) {
                Log.d("PutObject", "UploadSuccess");

                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                // The location returned by the upload is the value sent to the server as videoUrl.
                final String object = request.getObjectKey();
                final String ETag = result.getETag();
                final String requestid =  result.getRequestId();
                final String location = result.getLocation();
                addCallback(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("oss1", "Bucket: " + bucket + "\n" + "Object: " + object + "\n" + "ETag: " + ETag + "\n" + "RequestId: " + requestid+"\n"+"location:"+location);

                        // Fresh request params for registering the video. fileSize is sent as a
                        // decimal string, and duration, height and width may be null when metadata
                        // was missing.
                        Map<String, String> params = new HashMap<>();
                        params.put("videoUrl",location);
                        params.put("duration",videoFileInfo.getDuration());
                        params.put("fileSize",videoFileInfo.getFileSize()+"");
                        params.put("height",videoFileInfo.getHeight());
                        params.put("width",videoFileInfo.getWidth());

                        // The server's answer for the registered video becomes the "video" entry
                        // of the publish params.
                        Api.getApiImprove().getVideoInfo(AccountManager.getInstance().getUserToken(),params)
                                .compose(XApi.<FileVideo>getApiTransformer())
                                .compose(XApi.<FileVideo>getScheduler())
                                .safeSubscribe(new ApiSubscriber<FileVideo>() {
                                    @Override
                                    protected void onFail(NetError error) {
                                        notifyPub(ACTION_FAILED,"上传失败，请重新发布");
                                        stop();
                                    }

                                    @Override
                                    public void onNext(FileVideo fileVideo) {
                                        if(fileVideo.getCode()==200){
                                            // HTML escaping is disabled, as for images, before the
                                            // result is stored under "video".
                                            String imgUrls = new GsonBuilder().disableHtmlEscaping().create().toJson(fileVideo.getResult());
                                            mParams.put("video",imgUrls);
                                            meetingDynamicPub(mParams);
                                        }else {
                                            notifyPub(ACTION_FAILED,"上传失败，请重新发布");
                                            stop();
                                        }
                                    }
                                });

                    }
                }, null);

                super.onSuccess(request, result);
            }

            @Override
            public void onFailure(PauseableUploadRequest request, ClientException exception, ServiceException serviceException) {
                // When both exceptions are present, the service exception's text replaces the
                // client exception's.
                String info = "";
                if (exception != null) {
                    exception.printStackTrace();
                    info = exception.toString();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    info = serviceException.toString();
                }
                final String finalInfo = new String(info);
                // Only a failure runnable is given here; the success slot is null.
                addCallback(null, new Runnable() {
                    @Override
                    public void run() {
                        notifyPub(ACTION_FAILED,"上传失败，请重新发布");
                        stop();
                    }
                });

                super.onFailure(request, exception, serviceException);
            }
        };
    }


    /**
     * Final step of every path. Code 200 reports success and posts a MeetingEvent constructed with
     * 104 and carrying the created dynamic on the event bus. Any other code reports the server's
     * message as the failure text. Both outcomes, and a network failure, end with stop.
     */
    public void meetingDynamicPub(Map<String, String> params){
        Api.getApiImprove().meetingDynamicPub(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<MeetingDynamicDetail>getApiTransformer())
                .compose(XApi.<MeetingDynamicDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingDynamicDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        notifyPub(ACTION_FAILED,"发布失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(MeetingDynamicDetail baseModel) {
                        // A non-200 reply falls through to stop without posting any event.
                        if(baseModel.getCode()==200){
                            notifyPub(ACTION_SUCCESS,"发布成功");
                            MeetingEvent event = new MeetingEvent(104);
                            event.setDynamic(baseModel.getResult());
                            BusProvider.getBus().post(event);
                        } else {
                            notifyPub(ACTION_FAILED,baseModel.getMsg());
                        }
                        stop();
                    }
                });
    }


    /**
     * Returns null for a null list and an empty list for an empty one. Each file becomes an
     * "imgFiles" form part under its own name, typed image/png.
     */
    private List<MultipartBody.Part> filesToBodyParts(ArrayList<File> files)
    {
        if(files == null)
        {
            return null;
        }
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for(File file : files)
        {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("imgFiles", file.getName(), requestBody);

            parts.add(part);
        }

        Uri uri = Uri.parse("");
        MultipartBody.Part part = MultipartBody.Part.createFormData("imgFiles", "", createRequestBody(uri, MediaType.parse("image/png")));

        return parts;
    }

    /**
     * Returns null for a null list. Each string is parsed as a Uri and streamed through
     * createRequestBody under the same "imgFiles" field.
     */
    private List<MultipartBody.Part> uriToBodyParts(ArrayList<String> paths)
    {
        if(paths == null)
        {
            return null;
        }
        List<MultipartBody.Part> parts = new ArrayList<>(paths.size());
        for(String path : paths)
        {
            Uri uri = Uri.parse(path);
            RequestBody requestBody = createRequestBody(uri, MediaType.parse("image/png"));
            // The part name is the current millisecond plus ".jpg", so parts built within the same
            // millisecond share a name.
            MultipartBody.Part part = MultipartBody.Part.createFormData("imgFiles", System.currentTimeMillis()+".jpg", requestBody);

            parts.add(part);
        }
        Log.e("path",paths.toString());

        return parts;
    }

    /**
     * Returns null for a null uri. Otherwise the body opens the content only when it is written
     * and reopens it on each write, so the same body can be written more than once.
     */
    public static RequestBody createRequestBody(final Uri uri, final MediaType mediaType) {
        if (uri == null) {
            return null;
        }

        return new RequestBody() {
            @Nullable
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                // The size of the content that writeTo sends, from the provider's descriptor; -1,
                // unknown, where the provider can't tell.
                try (AssetFileDescriptor fd = Utils.getApp().getContentResolver().openAssetFileDescriptor(uri, "r")) {
                    return fd == null ? -1 : fd.getLength();
                } catch (IOException e) {
                    return -1;
                }
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    InputStream inputStream = Utils.getApp().getContentResolver().openInputStream(uri);
                    // A provider that returns no stream makes the write fail with a
                    // NullPointerException instead of sending an empty body.
                    Objects.requireNonNull(inputStream);
                    source = Okio.source(inputStream);
                    sink.writeAll(source);
                } finally {
                    // Closing the Okio source also closes the InputStream it wraps; the sink stays
                    // open for OkHttp.
                    Util.closeQuietly(source);
                }

            }
        };
    }


    /**
     * Makes progress callbacks bound to the current uiDispatcher. Call get() only after that field
     * is set.
     */
    private class ProgressCallbackFactory<T> {

        /**
         * Each call builds a new callback bound to the uiDispatcher value at that moment.
         */
        public UIProgressCallback<T> get() {
            UIProgressCallback<T> progressCallback = new UIProgressCallback<T>(uiDispatcher) {
                @Override
                public void onProgress(T request, long currentSize, long totalSize) {

                    // Long arithmetic, so 3,000,000 of 4,000,000 bytes gives 75. A totalSize of 0
                    // throws ArithmeticException.
                    final int progress = (int) (currentSize * 100 / totalSize);
                    // The notification is handed over through addCallback; super.onProgress is
                    // called after it is added.
                    addCallback(new Runnable() {
                        @Override
                        public void run() {
                            notifyPub(ACTION_PROGRESS,"视频上传中...",progress);
                        }
                    });

                    super.onProgress(request, currentSize, totalSize);
                }
            };
            return progressCallback;
        }
    }

    /**
     * 通过Uri获取文件绝对路径
     * @param context
     * @param uri
     * @return
     */
    public static String getRealFilePath(final Context context, final Uri uri ) {
        if ( null == uri ) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if ( scheme == null )
            data = uri.getPath();
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
            // This DATA constant is the same column as MediaStore.MediaColumns.DATA, so the query
            // is not limited to image rows, and a video uri also yields its path.
            Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
            if ( null != cursor ) {
                if ( cursor.moveToFirst() ) {
                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
                    if ( index > -1 ) {
                        data = cursor.getString( index );
                    }
                }
                // Closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 根据视频的Uri获取File文件
     * @param uri
     * @param saveName
     * @return
     */
    public static File getFile(Uri uri, String saveName, Context context){
        File file=null;
        File saveDir=context.getExternalFilesDir(null);
        File saveFile=new File(saveDir,saveName);
        // The content is copied in chunks of up to 1024 bytes, writing only the byteCount each
        // read returns.
        byte[] buffer =new byte[1024];
        InputStream inputStream=null;
        FileOutputStream outputStream=null;
        int byteCount=0;
        try {
            outputStream=new FileOutputStream(saveFile);
            inputStream=context.getContentResolver().openInputStream(uri);
            while ((byteCount = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, byteCount);
            }
            outputStream.close();
            inputStream.close();
            file=saveFile;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The streams are closed again quietly, covering the exception path; closing an
            // already-closed stream again has no effect.
            Util.closeQuietly(inputStream);
            Util.closeQuietly(outputStream);
        }
        return file;
    }

    /**
     * Forwards to the service with this job's notification id and model id. The trailing extras
     * are the Bundle at start and the percent during progress. Nothing is sent once stop has
     * cleared the service.
     */
    private void notifyPub(
            final String action,
            final String content, Object... object){
        if (service != null)
        {
            service.notifyPub(
                    notificationId,
                    model.getId(),
                    action,
                    content,object);
        }
    }
}
