/*
 * Runs one background publish job for a post. It reads the request map and the flags from the
 * job's Bundle, uploads any attached images or video first, and then sends the map to one of three
 * publish endpoints. Images go to the app API as one multipart request. A video goes in parts to
 * OSS through OssService, and its OSS location and metadata are then registered with the API,
 * whose returned JSON joins the map. Start, progress, failure and success are reported through
 * notifyPub to the Contract.IService. Every finishing path calls stop(), which clears the service
 * so later reports are dropped.
 */
package com.evvemex.smdroid.components.improve.dynamic.service;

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
import com.evvemex.smdroid.components.improve.dynamic.event.DynamicEvent;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleDetail;
import com.evvemex.smdroid.components.improve.dynamic.model.VideoFileInfo;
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
import com.google.gson.Gson;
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
 * run() has to be the first call, because it registers this operator with the service under the
 * model id before any report is sent.
 */
public class PubDynamicOperator implements Runnable, Contract.IOperator {

    /**
     * Passed back to service.stop so the service can pair the finish with the start request that
     * created this job.
     */
    private final int serviceStartId;
    /**
     * Derived from the model id's hashCode, so every report for one job uses one notification id.
     * Two ids with equal hash codes would share a notification.
     */
    private final int notificationId;
    /**
     * Set by the constructor and cleared by stop(). While it is null, notifyPub does nothing.
     */
    private Contract.IService service;
    /**
     * Supplies the job id and the Bundle that holds the parameters, flags and media paths.
     */
    private ServiceModel model;

    /**
     * model and its id must be non-null, since the id's hashCode is taken right here.
     */
    public PubDynamicOperator(int serviceStartId, ServiceModel model,Contract.IService service) {
        this.serviceStartId = serviceStartId;
        this.notificationId = model.getId().hashCode();
        this.service = service;
        this.model = model;
    }

    @Override
    public void stop() {
        // The field is copied to a local and cleared before service.stop is called, so a repeated
        // call finds it null and returns. For example, a failure callback that arrives after a
        // success has already stopped the job is ignored.
        Contract.IService service = this.service;
        if (service != null) {
            this.service = null;
            service.stop(model.getId(), serviceStartId);
        }
    }

    @Override
    public void run() {
        // Uses the service field directly, so run() must come before stop(). Once stop() has run,
        // the field is null.
        service.start(model.getId(), this);

        final Bundle bundle = model.getBundle();
        // This map is the body of the publish request. The upload callbacks add "images" or
        // "video" to it before publishing.
        SerializableHashMap result = (SerializableHashMap) bundle.getSerializable("com.evvemex.smdroid.components.improve.dynamic.service.receiver.REQUEST_PARAMS");
        Map<String, String> map = result.getMap();
        // All four flags default to false. isPhoto is tested before isVideo, and isCircle before
        // isInner, so the first true flag wins. If isPhoto and isVideo are both true, only the
        // images are uploaded.
        boolean isCircle = bundle.getBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_CIRCLE",false);
        boolean isPhoto = bundle.getBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_PHOTO",false);
        boolean isVideo = bundle.getBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_VIDEO",false);
        boolean isInner = bundle.getBoolean("com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_INNER",false);
        // The start report carries the whole Bundle, unlike the progress reports, which carry a
        // percent.
        notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_PUB_START","pub",bundle);
        if(isPhoto) {
            // Both the File list and the path list are read here, but only one of them is used,
            // chosen by the Android version check below.
            SerializableListFile fileList = (SerializableListFile) bundle.getSerializable("com.evvemex.smdroid.components.improve.dynamic.service.receiver.FILE_LIST");
            ArrayList<File> fileArrayList = fileList.getFiles();
            SerializableListString pathList = (SerializableListString) bundle.getSerializable("com.evvemex.smdroid.components.improve.dynamic.service.receiver.PATH_LIST");
            ArrayList<String> pathArrayList = pathList.getPaths();
            // On Android Q and later the images are sent from content URI strings and streamed
            // through the ContentResolver. On earlier versions they are read from File objects.
            if(SdkVersionUtils.checkedAndroid_Q()) {
                uploadImageQ(pathArrayList,map,isCircle,isInner);
            }else {
                uploadImage(fileArrayList,map,isCircle,isInner);
            }
        }else if(isVideo) {
            String path = bundle.getString("com.evvemex.smdroid.components.improve.dynamic.service.receiver.VIDEO_PATH");
            if(SdkVersionUtils.checkedAndroid_Q()) {
                // The last path segment of the resolved real path becomes the local file name. A
                // URI that resolves to ".../DCIM/clip.mp4" gives "clip.mp4", so the copy lands at
                // externalFilesDir/clip.mp4.
                String[] strings = getRealFilePath(App.getInstance(),Uri.parse(path)).split("/");
                int len = strings.length;
                // The content is copied into an ordinary file, because uploadVideoBig needs a
                // filesystem path for MediaMetadataRetriever and for the OSS upload.
                File file = getFile(Uri.parse(path),strings[len-1],App.getInstance());
                // getFile returns null when the copy throws an IOException. The job is then
                // reported as failed and stopped before any upload starts.
                if(file == null) {
                    notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_FAILED","上传失败，请重新发布");
                    stop();
                    return;
                }
                uploadVideoBig(file,map,isCircle,isInner);
            }else {
                uploadVideoBig(new File(path),map,isCircle,isInner);
            }

        }else {
            // With no media attached, the map is published as it is. Circle is chosen over inner
            // when both flags are set.
            if(isCircle) {
                pubDynamicInCircle(map);
            }else if(isInner){
                pubDynamicInner(map);
            }else {
                pubDynamicOut(map);
            }
        }
    }


    /**
     * Uploads the images that the URI strings point to in a single request. On a 200 code it
     * stores the result JSON under "images" and publishes. Any other code, or a network failure,
     * reports failure and stops the job without publishing.
     */
    public void uploadImageQ(ArrayList<String> pathArrayList, Map<String, String> map, boolean isCircle, boolean isInner){

        // Provider with no interceptors and no cookie jar, zero for both timeouts, progress
        // dispatch turned on and logging turned off.
        NetProvider provider = new NetProvider() {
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
            public boolean handleError(NetError error) {
                return false;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public boolean dispatchProgressEnable() {
                return true;
            }

            @Override
            public boolean configLogEnable() {
                return false;
            }
        };

        // The provider is registered under the video-info URL, while the progress listener below
        // is keyed by the image upload URL.
        XApi.registerProvider(AppUrl.BASE_URL+"video/uploadVideoInfo",provider);

        ProgressListener listener = new ProgressListener() {
            @Override
            public void onProgress(long progress, long total) {
                // The math is done in doubles to avoid integer division. For example, 512 of 2048
                // bytes gives 25. A total of 0 gives Infinity, cast to Integer.MAX_VALUE, or NaN,
                // cast to 0, when progress is also 0.
                double x = progress;
                double y = total;
                int percent = (int)(x*100/y);
                Log.e("ProgressListener",progress+":"+total+":"+percent);
                notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_PROGRESS","图片上传中...",percent);
                // The cast truncates, so 99.9 becomes 99. The listener therefore removes itself
                // only when progress equals total.
                if(percent==100) {
                    ProgressHelper.get().delRequestListener(AppUrl.BASE_URL+"images/upload", this);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ProgressListener1", "upload progress error", e);
                // The listener is also removed on a progress error, so it does not stay attached
                // to the image upload URL.
                ProgressHelper.get().delRequestListener(AppUrl.BASE_URL+"images/upload", this);
            }
        };

        // The listener is added before the request is built, so progress is reported from the
        // first bytes sent.
        ProgressHelper.get().addRequestListener(AppUrl.BASE_URL+"images/upload",listener);


        Api.getApiImprove().uploadImages(AccountManager.getInstance().getUserToken(),uriToBodyParts(pathArrayList))
                .compose(XApi.<FileImages>getApiTransformer())
                .compose(XApi.<FileImages>getScheduler())
                .safeSubscribe(new ApiSubscriber<FileImages>() {
                    @Override
                    protected void onFail(NetError error) {
                        notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_FAILED","上传失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(FileImages fileImage) {
                        // A code of 200 is the only success. The result is serialized with Gson
                        // without HTML escaping, and its escape sequences are kept intact. The string is
                        // stored under "images" and sent along with the publish request.
                        if(fileImage.getCode()==200) {
                            //上传成功
                            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                            String replaceJson = gson.toJson(fileImage.getResult());
                            //关闭HTML转义
                            String json = replaceJson;
                            map.put("images", json);
                            // Same destination order as in run(): circle first, then inner, then
                            // the default endpoint.
                            if(isCircle) {
                               pubDynamicInCircle(map);
                            }else if(isInner){
                                pubDynamicInner(map);
                            }else {
                                pubDynamicOut(map);
                            }

                        }else { //上传失败
                            // A reply that arrives but carries a code other than 200 fails the job
                            // just like a network error. The publish request is never sent.
                            notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_FAILED","上传失败，请重新发布");
                            stop();
                        }
                    }
                });
    }

    /**
     * Same flow as uploadImageQ, but the multipart parts are built from File objects by
     * filesToBodyParts and not from content URIs.
     */
    public void uploadImage(ArrayList<File> fileArrayList, Map<String, String> map, boolean isCircle, boolean isInner){
        NetProvider provider = new NetProvider() {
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
            public boolean handleError(NetError error) {
                return false;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public boolean dispatchProgressEnable() {
                return true;
            }

            @Override
            public boolean configLogEnable() {
                return false;
            }
        };

        // As in uploadImageQ, the provider goes under the video-info URL and the progress listener
        // under the image upload URL.
        XApi.registerProvider(AppUrl.BASE_URL+"video/uploadVideoInfo",provider);

        ProgressListener listener = new ProgressListener() {
            @Override
            public void onProgress(long progress, long total) {
                double x = progress;
                double y = total;
                int percent = (int)(x*100/y);
                Log.e("ProgressListener",progress+":"+total+":"+percent);
                notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_PROGRESS","图片上传中...",percent);
                if(percent==100) {
                    ProgressHelper.get().delRequestListener(AppUrl.BASE_URL+"images/upload", this);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ProgressListener1", "upload progress error", e);
                ProgressHelper.get().delRequestListener(AppUrl.BASE_URL+"images/upload", this);
            }
        };

        ProgressHelper.get().addRequestListener(AppUrl.BASE_URL+"images/upload",listener);


        Api.getApiImprove().uploadImages(AccountManager.getInstance().getUserToken(),filesToBodyParts(fileArrayList))
                .compose(XApi.<FileImages>getApiTransformer())
                .compose(XApi.<FileImages>getScheduler())
                .safeSubscribe(new ApiSubscriber<FileImages>() {
                    @Override
                    protected void onFail(NetError error) {
                        notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_FAILED","上传失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(FileImages fileImage) {
                        // Only a 200 code leads to publishing, with the result serialized without
                        // HTML escaping and stored under "images".
                        if(fileImage.getCode()==200) {
                            //上传成功
                            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                            String replaceJson = gson.toJson(fileImage.getResult());
                            //关闭HTML转义
                            String json = replaceJson;
                            map.put("images", json);
                            if(isCircle) {
                                pubDynamicInCircle(map);
                            }else if(isInner){
                                pubDynamicInner(map);
                            }else {
                                pubDynamicOut(map);
                            }
                        }else { //上传失败
                            // Any other code fails the job and stops it, so the map is never
                            // published.
                            notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_FAILED","上传失败，请重新发布");
                            stop();
                        }
                    }
                });
    }

    /**
     * Sends the whole video file in one multipart request to the app API. On a 200 code it stores
     * the returned JSON under "video" and publishes. Progress here is reported against the same
     * video-info URL the provider is registered under.
     */
    public void uploadVideoPro(File file, Map<String, String> map, boolean isCircle, boolean isInner){
        NetProvider provider = new NetProvider() {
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
            public boolean handleError(NetError error) {
                return false;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public boolean dispatchProgressEnable() {
                return true;
            }

            @Override
            public boolean configLogEnable() {
                return false;
            }
        };

        XApi.registerProvider(AppUrl.BASE_URL+"video/uploadVideoInfo",provider);

        ProgressListener listener = new ProgressListener() {
            @Override
            public void onProgress(long progress, long total) {
                double x = progress;
                double y = total;
                // Same percent math as the image listeners. 1 of 4 bytes gives 25, and 100 is
                // reached only when progress equals total.
                int percent = (int)(x*100/y);
                Log.e("ProgressListener",progress+":"+total+":"+percent);
                notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_PROGRESS","视频上传中...",percent);
                if(percent==100) {
                    // The listener removes itself from the video-info URL once the upload reaches
                    // 100 percent.
                    ProgressHelper.get().delRequestListener(AppUrl.BASE_URL+"video/uploadVideoInfo", this);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ProgressListener1", "upload progress error", e);
                ProgressHelper.get().delRequestListener(AppUrl.BASE_URL+"video/uploadVideoInfo", this);
            }
        };

        ProgressHelper.get().addRequestListener(AppUrl.BASE_URL+"video/uploadVideoInfo",listener);

        //创建RequestBody对象包装文件名和内容
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        // Form field "videoFile" carries the file under its own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("videoFile", file.getName(), fileBody);


        Api.getApiImprove().uploadVideo(AccountManager.getInstance().getUserToken(),part)
                .compose(XApi.<FileVideo>getApiTransformer())
                .compose(XApi.<FileVideo>getScheduler())
                .safeSubscribe(new ApiSubscriber<FileVideo>() {
                    @Override
                    protected void onFail(NetError error) {
                        notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_FAILED","上传失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(FileVideo fileVideo) {
                        if(fileVideo.getCode()==200) {
                            //上传成功
                            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                            String replaceJson = gson.toJson(fileVideo.getResult());
                            //关闭HTML转义
                            String json = replaceJson;
                            // The video result JSON goes under "video", the key the publish
                            // endpoints receive alongside the post's other parameters.
                            map.put("video", json);
                            if(isCircle) {
                                pubDynamicInCircle(map);
                            }else if(isInner){
                                pubDynamicInner(map);
                            }else {
                                pubDynamicOut(map);
                            }
                        }else { //上传失败
                            notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_FAILED","上传失败，请重新发布");
                            stop();
                        }
                    }
                });
    }


    //////////////////////////oss上传//////////////////////////////////

    private static final String accessKeyId = "";
    private static final String accessKeySecret = "";
    /**
     * OSS region address that uploadVideoBig passes to initOSS.
     */
    private static final String endpoint = AppUrl.OSS_ENDPOINT;
    private static final String callbackAddress = "";

    /**
     * Bucket that uploadVideoBig passes to initOSS, which builds the OssService. It is also
     * printed in the upload success log.
     */
    private String bucket = "example-storage";// 上传的Bucket name
    /**
     * Handed to STSGetter, which initOSS gives to OSSClient as its credential provider.
     */
    private String stsServer = AppUrl.STS_SERVER;
    /**
     * Replaced by a new OssService on every uploadVideoBig call.
     */
    private OssService ossService;
    /**
     * Set by uploadVideoBig before getMultiPartCallback and ProgressCallbackFactory.get run. Both
     * bind to whatever value the field holds at that moment.
     */
    private UIDispatcher uiDispatcher;

    /**
     * Builds the object key media/year/month/day/<UUID-based id><millis>.<extension>. One is added
     * to the month because Calendar.MONTH starts at zero. A source name with no dot gives an empty
     * extension, so the key then ends in ".".
     */
    private String createOssFilePath(String sourceFileName) {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        String path = "media/" + year + "/" + month + "/" + day + "/" + IdUtil.createIdbyUUID() + System.currentTimeMillis()+"."+substringAfterLast(sourceFileName,".");
        return path;
    }

    /**
     * Returns the text after the last separator. "a.b.mp4" with "." finds the dot at index 3 and
     * returns "mp4". "clip." and "clip" both return "", and an empty separator also returns "". A
     * null or empty str is returned unchanged.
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

    /**
     * Each call builds a new OSSClient and wraps it in an OssService for the given bucket. The
     * client uses 15-second connect and socket timeouts, at most 5 concurrent requests and 2
     * retries.
     */
    public OssService initOSS(String endpoint, String bucket) {
        STSGetter credentialProvider = new STSGetter(stsServer);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // Socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        // endpoint是一个OSS区域地址
        OSSClient client = new OSSClient(App.getContext(), endpoint, credentialProvider, conf);

        //该服务依赖于OSS android sdk
        return new OssService(client, bucket);
    }

    /**
     * Uploads a local video in parts to OSS. It first reads the video's metadata so the API can
     * record it once the upload succeeds.
     */
    public void uploadVideoBig(File file, Map<String, String> map, boolean isCircle, boolean isInner){

        // Reports a 0 percent "preparing" state before the metadata read and the client setup
        // begin.
        notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_PROGRESS","视频准备中...",0);
        VideoFileInfo videoFileInfo = new VideoFileInfo();
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(file.getPath());
        // All three metadata values stay strings and are sent to the API exactly as extracted.
        // Duration is in milliseconds.
        String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION); //播放时长单位为毫秒
        String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        // The size comes from FileUtil, in whatever unit it returns, and is later sent as its
        // decimal string.
        long fileSize = FileUtil.getFileSize(file);
        videoFileInfo.setDuration(duration);
        videoFileInfo.setFileSize(fileSize);
        videoFileInfo.setHeight(height);
        videoFileInfo.setWidth(width);

        // The dispatcher is built on the main Looper. It must be assigned before the two callbacks
        // below are created, because both read this field.
        uiDispatcher = new UIDispatcher(Looper.getMainLooper());

        ossService = initOSS(endpoint, bucket);

      // The object key is new for each upload because it combines a UUID-based id with the current
      // time in milliseconds.
      ossService.asyncMultiPartUpload(createOssFilePath(file.getName()), file.getPath(),
              getMultiPartCallback(videoFileInfo,map,isCircle,isInner).addCallback(new Runnable() {
                  @Override
                  public void run() {
                  }
              }),
              new ProgressCallbackFactory<PauseableUploadRequest>().get());
    }

    /**
     * Builds the callback for the multipart upload. On success it registers the video with the API
     * and, on a 200 code, adds the result to the map and publishes. Any OSS failure, API failure
     * or non-200 code reports failure and stops the job.
     */
    public UICallback<PauseableUploadRequest, PauseableUploadResult> getMultiPartCallback(VideoFileInfo videoFileInfo, Map<String, String> map, boolean isCircle, boolean isInner) {
        UICallback<PauseableUploadRequest, PauseableUploadResult> callback = new UICallback<PauseableUploadRequest, PauseableUploadResult>(uiDispatcher) {
            @Override
            public void onSuccess(final PauseableUploadRequest request, final PauseableUploadResult result) {
                Log.d("PutObject", "UploadSuccess");

                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                // Values are copied into final locals so the runnable below can read them.
                final String object = request.getObjectKey();
                final String ETag = result.getETag();
                final String requestid = result.getRequestId();
                final String location = result.getLocation();
                addCallback(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("oss1", "Bucket: " + bucket +
                                "\nObject: " + object +
                                "\nETag: " + ETag +
                                "\nRequestId: " + requestid + "\nlocation:" + location);

                        //上传成功 调用后台接口 新增视频信息
                        final Map<String,String> params = new HashMap<>();
                        // videoUrl is the location OSS returned for the uploaded object. duration,
                        // height and width are the strings read by MediaMetadataRetriever.
                        params.put("videoUrl",location);
                        params.put("duration",videoFileInfo.getDuration());
                        params.put("fileSize",videoFileInfo.getFileSize()+"");
                        params.put("height",videoFileInfo.getHeight());
                        params.put("width",videoFileInfo.getWidth());
                        Api.getApiImprove().getVideoInfo(AccountManager.getInstance().getUserToken(),params)
                                .compose(XApi.<FileVideo>getApiTransformer())
                                .compose(XApi.<FileVideo>getScheduler())
                                .safeSubscribe(new ApiSubscriber<FileVideo>() {
                                    @Override
                                    protected void onFail(NetError error) {
                                        notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_FAILED","上传失败，请重新发布");
                                        stop();
                                    }

                                    @Override
                                    public void onNext(FileVideo fileVideo) {
                                        // Only a 200 code stores the returned video JSON under
                                        // "video" and goes on to publish.
                                        if(fileVideo.getCode()==200) {
                                            //上传成功
                                            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                            String replaceJson = gson.toJson(fileVideo.getResult());
                                            //关闭HTML转义
                                            String json = replaceJson;
                                            map.put("video", json);
                                            if(isCircle) {
                                                pubDynamicInCircle(map);
                                            }else if(isInner){
                                                pubDynamicInner(map);
                                            }else {
                                                pubDynamicOut(map);
                                            }

                                        }else { //上传失败
                                            // Any other code fails the job even though the file
                                            // itself already reached OSS.
                                            notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_FAILED","上传失败，请重新发布");
                                            stop();
                                        }
                                    }
                                });

                    }
                }, null);

                super.onSuccess(request, result);
            }

            @Override
            public void onFailure(final PauseableUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                String info = "";
                // When both exceptions are present, the service exception's text replaces the
                // client exception's text in info.
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等
                    clientExcepion.printStackTrace();
                    info = clientExcepion.toString();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    info = serviceException.toString();
                }
                final String finalInfo = new String(info);
                // The failure runnable goes in addCallback's second slot, and the success slot is
                // null.
                addCallback(null, new Runnable() {
                    @Override
                    public void run() {
                        notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_FAILED","上传失败，请重新发布");
                        stop();
                    }
                });
                super.onFailure(request, clientExcepion, serviceException);
            }
        };
        return callback;
    }

    /**
     * Builds progress callbacks bound to the uiDispatcher field as it is when get() is called.
     */
    private class ProgressCallbackFactory<T> {
        public UIProgressCallback<T> get() {
            UIProgressCallback<T> callback = new UIProgressCallback<T>(uiDispatcher) {
                @Override
                public void onProgress(T request, long currentSize, final long totalSize) {
                    // Long arithmetic: 3,000,000 of 12,000,000 bytes gives 25. A totalSize of 0
                    // throws ArithmeticException.
                    final int progress = (int) (currentSize * 100 / totalSize);

                    // The progress report is queued through addCallback and not sent directly from
                    // onProgress.
                    addCallback(new Runnable() {
                        @Override
                        public void run() {
                            notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_PROGRESS","视频上传中...",progress);
                        }
                    });

                    super.onProgress(request, currentSize, totalSize);
                }
            };
            return callback;
        }
    }

    ///////////////////////////////////////////////////////////////
    public void pubDynamicOut(Map<String, String> map) {
        // Sends the post to the default endpoint. The publish report carries the job's Bundle.
        notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_PUBLISH","publish",model.getBundle());
        Api.getApiImprove().pubDynamicOut(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<DynamicMultipleDetail>getApiTransformer())
                .compose(XApi.<DynamicMultipleDetail>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleDetail>() {

                    @Override
                    protected void onFail(NetError error) {
                        notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_FAILED","发布失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(DynamicMultipleDetail baseModel) {
                        // On a 200 code, success is reported and a DynamicEvent with code 101 is
                        // posted on the bus. Any other code reports the server's own msg as the
                        // failure text.
                        if(baseModel.getCode()==200) {
                            notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_SUCCESS","发布成功");
                            DynamicEvent event = new DynamicEvent(101);
                            // Only this endpoint attaches the returned post to the event. The
                            // inner and circle paths post the event without it.
                            event.setDynamicMultiple(baseModel.getResult());
                            BusProvider.getBus().post(event);
                        }else {
                            notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_FAILED",baseModel.getMsg());
                        }
                        // stop() runs after both branches, so the job ends here whatever the code.
                        stop();
                    }
                });
    }



    /**
     * Same flow as pubDynamicOut, sent to the inner-circle endpoint. The posted event carries no
     * post data.
     */
    public void pubDynamicInner(Map<String, String> map) {
        notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_PUBLISH","publish",model.getBundle());
        Api.getApiImprove().pubDynamicInnerCircle(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<DynamicMultipleDetail>getApiTransformer())
                .compose(XApi.<DynamicMultipleDetail>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleDetail>() {

                    @Override
                    protected void onFail(NetError error) {
                        notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_FAILED","发布失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(DynamicMultipleDetail baseModel) {
                        if(baseModel.getCode()==200) {
                            notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_SUCCESS","发布成功");
                            DynamicEvent event = new DynamicEvent(101);
                            BusProvider.getBus().post(event);
                        }else {
                            notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_FAILED",baseModel.getMsg());
                        }
                        // Ends the job once the reply has been handled, whether it was a success
                        // or a failure.
                        stop();
                    }
                });
    }

    /**
     * Same flow as pubDynamicOut, sent to the circle endpoint. The posted event carries no post
     * data.
     */
    public void pubDynamicInCircle(Map<String, String> map) {
        notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_PUBLISH","publish",model.getBundle());
        Api.getApiImprove().pubDynamicInCircle(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.<DynamicMultipleDetail>getApiTransformer())
                .compose(XApi.<DynamicMultipleDetail>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleDetail>() {

                    @Override
                    protected void onFail(NetError error) {
                        notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_FAILED","发布失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(DynamicMultipleDetail baseModel) {
                        if(baseModel.getCode()==200) {
                            notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_SUCCESS","发布成功");
                            DynamicEvent event = new DynamicEvent(101);
                            BusProvider.getBus().post(event);
                        }else {
                            notifyPub("com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_FAILED",baseModel.getMsg());
                        }
                        // Ends the job after either branch.
                        stop();
                    }
                });
    }

    ///////////////////////////////////////////////////////////////////
    private List<MultipartBody.Part> filesToBodyParts(List<File> files) {
        // A null list gives null, and an empty list gives an empty list.
        if(files==null) {
            return null;
        }
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            // Each file becomes an "imgFiles" part under its own name, typed image/png whatever
            // its real format. List order is kept.
            MultipartBody.Part part = MultipartBody.Part.createFormData("imgFiles", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    private List<MultipartBody.Part> uriToBodyParts(List<String> uris) {
        // A null list gives null. Each part is typed image/png and named with the current
        // milliseconds plus ".jpg".
        if(uris==null) {
            return null;
        }
        List<MultipartBody.Part> parts = new ArrayList<>(uris.size());
        for (String file : uris) {
            Uri uri = Uri.parse(file);
            RequestBody requestBody = createRequestBody(uri,MediaType.parse("image/png"));
            // The name comes from the clock, so parts built in the same millisecond share one file
            // name.
            MultipartBody.Part part = MultipartBody.Part.createFormData("imgFiles", System.currentTimeMillis()+".jpg", requestBody);
            parts.add(part);
        }
        Log.e("path",uris.toString());
        return parts;
    }

    public static RequestBody createRequestBody(final Uri uri, final MediaType mediaType) {
        // A null uri gives a null body. Otherwise the content is opened fresh on each writeTo,
        // through the application context that Utils provides.
        if (uri == null) return null;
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
                // source is closed in finally. If the provider returns no stream, requireNonNull
                // throws before source is assigned, and closeQuietly then skips the null.
                Source source = null;
                try {
                    InputStream stream = Utils.getApp().getContentResolver().openInputStream(uri);
                    Objects.requireNonNull(stream);
                    source = Okio.source(stream);
                    sink.writeAll(source);
                } finally {
                    Util.closeQuietly(source);
                }
            }
        };
    }

    /**
     * 通过 Uri 获得它代表的文件的真实路径.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        // A null uri gives null. A URI with no scheme or a file scheme returns its path. A content
        // URI is queried for the DATA column of its first row, and any other scheme gives null.
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                // An empty cursor or a missing DATA column leaves data null. The cursor is closed
                // either way.
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 通过uri转化为文件
     */
    public static File getFile(Uri uri, String fileNamePath,Context context) {
        // Copies the content into the app's external files directory under the given name,
        // replacing any file already there. Any IOException makes it return null.
        File file = null;
        File externalFile = context.getExternalFilesDir(null);
        File newFile = new File(externalFile,fileNamePath);
        try {
            //读取uri所在的文件
            byte[] b = new byte[1024];
            FileOutputStream fos = new FileOutputStream(newFile);
            InputStream in = context.getContentResolver().openInputStream(uri);
            int length;
            // Copies in chunks of up to 1024 bytes until read returns -1, then closes both
            // streams.
            while ((length = in.read(b)) != -1) {
                fos.write(b, 0, length);
            }
            fos.close();
            in.close();
            file = newFile;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }


    /**
     * Forwards each report with this job's notification id and model id. values holds a percent
     * for progress reports or the Bundle for start and publish reports. Reports are dropped once
     * stop() has cleared the service.
     */
    private void notifyPub(String action,String msg, Object... values) {
        if (service != null) {
            service.notifyPub(notificationId, model.getId(), action, msg, values);
        }
    }
}
