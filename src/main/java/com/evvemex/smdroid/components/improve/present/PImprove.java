package com.evvemex.smdroid.components.improve.present;

import android.content.Context;
import android.net.Uri;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.Utils;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.model.AliPay;
import com.evvemex.smdroid.components.blend.model.PayVerify;
import com.evvemex.smdroid.components.blend.model.SmPay;
import com.evvemex.smdroid.components.blend.model.WeixinPay;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleList;
import com.evvemex.smdroid.components.improve.circle.model.CircleMembers;
import com.evvemex.smdroid.components.improve.circle.model.CircleOpreation;
import com.evvemex.smdroid.components.improve.model.FileImage;
import com.evvemex.smdroid.components.improve.model.FileImages;
import com.evvemex.smdroid.components.improve.model.FileVideo;
import com.evvemex.smdroid.components.improve.model.MyCircle;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.BaseModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Presenter for payment, upload and circle requests. Each public method follows the same pattern.
 * It sends the current user token and runs the call through the API transformer and then the
 * scheduler. It reports back to the view with the tag the caller passed, so one view can tell
 * apart replies to several requests that share a model type.
 */
public class PImprove extends XPresent<IntfImproveV> {

    private final Context context;

    public PImprove(Context context) {
        this.context = context;
    }

    /**
     * Reply arrives as WeixinPay under the given tag. Failures use the same tag through showError.
     */
    public void weixinPay(Map<String, String> params,final int tag) {
        // The token is read when the request is built, not when the reply comes back.
        Api.getApiImprove().weixinPay(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<WeixinPay>getApiTransformer())
                .compose(XApi.<WeixinPay>getScheduler())
                .subscribe(new ApiSubscriber<WeixinPay>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The view may be detached before the reply arrives. getV() is then null
                        // and the result is dropped with no callback.
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(WeixinPay login) {
                        if (getV() != null) {
                            getV().showData(tag,login);
                        }
                    }
                });
    }

    /**
     * Reply arrives as AliPay under the given tag.
     */
    public void aliPay(Map<String, String> params,final int tag) {
        Api.getApiImprove().aliPay(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<AliPay>getApiTransformer())
                .compose(XApi.<AliPay>getScheduler())
                .subscribe(new ApiSubscriber<AliPay>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(AliPay login) {
                        if (getV() != null) {
                            getV().showData(tag,login);
                        }
                    }
                });
    }

    /**
     * Reply arrives as SmPay. Failures go to showError with the same tag.
     */
    public void smPay(final Map<String, String> params, final int tag) {
        Api.getApiImprove()
                .smPay(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<SmPay>getApiTransformer())
                .compose(XApi.<SmPay>getScheduler())
                .subscribe(new ApiSubscriber<SmPay>() {
                    @Override
                    public void onNext(SmPay baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }


    /**
     * Both verify calls reply with PayVerify. The view can only tell aliPayVerify from
     * weixinVerify by the tag.
     */
    public void aliPayVerify(final Map<String, String> params, final int tag) {
        Api.getApiImprove()
                .aliPayVerify(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<PayVerify>getApiTransformer())
                .compose(XApi.<PayVerify>getScheduler())
                .subscribe(new ApiSubscriber<PayVerify>() {
                    @Override
                    public void onNext(PayVerify baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

    /**
     * Reply type is PayVerify, the same as aliPayVerify, so pass a distinct tag.
     */
    public void weixinVerify(final Map<String, String> params, final int tag) {
        Api.getApiImprove()
                .weixinVerify(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<PayVerify>getApiTransformer())
                .compose(XApi.<PayVerify>getScheduler())
                .subscribe(new ApiSubscriber<PayVerify>() {
                    @Override
                    public void onNext(PayVerify baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }


    /**
     * Every part gets the field name imgFiles, so the server receives the images as one repeated
     * field. Each part uses the file's own name as its filename. A null list gives a null list of
     * parts, and an empty list gives no parts.
     */
    private List<MultipartBody.Part> filesToBodyParts(ArrayList<File> fileList) {
        if (fileList == null)
            return null;
        List<MultipartBody.Part> parts = new ArrayList<>(fileList.size());
        for (File file : fileList) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("imgFiles", file.getName(), fileBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Works like filesToBodyParts, but each entry is parsed as a URI and read through the content
     * resolver. Unlike filesToBodyParts, a null list throws here. Each filename is the clock
     * reading in milliseconds plus ".jpg"; a reading of 1234 gives "1234.jpg".
     */
    private List<MultipartBody.Part> uriToBodyParts(ArrayList<String> filePaths) {
        List<MultipartBody.Part> parts = new ArrayList<>(filePaths.size());
        for (String filePath : filePaths) {
            RequestBody fileBody = createRequestBody(Uri.parse(filePath), MediaType.parse("image/png"));
            MultipartBody.Part part = MultipartBody.Part.createFormData("imgFiles", System.currentTimeMillis() + ".jpg", fileBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * 官方的RequestBody.creat(file)只能传给
     * 已知的文件路径
     * 但如果是Uri，则只能读取输入流
     */
    public static RequestBody createRequestBody(final Uri uri, final MediaType contentType) {
        // A null URI gives no body at all. Both callers in this class pass the result straight
        // into createFormData.
        if (uri == null) {
            return null;
        }

        // This body reads through the app's content resolver instead of a file, so a URI the app
        // can open but cannot map to a path can still be uploaded.
        return new RequestBody() {
            @Override
            @Nullable
            public MediaType contentType() {
                // Returns whatever type the caller gave. Every caller in this class passes
                // image/png.
                return contentType;
            }

            @Override
            public long contentLength() {
                int available=0;
                try {
                    available = Utils.getApp().getContentResolver().openInputStream(uri).available();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return available;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    // A fresh stream is opened on every call. The body can therefore be written
                    // more than once, for example when OkHttp repeats the request, as long as the
                    // URI stays readable.
                    InputStream inputStream = Utils.getApp().getContentResolver().openInputStream(uri);
                    // openInputStream can return null when the provider hands back no stream. This
                    // turns that case into a NullPointerException before Okio wraps it, so the
                    // write fails here and not later inside the sink.
                    Objects.requireNonNull(inputStream);
                    source = Okio.source(inputStream);
                    sink.writeAll(source);
                } finally {
                    // Closing the Okio source also closes the wrapped input stream. closeQuietly
                    // accepts a null source, which is what it gets when opening the stream threw
                    // before the source was created.
                    Util.closeQuietly(source);
                }
            }
        };
    }



    /**
     * The files must not be null elements, because each one is wrapped as a part before the
     * request is sent. The reply arrives as FileImages under the given tag.
     */
    public void uploadImageFiles(final int tag, ArrayList<File> files) {
        Api.getApiImprove().uploadImages(AccountManager.getInstance().getUserToken(),
                filesToBodyParts(files))
                .compose(XApi.<FileImages>getApiTransformer())
                .compose(XApi.<FileImages>getScheduler())
                .safeSubscribe(new ApiSubscriber<FileImages>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(FileImages upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }
                });
    }

    /**
     * Same endpoint and reply type as uploadImageFiles. Here the strings are URIs read through the
     * content resolver, not file paths.
     */
    public void uploadImageFilesQ(final int tag, ArrayList<String> filePaths) {
        Api.getApiImprove().uploadImages(AccountManager.getInstance().getUserToken(),
                uriToBodyParts(filePaths))
                .compose(XApi.<FileImages>getApiTransformer())
                .compose(XApi.<FileImages>getScheduler())
                .safeSubscribe(new ApiSubscriber<FileImages>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(FileImages upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }
                });
    }

    /**
     * The single-image upload uses the field name imgFile, not imgFiles as the multi-image upload
     * does. file must be non-null, since file.getName() is read before any request is made.
     */
    public void uploadImageFile(final int tag, File file) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        final MultipartBody.Part part = MultipartBody.Part.createFormData("imgFile", file.getName(), fileBody);
        Api.getApiImprove().upLoadImage(AccountManager.getInstance().getUserToken(), part)
                .compose(XApi.<FileImage>getApiTransformer())
                .compose(XApi.<FileImage>getScheduler())
                .safeSubscribe(new ApiSubscriber<FileImage>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(FileImage upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }
                });
    }

    /**
     * filePath is parsed as a URI and read through the content resolver. The filename is the clock
     * reading in milliseconds plus ".jpg".
     */
    public void uploadImageFileQ(final int tag, String filePath) {
        RequestBody fileBody = createRequestBody(Uri.parse(filePath),MediaType.parse("image/png"));
        final MultipartBody.Part part = MultipartBody.Part.createFormData("imgFile", System.currentTimeMillis() + ".jpg", fileBody);
        Api.getApiImprove().upLoadImage(AccountManager.getInstance().getUserToken(), part)
                .compose(XApi.<FileImage>getApiTransformer())
                .compose(XApi.<FileImage>getScheduler())
                .safeSubscribe(new ApiSubscriber<FileImage>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(FileImage upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }
                });
    }

    /**
     * The part is named videoFile and carries the file's own name. file must be non-null, because
     * its name is read while the part is built.
     */
    public void uploadVideo(final int tag, File file) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);

        final MultipartBody.Part part = MultipartBody.Part.createFormData("videoFile", file.getName(), fileBody);
        Api.getApiImprove().uploadVideo(AccountManager.getInstance().getUserToken(), part)
                .compose(XApi.<FileVideo>getApiTransformer())
                .compose(XApi.<FileVideo>getScheduler())
                .safeSubscribe(new ApiSubscriber<FileVideo>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(FileVideo upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }
                });
    }

    /**
     * Builds and sends the same request as uploadVideo, with the same part name and reply type.
     */
    public void uploadVideoPro(final int tag, File file) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        final MultipartBody.Part part = MultipartBody.Part.createFormData("videoFile", file.getName(), fileBody);
        Api.getApiImprove().uploadVideo(AccountManager.getInstance().getUserToken(), part)
                .compose(XApi.<FileVideo>getApiTransformer())
                .compose(XApi.<FileVideo>getScheduler())
                .safeSubscribe(new ApiSubscriber<FileVideo>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(FileVideo upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }
                });
    }

    /**
     * The reply is a plain BaseModel, so the view only learns success or failure from it.
     */
    public void createCircle(final int tag, Map<String, String> params) {
        Api.getApiImprove().createCircle(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    /**
     * circleList, circleSomeoneList and circleRecommend all reply with CircleList. Only the tag
     * tells the view which list came back.
     */
    public void circleList(final int tag, Map<String, String> params) {
        Api.getApiImprove().circleList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleList>getApiTransformer())
                .compose(XApi.<CircleList>getScheduler())
                .subscribe(new ApiSubscriber<CircleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(CircleList login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    /**
     * Reply type is CircleList, shared with circleList and circleRecommend.
     */
    public void circleSomeoneList(final int tag, Map<String, String> params) {
        Api.getApiImprove().circleSomeoneList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleList>getApiTransformer())
                .compose(XApi.<CircleList>getScheduler())
                .subscribe(new ApiSubscriber<CircleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(CircleList login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    /**
     * Reply type is CircleList, shared with circleList and circleSomeoneList.
     */
    public void circleRecommend(final int tag, Map<String, String> params) {
        Api.getApiImprove().circleRecommend(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleList>getApiTransformer())
                .compose(XApi.<CircleList>getScheduler())
                .subscribe(new ApiSubscriber<CircleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(CircleList login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }
    /**
     * circleDetail, resetCircle and both join calls all reply with CircleDetail, so each needs its
     * own tag.
     */
    public void circleDetail(final int tag, Map<String, String> params) {
        Api.getApiImprove().circleDetail(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleDetail>getApiTransformer())
                .compose(XApi.<CircleDetail>getScheduler())
                .subscribe(new ApiSubscriber<CircleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(CircleDetail login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }


    //我的圈子列表
    public void myCircle(final int tag, Map<String, String> params) {
        Api.getApiImprove().myCircle(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<MyCircle>getApiTransformer())
                .compose(XApi.<MyCircle>getScheduler())
                .subscribe(new ApiSubscriber<MyCircle>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(MyCircle login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    //修改圈子
    public void resetCircle(final int tag, Map<String, String> params) {
        // Reply type is CircleDetail, the same as circleDetail.
        Api.getApiImprove().resetCircle(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleDetail>getApiTransformer())
                .compose(XApi.<CircleDetail>getScheduler())
                .subscribe(new ApiSubscriber<CircleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(CircleDetail login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    //加入需要审核的圈子
    public void joinCircleAudit(final int tag, Map<String, String> params) {
        // Reply type is CircleDetail. The view tells this apart from joinCircleNoAudit only by the
        // tag.
        Api.getApiImprove().joinCircleAudit(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleDetail>getApiTransformer())
                .compose(XApi.<CircleDetail>getScheduler())
                .subscribe(new ApiSubscriber<CircleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(CircleDetail login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    //加入不需要审核的圈子
    public void joinCircleNoAudit(final int tag, Map<String, String> params) {
        // Reply type is CircleDetail, shared with joinCircleAudit.
        Api.getApiImprove().joinCircleNoAudit(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleDetail>getApiTransformer())
                .compose(XApi.<CircleDetail>getScheduler())
                .subscribe(new ApiSubscriber<CircleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(CircleDetail login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    /**
     * Reply is a plain BaseModel with no further payload.
     */
    public void joinCodeVerify(final int tag, Map<String, String> params) {
        Api.getApiImprove().joinCodeVerify(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }


    //圈子成员列表
    public void circleMembers(final int tag, Map<String, String> params) {
        Api.getApiImprove().circleMembers(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleMembers>getApiTransformer())
                .compose(XApi.<CircleMembers>getScheduler())
                .subscribe(new ApiSubscriber<CircleMembers>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(CircleMembers login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    //设置圈子管理员
    public void circleSetAdmin(final int tag, Map<String, String> params) {
        // circleSetAdmin, circleRemoveMember and circleSetBlack all reply with CircleOpreation.
        // The tag is what separates them in the view.
        Api.getApiImprove().circleSetAdmin(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleOpreation>getApiTransformer())
                .compose(XApi.<CircleOpreation>getScheduler())
                .subscribe(new ApiSubscriber<CircleOpreation>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(CircleOpreation login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }


    //移除圈子成员
    public void circleRemoveMember(final int tag, Map<String, String> params) {
        // Reply type is CircleOpreation, shared with circleSetAdmin and circleSetBlack.
        Api.getApiImprove().circleRemoveMember(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleOpreation>getApiTransformer())
                .compose(XApi.<CircleOpreation>getScheduler())
                .subscribe(new ApiSubscriber<CircleOpreation>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(CircleOpreation login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }


    //手动赠送用户圈子
    public void circleGiftOther(final int tag, Map<String, String> params) {
        // Reply is a plain BaseModel, unlike the other member operations, which reply with
        // CircleOpreation.
        Api.getApiImprove().circleGiftOther(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    //拉黑成员
    public void circleSetBlack(final int tag, Map<String, String> params) {
        // Reply type is CircleOpreation, shared with circleSetAdmin and circleRemoveMember.
        Api.getApiImprove().circleSetBlack(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleOpreation>getApiTransformer())
                .compose(XApi.<CircleOpreation>getScheduler())
                .subscribe(new ApiSubscriber<CircleOpreation>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }

                    @Override
                    public void onNext(CircleOpreation login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }


}
