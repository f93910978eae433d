/*
 * Runs one video upload job for a service: it reports start, resolves the picked video to a
 * readable File, reads its duration, size and dimensions, and uploads it in parts through
 * OssService. Progress and results come back through callbacks bound to a main-looper
 * UIDispatcher. On success the stored object's location and metadata go to the server, whose
 * result is serialized and posted through addVideo. Outcomes are reported through notifyPub with
 * the action strings the notification manager's receiver filters on, and terminal paths call stop,
 * after which notifications are dropped.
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
import com.evvemex.smdroid.components.improve.dynamic.model.VideoFileInfo;
import com.evvemex.smdroid.components.improve.dynamic.service.Contract;
import com.evvemex.smdroid.components.improve.dynamic.service.SerializableHashMap;
import com.evvemex.smdroid.components.improve.dynamic.service.ServiceModel;
import com.evvemex.smdroid.components.improve.model.FileVideo;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.AppUrl;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.oss.OssService;
import com.evvemex.smdroid.oss.PauseableUploadRequest;
import com.evvemex.smdroid.oss.PauseableUploadResult;
import com.evvemex.smdroid.oss.STSGetter;
import com.evvemex.smdroid.oss.UICallback;
import com.evvemex.smdroid.oss.UIDispatcher;
import com.evvemex.smdroid.oss.UIProgressCallback;
import com.evvemex.smdroid.utils.FileUtil;
import com.evvemex.smdroid.utils.IdUtil;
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

public class UploadVideoOperator implements Runnable, Contract.IOperator {
    /**
     * Start id handed back to the service in stop so it can end this particular start request.
     */
    private final int serviceStartId;
    /**
     * Derived from the model id's hashCode, so every notification for one job shares one id; two
     * ids with equal hash codes would share it too.
     */
    private final int notificationId;
    private ServiceModel model;
    /**
     * Cleared by stop; notifyPub and stop both check it, so it also marks whether the job is still
     * live.
     */
    private Contract.IService service;

    /**
     * Created in uploadVideoBig before the upload callbacks are built, because both the
     * part-upload callback and the progress callback are constructed with it.
     */
    private UIDispatcher uiDispatcher;
    private static final String accessKeyId = "";
    private static final String accessKeySecret = "";
    private static final String endpoint = AppUrl.OSS_ENDPOINT;

    private static final String callbackAddress = "";
    private OssService ossService;

    private String bucket = "example-storage";
    /**
     * STS server address given to STSGetter in initOSS.
     */
    private String stsServer = AppUrl.STS_SERVER;

    public UploadVideoOperator(int serviceStartId, ServiceModel serviceModel, Contract.IService service) {
        this.serviceStartId = serviceStartId;
        this.notificationId = serviceModel.getId().hashCode();
        this.service = service;
        this.model = serviceModel;
    }

    @Override
    public void stop() {
        // Copies the field and nulls it before calling service.stop, so a second stop from another
        // callback path does nothing and later notifyPub calls are dropped.
        Contract.IService service = this.service;
        if (service != null) {
            this.service = null;
            service.stop(model.getId(), serviceStartId);
        }
    }

    @Override
    public void run() {

        // Registers this operator with the service under the model id before any notification is
        // sent.
        service.start(model.getId(), this);
        Bundle bundle = model.getBundle();
        final SerializableHashMap params = (SerializableHashMap) bundle.getSerializable("com.evvemex.smdroid.up_video.UPLOAD_REQUEST_PARAMS");
        // The start notification carries the whole job bundle as its single extra parameter.
        notifyPub("com.evvemex.smdroid.up_video.ACTION_UPLOAD_START", "pub", bundle);
        String filePath = bundle.getString("com.evvemex.smdroid.up_video.UPLOAD_VIDEO_PATH");
        try {
            // On Android Q and later the string is a Uri: the name is the last segment of the real
            // path, e.g. ".../DCIM/clip.mp4" gives "clip.mp4", and the content is copied into the
            // app's external files directory so a plain File can be read. Below Q the string is
            // used directly as a file path.
            if (SdkVersionUtils.checkedAndroid_Q()) {
                String realPath = getRealFilePath(App.getInstance(), Uri.parse(filePath));
                String[] split = realPath.split("/");
                String name = split[split.length - 1];
                File file = getFile(Uri.parse(filePath), name, App.getInstance());
                uploadVideoBig(file);
            } else {
                File file = new File(filePath);
                uploadVideoBig(file);
            }
        } catch (Exception e) {
            Log.e("OOM",e.toString());
            ToastUtils.showShort(e.toString());
            notifyPub("com.evvemex.smdroid.up_video.ACTION_UPLOAD_FAILED", "上传失败，请重新发布");
            stop();
        }
    }

    /**
     * 上传视频带进度
     */
    public void uploadVideoPro(File file){

        // Registers a network provider for the video-info URL with progress dispatch turned on, so
        // ProgressHelper reports bytes sent for that request; the other settings return zero, null
        // or false.
        XApi.registerProvider(AppUrl.BASE_URL+"video/uploadVideoInfo", new NetProvider() {
            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[0];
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
            public boolean handleError(NetError error) {
                return false;
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {

            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public boolean dispatchProgressEnable() {
                return true;
            }
        });

        ProgressHelper.get().addRequestListener(AppUrl.BASE_URL+"video/uploadVideoInfo", new ProgressListener() {
            @Override
            public void onProgress(long progress, long total) {
                // Converts bytes into a whole percentage, e.g. 512 of 2048 bytes gives 25. The
                // listener removes itself at 100 or on error, so repeated uploads do not pile up
                // listeners on the same URL.
                int i = (int) ((double) progress * 100.0 / (double) total);
                Log.e("ProgressListener", progress + ":" + total + ":" + i);
                notifyPub("com.evvemex.smdroid.up_video.ACTION_UPLOAD_PROGRESS", "视频上传中...", i);
                if (i == 100) {
                    ProgressHelper.get().delRequestListener(AppUrl.BASE_URL+"video/uploadVideoInfo", this);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("ProgressListener1", "upload progress error", e);
                ProgressHelper.get().delRequestListener(AppUrl.BASE_URL+"video/uploadVideoInfo", this);
            }
        });

        // Sends the file as one multipart part named "videoFile", using the file's own name as the
        // filename.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part requestFile =
                MultipartBody.Part.createFormData("videoFile", file.getName(), fileBody);

        // Results are observed on the main thread; code 200 passes the result on to addVideo,
        // while any other code or a network error reports failure and stops.
        Api.getApiImprove().uploadVideo(AccountManager.getInstance().getUserToken(), requestFile)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new ApiSubscriber<FileVideo>() {
                    @Override
                    protected void onFail(NetError error) {
                        notifyPub("com.evvemex.smdroid.up_video.ACTION_UPLOAD_FAILED", "上传失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(FileVideo fileVideo) {
                        if (fileVideo.getCode() == 200) {
                            // The result is serialized to JSON without HTML escaping, then
                            // sent as the "video" field to addVideo.
                            String s = new GsonBuilder().disableHtmlEscaping().create().toJson(fileVideo.getResult());
                            Map<String, String> map = new HashMap<>();
                            map.put("video", s);
                            addVideo(map);
                        } else {
                            notifyPub("com.evvemex.smdroid.up_video.ACTION_UPLOAD_FAILED", "上传失败，请重新发布");
                            stop();
                        }
                    }
                });
    }

    /**
     * Builds the object key as media/year/month/day/ followed by a UUID-based id, the current
     * milliseconds and the original extension. Calendar.MONTH is zero-based, hence the +1, and no
     * part is zero-padded, so March gives "3". A name without an extension leaves the key ending
     * in a bare dot.
     */
    private String createOssFilePath(String fileName) {
        Calendar instance = Calendar.getInstance();
        String year = instance.get(Calendar.YEAR) + "";
        String month = (instance.get(Calendar.MONTH) + 1) + "";
        String day = instance.get(Calendar.DAY_OF_MONTH) + "";
        long timeMillis = System.currentTimeMillis();
        String extension = substringAfterLast(fileName, ".");
        return "media/" + year + "/" + month + "/" + day + "/" + IdUtil.createIdbyUUID() + timeMillis + "." + extension;
    }

    /**
     * Returns the text after the last separator: "a.b.mp4" gives "mp4", "video" gives "" as there
     * is no separator, and "clip." gives "" as the separator is last. A null or empty str is
     * returned as is; an empty separator gives "".
     */
    public static String substringAfterLast(String str, String seperator) {
        // 处理空字符串
        if (TextUtils.isEmpty(str)) {
            return str;
        } else if (TextUtils.isEmpty(seperator)) {
            return "";
        } else {
            int pos = str.lastIndexOf(seperator);
            return pos != -1 && pos != str.length() - seperator.length() ? str.substring(pos + seperator.length()) : "";
        }
    }

    /**
     * Builds a client that takes temporary credentials from STSGetter, with 15 second connection
     * and socket timeouts, at most 5 concurrent requests and 2 retries per failed request, wrapped
     * in an OssService for the given bucket.
     */
    public OssService initOSS(String endpoint, String bucket) {
        STSGetter stsGetter = new STSGetter(stsServer);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSClient oss = new OSSClient(App.getContext(), endpoint, stsGetter, conf);
        return new OssService(oss, bucket);
    }

    public void uploadVideoBig(File file) {
        // Reports 0% with a preparing message before the metadata read and upload setup.
        notifyPub("com.evvemex.smdroid.up_video.ACTION_UPLOAD_PROGRESS", "视频准备中...", 0);
        VideoFileInfo videoFileInfo=new VideoFileInfo();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // extractMetadata returns null for keys the file lacks, so duration, width and height may
        // be null when later sent to the server; duration is a millisecond count as a string.
        retriever.setDataSource(file.getPath());
        String duration      =retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//获取时长
        String width         =retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH );//获宽
        String height        =retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);//获高
        long fileSize = FileUtil.getFileSize(file);
        videoFileInfo.setDuration(duration);
        videoFileInfo.setFileSize(fileSize);
        videoFileInfo.setHeight(height);
        videoFileInfo.setWidth(width);
        // Must be assigned before getMultiPartCallback and ProgressCallbackFactory run on the next
        // lines, since both pass this field to their base classes.
        uiDispatcher = new UIDispatcher(Looper.getMainLooper());
        ossService = initOSS(endpoint, bucket);
        // Starts the multipart upload under the key from createOssFilePath; the metadata object is
        // captured by the callback for the server call after success.
        ossService.asyncMultiPartUpload(createOssFilePath(file.getName()), file.getPath(), getMultiPartCallback(videoFileInfo)
                .addCallback(new Runnable() {
                    @Override
                    public void run() {
                    }
                }), new ProgressCallbackFactory<PauseableUploadRequest>().get());
    }

    /**
     * On success the returned callback attaches the server follow-up as the success runnable and
     * then calls super.onSuccess; on failure it attaches a runnable that reports failure and
     * stops.
     */
    public UICallback<PauseableUploadRequest, PauseableUploadResult> getMultiPartCallback(VideoFileInfo videoFileInfo) {
        return new UICallback<PauseableUploadRequest, PauseableUploadResult>(uiDispatcher) {
            @Override
            public void onSuccess(final PauseableUploadRequest request, final PauseableUploadResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                // Copied into finals so the runnable can read them after this method returns.
                final String object = request.getObjectKey();
                final String ETag = result.getETag();
                final String RequestId = result.getRequestId();
                final String location = result.getLocation();
                addCallback(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("oss1", "Bucket: " + bucket + "\nObject: " + object
                                + "\nETag: " + ETag + "\nRequestId: " + RequestId + "\nlocation:" + location);
                        // The getVideoInfo request sends the stored object's location as videoUrl
                        // together with the metadata read before upload, fileSize turned into a
                        // decimal string.
                        Map<String, String> map=new HashMap<>();
                        map.put("videoUrl",location);
                        map.put("duration",videoFileInfo.getDuration());
                        map.put("fileSize",videoFileInfo.getFileSize()+"");
                        map.put("height",videoFileInfo.getHeight());
                        map.put("width",videoFileInfo.getWidth());
                        Api.getApiImprove().getVideoInfo(AccountManager.getInstance().getUserToken(),map)
                                .compose(XApi.getApiTransformer())
                                .compose(XApi.getScheduler())
                                .safeSubscribe(new ApiSubscriber<FileVideo>() {
                                    @Override
                                    protected void onFail(NetError error) {
                                        notifyPub("com.evvemex.smdroid.up_video.ACTION_UPLOAD_FAILED", "上传失败，请重新发布");
                                        stop();
                                    }

                                    @Override
                                    public void onNext(FileVideo fileVideo) {
                                        // Code 200 turns the result into JSON without HTML
                                        // escaping under "video" for addVideo; any other code,
                                        // like a network error, reports failure and stops.
                                        if (fileVideo.getCode() == 200) {
                                            String s = new GsonBuilder().disableHtmlEscaping().create().toJson(fileVideo.getResult());
                                            Map<String, String> map = new HashMap<>();
                                            map.put("video", s);
                                            Log.e("map",map.toString());
                                            addVideo(map);
                                        } else {
                                            notifyPub("com.evvemex.smdroid.up_video.ACTION_UPLOAD_FAILED", "上传失败，请重新发布");
                                            stop();
                                        }
                                    }
                                });
                    }
                }, null);

                super.onSuccess(request, result);
            }

            @Override
            public void onFailure(PauseableUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // When both exceptions are present the service exception's text replaces the
                // client one in info.
                String info = "";
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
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
                String finalInfo = new String(info);
                // The failure runnable goes in the second slot, mirroring onSuccess where the
                // success runnable comes first and the other slot is null.
                addCallback(null, new Runnable() {
                    @Override
                    public void run() {
                        notifyPub("com.evvemex.smdroid.up_video.ACTION_UPLOAD_FAILED", "上传失败，请重新发布");
                        stop();
                    }
                });
                super.onFailure(request, clientExcepion, serviceException);
            }
        };
    }



    /**
     * 添加视频
     */
    public void addVideo(Map<String, String> map) {
        // Final step of both upload paths: code 200 reports success, any other code reports
        // failure, and stop follows either way, as it does after a network error.
        Api.getApiImprove().videoAdd(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        notifyPub("com.evvemex.smdroid.up_video.ACTION_UPLOAD_FAILED", "上传失败，请重新发布");
                        stop();
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (baseModel.getCode() == 200) {
                            notifyPub("com.evvemex.smdroid.up_video.ACTION_UPLOAD_SUCCESS", "上传成功");
                        } else {
                            notifyPub("com.evvemex.smdroid.up_video.ACTION_UPLOAD_FAILED", "上传失败，请重新发布");
                        }
                        stop();
                    }
                });
    }

    /**
     * 创建多张图片请求
     */
    private List<MultipartBody.Part> filesToBodyParts(ArrayList<File> files) {
        // A null list yields null rather than an empty list; each file becomes an image/png part
        // under the shared field name "imgFiles", in list order.
        if (files == null) {
            return null;
        }
        List<MultipartBody.Part> requestBodyList = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("imgFiles", file.getName(), fileRequestBody);
            requestBodyList.add(part);
        }
        return requestBodyList;
    }

    public static String getRealFilePath(final Context context, final Uri uri) {
        // A missing or file scheme yields the Uri path, a content scheme is looked up through the
        // DATA column, and any other scheme, an empty cursor or a missing column yields null; the
        // cursor is closed whenever the query returns one.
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

    public static File getFile(Uri uri, String displayName, Context context) {
        File file = null;
        // Copies the Uri's content in 1 KB chunks into a file of that display name in the app's
        // external files directory, replacing any earlier file of the same name; an IOException is
        // printed and makes the method return null.
        File outputDir = context.getExternalFilesDir(null);
        File outputFile = new File(outputDir, displayName);

        try {
            int length = -1;
            byte[] buf = new byte[1024];

            FileOutputStream outputStream = new FileOutputStream(outputFile);
            InputStream inputStream = context.getContentResolver().openInputStream(uri);

            while ((length = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, length);
            }

            outputStream.close();
            inputStream.close();

            file = outputFile;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }

    private void notifyPub(String action, String msg, Object ... params) {
        // Forwards with this job's notification id and model id; once stop has cleared the
        // service, calls are silently dropped.
        if(service != null) {
            service.notifyPub(notificationId, model.getId(), action, msg, params);
        }
    }

    private class ProgressCallbackFactory<T> {
        public UIProgressCallback<T> get() {
            return new UIProgressCallback<T>(uiDispatcher) {
                @Override
                public void onProgress(T request, long currentSize, long totalSize) {
                    // Multiplies before dividing in long arithmetic so small fractions keep
                    // precision: 300 of 1200 bytes gives 30000 / 1200 = 25. The value is computed
                    // here and the notification is queued through addCallback.
                    int i = (int) (100L * currentSize / totalSize);
                    addCallback(() -> {
                        notifyPub("com.evvemex.smdroid.up_video.ACTION_UPLOAD_PROGRESS", "视频上传中...", i);
                    });
                    super.onProgress(request, currentSize, totalSize);
                }
            };
        }
    }



}
