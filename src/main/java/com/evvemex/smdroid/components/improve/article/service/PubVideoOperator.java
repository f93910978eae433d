/*
 * Runs one background job that publishes a video article and reports its progress to a hosting
 * service. run() registers with the service and reads the upload parameters and video location
 * from the model's Bundle. It then uploads the file to OSS in parts, showing progress, and sends
 * the resulting location and metadata to the API to get a video record. That record is added to
 * the parameters, which are posted to one of three publish endpoints. Every failure path and every
 * publish outcome ends in stop(). stop() clears the service field, so later notifications are
 * dropped and the service is stopped at most once.
 */
package com.evvemex.smdroid.components.improve.article.service;

import android.content.ContentResolver;
import android.content.Context;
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
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.app.App;
import com.evvemex.smdroid.components.improve.article.event.ArticleEvent;
import com.evvemex.smdroid.components.improve.article.model.ArticleDetail;
import com.evvemex.smdroid.components.improve.dynamic.model.VideoFileInfo;
import com.evvemex.smdroid.components.improve.dynamic.service.Contract;
import com.evvemex.smdroid.components.improve.dynamic.service.SerializableHashMap;
import com.evvemex.smdroid.components.improve.dynamic.service.ServiceModel;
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
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.ToastUtils;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.tools.SdkVersionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * One instance handles one publish job: the service runs it as a Runnable and can cancel it
 * through the IOperator contract.
 */
public class PubVideoOperator implements Runnable, Contract.IOperator {
    private final int serviceStartId;
    /**
     * Derived from the model id's hashCode, so two jobs with equal ids share one notification.
     */
    private final int notificationId;
    /**
     * Nulled by stop(); notifyPub checks it, but run() dereferences it directly and so must not be
     * called after stop().
     */
    private Contract.IService service;
    private ServiceModel model;

    //阿里云相关
    private UIDispatcher uiDispatcher;
    private String bucket = "shangmi-storage";
    private static final String accessKeyId = "";
    private static final String accessKeySecret = "";
    private static final String endpoint = AppUrl.OSS_ENDPOINT;
    private static final String callbackAddress = "";
    /**
     * Rebuilt by every uploadVideoBig call, so each upload gets a fresh OSS client.
     */
    private OssService ossService;
    /**
     * The STS endpoint that initOSS hands to STSGetter; the client's credentials come from there.
     */
    private String stsServer = AppUrl.STS_SERVER;

    // 生成OSS存储路径：media/年/月/日/uuid+时间戳.扩展名
    private String createOssFilePath(String sourceFileName) {
        // The path is built from the current date and time. Calendar.MONTH is zero-based, hence
        // the +1, and the parts are not zero-padded. A file named clip.mp4 uploaded on 5 March
        // gives media/<year>/3/5/<uuid><millis>.mp4.
        Calendar cal = Calendar.getInstance();
        String year = cal.get(Calendar.YEAR) + "";
        String month = (cal.get(Calendar.MONTH) + 1) + "";
        String day = cal.get(Calendar.DATE) + "";

        String prefix = "media/" + year + "/" + month + "/" + day + "/" + IdUtil.createIdbyUUID();
        // If the source name has no dot or ends in one, the extension is empty and the key ends
        // with a bare '.'.
        return prefix + System.currentTimeMillis() + "." + substringAfterLast(sourceFileName, ".");
    }

    /**
     * Returns the text after the last separator. For example, ("a.b.mp4", ".") gives "mp4", and
     * ("video.", ".") gives "". A null or empty str is returned unchanged, and an empty separator
     * gives "".
     */
    public static String substringAfterLast(String str, String separator) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        if (TextUtils.isEmpty(separator)) {
            return "";
        }
        int pos = str.lastIndexOf(separator);
        // A missing separator, or one that is the very end of the string, leaves nothing to
        // return.
        if ((pos == -1) || (pos == (str.length() - separator.length()))) {
            return "";
        }
        return str.substring(pos + separator.length());
    }

    // init OSS
    public OssService initOSS(String endpoint, String bucket) {
        // 从STS服务获取临时凭证
        STSGetter credentialProvider = new STSGetter(stsServer);
        // Only the limits are set here; the credentials come from the STS provider made above.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

        // Built with the application context, so the client is not tied to any Activity's
        // lifetime.
        OSSClient oss = new OSSClient(App.getContext(), endpoint, credentialProvider, conf);
        OssService ossService = new OssService(oss, bucket);

        return ossService;
    }

    /**
     * Each file becomes a multipart field named imgFiles that keeps its own file name and is typed
     * image/png whatever its content. A null list gives null, and an empty list gives an empty
     * list.
     */
    private List<MultipartBody.Part> filesToBodyParts(ArrayList<File> files) {
        if (files == null) return null;
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("imgFiles", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Resolves a Uri to a file-system path. A Uri with no scheme or with the file scheme gives its
     * path directly. A content Uri gives the DATA column of the first row of a query. Any other
     * scheme, a null cursor, an empty result or a missing column gives null.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) { //如果是content类型的Uri
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whenever the query returned one, whether or not a row was
                // read.
                cursor.close();
            }

        }
        return data;
    }

    /**
     * Copies the Uri's content in 1 KB chunks into the app's external files directory under
     * saveName, replacing any file of that name. Returns the copy, or null if an IOException
     * occurs.
     */
    public static File getFile(Uri uri, String saveName, Context context) {
        File file = null;
        //将文件保存至应用的外部文件目录
        File fileSave = context.getExternalFilesDir(null);
        File saveFile = new File(fileSave, saveName);
        try {
            byte[] buffer = new byte[1024];
            FileOutputStream fos = new FileOutputStream(saveFile);
            InputStream is = context.getContentResolver().openInputStream(uri);
            int len = -1;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.close();
            is.close();
            // The file is only assigned after both streams are closed, so callers never get a
            // partly reported copy.
            file = saveFile;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * The model must have a non-null id, because its hashCode becomes the notification id.
     */
    public PubVideoOperator(int serviceStartId, ServiceModel model, Contract.IService service) {
        this.serviceStartId = serviceStartId;
        this.notificationId = model.getId().hashCode();
        this.service = service;
        this.model = model;
    }

    @Override
    public void stop() {
        if (service != null) {
            Contract.IService tempService = service;
            service = null;
            tempService.stop(model.getId(), serviceStartId);
        }
    }

    @Override
    public void run() {
        // Registers this operator under the model id before any notification is sent, so the
        // service can stop it while the upload runs.
        service.start(model.getId(), this);

        Bundle b = model.getBundle();
        // This line is outside the try below, so the Bundle must carry a SerializableHashMap under
        // this key. The same map is later changed in place and posted as the publish parameters.
        Map<String, String> fileRequestParams = ((SerializableHashMap) b.getSerializable("com.evvemex.smdroid.pub_video.UPLOAD_REQUEST_PARAMS")).getMap();
        boolean isCircle = b.getBoolean("com.evvemex.smdroid.pub_video.IS_CIRCLE", false);
        Log.e("eeee", fileRequestParams.toString());
        // The start notification carries the whole Bundle as its extra.
        notifyPub("com.evvemex.smdroid.pub_video.ACTION_UPLOAD_START", "pub", b);

        String videoUrl = b.getString("com.evvemex.smdroid.pub_video.UPLOAD_VIDEO_PATH");
        try {
            // On Android 10 and later the stored string is treated as a Uri. The last segment of
            // its resolved path names a copy made by getFile, and the copy is uploaded. For
            // example, a Uri that resolves to /storage/emulated/0/DCIM/a.mp4 is copied as a.mp4
            // into the external files directory. On older versions the string is used directly as
            // a file path.
            if (SdkVersionUtils.checkedAndroid_Q()) {  //是否是Android10以上手机
                String filePath = getRealFilePath(App.getInstance(), Uri.parse(videoUrl));
                // If the Uri does not resolve to a path, filePath is null and this throws. The
                // catch below then reports the failure and stops the operator.
                String[] split = filePath.split("/");
                uploadVideoBig(
                        getFile(Uri.parse(videoUrl), split[split.length - 1], App.getInstance())
                        , fileRequestParams, isCircle);
            } else {
                uploadVideoBig(new File(videoUrl), fileRequestParams, isCircle);
            }

        } catch (Exception e) {
            // Only failures raised while the upload is being started reach this handler. Later
            // asynchronous failures are reported by the network and OSS callbacks.
            Log.e("OOM", e.toString());
            notifyPub("com.evvemex.smdroid.pub_video.ACTION_UPLOAD_FAILED", "上传失败，请重新发布");
            stop();
            ToastUtils.showShort(e.toString());
        }
    }

    /**
     * Sends the whole file to the API in one multipart request instead of going through OSS.
     * Progress comes from a listener keyed by the same URL as the provider registered here.
     */
    public void uploadVideoPro(File file, Map<String, String> fileRequestParams, boolean isCircle) {
        //传视频，进度、错误回调
        XApi.registerProvider(AppUrl.BASE_URL + "video/uploadVideoInfo", new NetProvider() {
            @Override
            public RequestHandler configHandler() {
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
            public Interceptor[] configInterceptors() {
                return new Interceptor[0];
            }

            @Override
            public boolean configLogEnable() {
                return false;
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {

            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public boolean dispatchProgressEnable() {
                // Progress dispatch is turned on so that ProgressHelper can call the listener
                // added below for this URL.
                return true;
            }
        });
        ProgressHelper.get().addRequestListener(AppUrl.BASE_URL + "video/uploadVideoInfo", new ProgressListener() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
                // The division is done in double so that currentSize * 100 cannot overflow. For
                // example, 512 of 2048 bytes gives 25.
                int percent = (int) ((double) currentSize * 100.0 / (double) totalSize);
                Log.e("ProgressListener", currentSize + ":" + totalSize + ":" + percent);
                notifyPub("com.evvemex.smdroid.pub_video.ACTION_UPLOAD_PROGRESS", "视频上传中...", percent);

                // The listener removes itself at 100% or on error, so it does not stay registered
                // under the shared URL key.
                if (percent == 100) {
                    ProgressHelper.get().delRequestListener(AppUrl.BASE_URL + "video/uploadVideoInfo", this);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("ProgressListener1", "upload progress error", throwable);
                ProgressHelper.get().delRequestListener(AppUrl.BASE_URL + "video/uploadVideoInfo", this);
            }
        });

        RequestBody videoFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part videoFilePart = MultipartBody.Part.createFormData("videoFile", file.getName(), videoFile);
        // The user token goes with the request, and the result is handled on the main thread.
        Api.getApiImprove()
                .uploadVideo(AccountManager.getInstance().getUserToken(), videoFilePart)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new ApiSubscriber<FileVideo>() {
                    @Override
                    protected void onFail(NetError error) {
                        notifyPub("com.evvemex.smdroid.pub_video.ACTION_UPLOAD_FAILED", "上传失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(FileVideo fileVideo) {
                        if (fileVideo.getCode() == 200) {
                            // Same routing as the OSS success path: result JSON without HTML escaping
                            // under "video", then block, inside or outside publish.
                            String videoJson = new GsonBuilder().disableHtmlEscaping().create().toJson(fileVideo.getResult());
                            fileRequestParams.put("video", videoJson);
                            Log.e("map", fileRequestParams.toString());
                            if (isCircle) {
                                // A non-empty blockId sends the post to the block endpoint.
                                // Otherwise an in-circle post is marked with outsideCircleFlag
                                // "false" before it is published.
                                if (!ObjectUtil.isEmpty(fileRequestParams.get("blockId"))) {  //内部 板块
                                    pubArticleInBlock(fileRequestParams);
                                } else {      //内部
                                    fileRequestParams.put("outsideCircleFlag", "false");
                                    pubArticleIn(fileRequestParams);
                                }
                            } else { //外部
                                pubArticleOut(fileRequestParams);
                            }
                        } else {
                            notifyPub("com.evvemex.smdroid.pub_video.ACTION_UPLOAD_FAILED", "上传失败，请重新发布");
                            stop();
                        }
                    }
                });
    }

    /**
     * Builds a progress callback bound to the current uiDispatcher, so get() must be called only
     * after uploadVideoBig has assigned it.
     */
    private class ProgressCallbackFactory<T> {
        public UIProgressCallback<T> get() {
            UIProgressCallback<T> callback = new UIProgressCallback<T>(uiDispatcher) {
                @Override
                public void onProgress(T request, long currentSize, long totalSize) {
                    // The percentage uses long arithmetic. For example, 3,000,000 of 12,000,000
                    // bytes gives 25. The value is captured and queued for the main-thread
                    // dispatcher before the base class is called.
                    int percent = (int) (currentSize * 100 / totalSize);
                    addCallback(() -> {
                        notifyPub("com.evvemex.smdroid.pub_video.ACTION_UPLOAD_PROGRESS", "视频上传中...", percent);

                    });
                    super.onProgress(request, currentSize, totalSize);
                }
            };
            return callback;
        }
    }

    public void uploadVideoBig(File file, Map<String, String> fileRequestParams, boolean isCircle) {
        //传视频，进度、错误回调
        notifyPub("com.evvemex.smdroid.pub_video.ACTION_UPLOAD_PROGRESS", "视频准备中...", 0);
        VideoFileInfo videoFileInfo = new VideoFileInfo();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // The retriever reads the local file's path. Any metadata key the file lacks is stored as
        // it comes back from extractMetadata.
        retriever.setDataSource(file.getPath());
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//时长(毫秒）
        String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);//宽
        String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);//高
        long fileSize = FileUtil.getFileSize(file);
        videoFileInfo.setDuration(duration);
        videoFileInfo.setFileSize(fileSize);
        videoFileInfo.setHeight(height);
        videoFileInfo.setWidth(width);

        // This must be assigned before the two callbacks below are built, because both take the
        // dispatcher at construction.
        uiDispatcher = new UIDispatcher(Looper.getMainLooper());
        ossService = initOSS(endpoint, bucket);
        // The object key comes from createOssFilePath. The success callback carries an empty extra
        // runnable, and progress goes through the factory's callback.
        ossService.asyncMultiPartUpload(createOssFilePath(file.getName()), file.getPath(),
                getMultiPartCallback(videoFileInfo, fileRequestParams, isCircle).addCallback(new Runnable() {
                    @Override
                    public void run() {//所有上传成功之后的回调
                    }
                }),  new ProgressCallbackFactory<>().get()
        );
    }

    /**
     * On success, the OSS location and the stored metadata are sent to getVideoInfo. A 200 reply
     * is routed to one of the three publish methods. Any other code, a network failure or an OSS
     * failure notifies the failure and stops the operator.
     */
    public UICallback<PauseableUploadRequest, PauseableUploadResult> getMultiPartCallback(VideoFileInfo videoFileInfo, Map<String, String> fileRequestParams, boolean isCircle) {
        UICallback<PauseableUploadRequest, PauseableUploadResult> callback = new UICallback<PauseableUploadRequest, PauseableUploadResult>(uiDispatcher) {
            @Override
            public void onSuccess(PauseableUploadRequest request, PauseableUploadResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                final String object = request.getObjectKey();
                final String ETag = result.getETag();
                final String requestid = result.getRequestId();
                final String location = result.getLocation();
                // The follow-up API call is queued on the callback before super.onSuccess is
                // called.
                addCallback(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("oss1", "Bucket: " + bucket + "\nObject: " + object + "\nETag: " + ETag + "\nRequestId: " + requestid + "\nlocation:" + location);
                        // These are the video-info request fields: the OSS location plus the
                        // duration, size and dimensions read in uploadVideoBig, with the size
                        // turned into a decimal string.
                        Map<String, String> map = new HashMap<>();
                        map.put("videoUrl", location);
                        map.put("duration", videoFileInfo.getDuration());
                        map.put("fileSize", videoFileInfo.getFileSize() + "");
                        map.put("height", videoFileInfo.getHeight());
                        map.put("width", videoFileInfo.getWidth());
                        Api.getApiImprove()
                                .getVideoInfo(AccountManager.getInstance().getUserToken(), map)
                                .compose(XApi.getApiTransformer())
                                .compose(XApi.getScheduler())
                                .safeSubscribe(new ApiSubscriber<FileVideo>() {
                                    @Override
                                    protected void onFail(NetError error) {
                                        notifyPub("com.evvemex.smdroid.pub_video.ACTION_UPLOAD_FAILED", "上传失败，请重新发布");
                                        stop();
                                    }

                                    @Override
                                    public void onNext(FileVideo fileVideo) {
                                        if (fileVideo.getCode() == 200) {
                                            // The result is serialized without HTML escaping
                                            // before it is stored under "video" in the publish
                                            // parameters.
                                            String videoJson = new GsonBuilder().disableHtmlEscaping().create().toJson(fileVideo.getResult());
                                            fileRequestParams.put("video", videoJson);
                                            Log.e("map", fileRequestParams.toString());
                                            if (isCircle) {
                                                // This is the same routing as uploadVideoPro: a
                                                // block post when blockId is set, an in-circle post
                                                // flagged outsideCircleFlag "false" when it is not,
                                                // and an outside post otherwise.
                                                if (!ObjectUtil.isEmpty(fileRequestParams.get("blockId"))) {  //内部 板块
                                                    pubArticleInBlock(fileRequestParams);
                                                } else {      //内部
                                                    fileRequestParams.put("outsideCircleFlag", "false");
                                                    pubArticleIn(fileRequestParams);
                                                }
                                            } else { //外部
                                                pubArticleOut(fileRequestParams);
                                            }
                                        } else {
                                            notifyPub("com.evvemex.smdroid.pub_video.ACTION_UPLOAD_FAILED", "上传失败，请重新发布");
                                            stop();
                                        }
                                    }
                                });
                    }
                }, null);
                super.onSuccess(request, result);
            }

            @Override
            public void onFailure(PauseableUploadRequest request,
                                  ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                String info = "";
                // When both exceptions are present, the service exception's text wins because it
                // is assigned last.
                if (clientExcepion != null) {
                    // 本地异常如网络异常等。
                    clientExcepion.printStackTrace();
                    info = clientExcepion.toString();
                }
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    info = serviceException.toString();
                }

                final String string = new String(info);
                // The failure notice and stop() are queued for the dispatcher instead of running
                // on the upload thread.
                addCallback(null, new Runnable() {
                    @Override
                    public void run() {
                        notifyPub("com.evvemex.smdroid.pub_video.ACTION_UPLOAD_FAILED", "上传失败，请重新发布");
                        stop();
                    }
                });

                super.onFailure(request, clientExcepion, serviceException);
            }
        };
        return callback;
    }


    /**
     * Posts the publish parameters to the outside-circle endpoint. On a 200 reply, an ArticleEvent
     * with type 101 and position 3 is posted on the bus together with the success notice.
     */
    public void pubArticleOut(Map<String, String> fileRequestParams) {
        Api.getApiImprove()
                .pubArticleOut(AccountManager.getInstance().getUserToken(), fileRequestParams)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ArticleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        notifyPub("com.evvemex.smdroid.pub_video.ACTION_UPLOAD_FAILED", "上传失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(ArticleDetail baseModel) {
                        if (baseModel.getCode() == 200) {
                            notifyPub("com.evvemex.smdroid.pub_video.ACTION_UPLOAD_SUCCESS", "上传成功");
                            ArticleEvent event = new ArticleEvent(101);
                            event.setArticleItem(baseModel.getResult());
                            event.setPosition(3);
                            BusProvider.getBus().post(event);
                        } else {
                            notifyPub("com.evvemex.smdroid.pub_video.ACTION_UPLOAD_FAILED", "上传失败，请重新发布");
                        }
                        // stop() runs after both the success and the failure branch, so the job
                        // always ends with the publish call.
                        stop();
                    }
                });
    }

    /**
     * Posts to the block endpoint. Success posts the same event type with position 2, and every
     * outcome ends in stop().
     */
    public void pubArticleInBlock(Map<String, String> fileRequestParams) {
        Api.getApiImprove()
                .pubArticleInBlock(AccountManager.getInstance().getUserToken(), fileRequestParams)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ArticleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        notifyPub("com.evvemex.smdroid.pub_video.ACTION_UPLOAD_FAILED", "上传失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(ArticleDetail baseModel) {
                        if (baseModel.getCode() == 200) {
                            notifyPub("com.evvemex.smdroid.pub_video.ACTION_UPLOAD_SUCCESS", "上传成功");
                            ArticleEvent event = new ArticleEvent(101);
                            event.setArticleItem(baseModel.getResult());
                            event.setPosition(2);
                            BusProvider.getBus().post(event);
                        } else {
                            notifyPub("com.evvemex.smdroid.pub_video.ACTION_UPLOAD_FAILED", "上传失败，请重新发布");
                        }
                        stop();
                    }
                });
    }


    /**
     * Posts to the in-circle endpoint, which gets its parameters with outsideCircleFlag "false".
     * Success posts the event with position 1, and every outcome ends in stop().
     */
    public void pubArticleIn(Map<String, String> fileRequestParams) {
        Api.getApiImprove()
                .pubArticleIn(AccountManager.getInstance().getUserToken(), fileRequestParams)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ArticleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        notifyPub("com.evvemex.smdroid.pub_video.ACTION_UPLOAD_FAILED", "上传失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(ArticleDetail baseModel) {
                        if (baseModel.getCode() == 200) {
                            notifyPub("com.evvemex.smdroid.pub_video.ACTION_UPLOAD_SUCCESS", "上传成功");
                            ArticleEvent event = new ArticleEvent(101);
                            event.setArticleItem(baseModel.getResult());
                            event.setPosition(1);
                            BusProvider.getBus().post(event);
                        } else {
                            notifyPub("com.evvemex.smdroid.pub_video.ACTION_UPLOAD_FAILED", "上传失败，请重新发布");
                        }
                        stop();
                    }
                });
    }

    /**
     * Forwards a notification under this job's notification id and model id. The extras are the
     * Bundle for the start action and an int percentage for progress. Once stop() has run, this
     * does nothing.
     */
    private void notifyPub(String action, String msg, Object... object) {
        if (service != null) {
            service.notifyPub(notificationId, model.getId(), action, msg, object);
        }
    }
}
