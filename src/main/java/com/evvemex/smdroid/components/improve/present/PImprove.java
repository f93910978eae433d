/*
 * Presenter that turns each view request into one call on the Api service groups and hands every
 * outcome back to the attached IntfImproveV view. Most calls carry the session token from
 * AccountManager. Each request runs the returned stream through XApi's API transformer, then its
 * scheduler, and subscribes an ApiSubscriber whose onNext passes the parsed model to showData and
 * whose onFail passes the NetError to showError, both with the caller's int tag unchanged. The
 * presenter keeps no per-request state and no subscription handle. What it does share is the
 * Context kept for login checks and the view reference held by XPresent, which every callback
 * reads through getV() and skips when it is null. Private helpers build multipart bodies from
 * Files or from Uri strings for the image, video and license uploads.
 */
package com.evvemex.smdroid.components.improve.present;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.blankj.utilcode.util.Utils;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.model.AliPay;
import com.evvemex.smdroid.components.blend.model.Goods;
import com.evvemex.smdroid.components.blend.model.PayVerify;
import com.evvemex.smdroid.components.blend.model.SmPay;
import com.evvemex.smdroid.components.blend.model.WeixinPay;
import com.evvemex.smdroid.components.home.model.SysMsg;
import com.evvemex.smdroid.components.improve.ad.model.AdverBannerList;
import com.evvemex.smdroid.components.improve.ad.model.AdverDetail;
import com.evvemex.smdroid.components.improve.ad.model.AdverList;
import com.evvemex.smdroid.components.improve.ad.model.CustomerList;
import com.evvemex.smdroid.components.improve.ad.model.SmAdsList;
import com.evvemex.smdroid.components.improve.article.model.ArticleDetail;
import com.evvemex.smdroid.components.improve.article.model.ArticleList;
import com.evvemex.smdroid.components.improve.article.model.MyVideoList;
import com.evvemex.smdroid.components.improve.business.model.BusinessCompanyList;
import com.evvemex.smdroid.components.improve.business.model.BusinessCompanyResult;
import com.evvemex.smdroid.components.improve.business.model.BusinessResList;
import com.evvemex.smdroid.components.improve.business.model.BusinessResResult;
import com.evvemex.smdroid.components.improve.business.model.CompanyLicenseResult;
import com.evvemex.smdroid.components.improve.business.model.ProjectOptionResult;
import com.evvemex.smdroid.components.improve.chat.model.ConversationList;
import com.evvemex.smdroid.components.improve.chat.model.ConversationResult;
import com.evvemex.smdroid.components.improve.circle.model.BlockResult;
import com.evvemex.smdroid.components.improve.circle.model.CircleAuditNumber;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleList;
import com.evvemex.smdroid.components.improve.circle.model.CircleMembers;
import com.evvemex.smdroid.components.improve.circle.model.CircleNoticeDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleNoticeList;
import com.evvemex.smdroid.components.improve.circle.model.CircleOpreation;
import com.evvemex.smdroid.components.improve.circle.model.CircleTagDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleTagList;
import com.evvemex.smdroid.components.improve.circle.model.CircleVerifyInfo;
import com.evvemex.smdroid.components.improve.circle.model.InnerCircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.InnerCircleList;
import com.evvemex.smdroid.components.improve.circle.model.InnerPeopleList;
import com.evvemex.smdroid.components.improve.circle.model.MiniQrCode;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleDetail;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleList;
import com.evvemex.smdroid.components.improve.explosives.model.ExplosiveResult;
import com.evvemex.smdroid.components.improve.explosives.model.ExplosivesList;
import com.evvemex.smdroid.components.improve.livevideo.model.LiveList;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingDetail;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingDynamicDetail;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingDynamicList;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingList;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingRecordsDetail;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingRecordsList;
import com.evvemex.smdroid.components.improve.model.CommentList;
import com.evvemex.smdroid.components.improve.model.CommentReplyList;
import com.evvemex.smdroid.components.improve.model.CommentResult;
import com.evvemex.smdroid.components.improve.model.DynamicCircleTop;
import com.evvemex.smdroid.components.improve.model.FileImage;
import com.evvemex.smdroid.components.improve.model.FileImages;
import com.evvemex.smdroid.components.improve.model.FileVideo;
import com.evvemex.smdroid.components.improve.model.ImgResult;
import com.evvemex.smdroid.components.improve.model.MibiList;
import com.evvemex.smdroid.components.improve.model.MoneyBindInfoResult;
import com.evvemex.smdroid.components.improve.model.MoneyBindResult;
import com.evvemex.smdroid.components.improve.model.MyCircle;
import com.evvemex.smdroid.components.improve.model.ParseLink;
import com.evvemex.smdroid.components.improve.model.PriseList;
import com.evvemex.smdroid.components.improve.model.ReplyResult;
import com.evvemex.smdroid.components.improve.model.RewardList;
import com.evvemex.smdroid.components.improve.model.UserList;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.improve.model.WeixinArticle;
import com.evvemex.smdroid.components.improve.my.model.DistributionList;
import com.evvemex.smdroid.components.improve.my.model.DistributionMoney;
import com.evvemex.smdroid.components.improve.my.model.RewardResult;
import com.evvemex.smdroid.components.improve.my.model.WaterList;
import com.evvemex.smdroid.components.improve.poster.model.CloudPic;
import com.evvemex.smdroid.components.improve.poster.model.TextGateList;
import com.evvemex.smdroid.components.improve.purpose.model.PurposeCardList;
import com.evvemex.smdroid.components.improve.purpose.model.PurposeCardResult;
import com.evvemex.smdroid.components.improve.purpose.model.PurposeItemResult;
import com.evvemex.smdroid.components.improve.shop.model.AccountingList;
import com.evvemex.smdroid.components.improve.shop.model.AddressDefault;
import com.evvemex.smdroid.components.improve.shop.model.AdsList;
import com.evvemex.smdroid.components.improve.shop.model.CarAll;
import com.evvemex.smdroid.components.improve.shop.model.CarList;
import com.evvemex.smdroid.components.improve.shop.model.ChildResult;
import com.evvemex.smdroid.components.improve.shop.model.GoodsDetail;
import com.evvemex.smdroid.components.improve.shop.model.GoodsEvaluateList;
import com.evvemex.smdroid.components.improve.shop.model.GoodsList;
import com.evvemex.smdroid.components.improve.shop.model.GroupResult;
import com.evvemex.smdroid.components.improve.shop.model.OrderDetail;
import com.evvemex.smdroid.components.improve.shop.model.OrderInfo;
import com.evvemex.smdroid.components.improve.shop.model.OrderList;
import com.evvemex.smdroid.components.improve.shop.model.OrderResult;
import com.evvemex.smdroid.components.improve.shop.model.OrderWaterList;
import com.evvemex.smdroid.components.improve.shop.model.SettlementInfo;
import com.evvemex.smdroid.components.improve.shop.model.SettlementSingleInfo;
import com.evvemex.smdroid.components.improve.shop.model.StoreInfo;
import com.evvemex.smdroid.components.improve.shop.model.StoreList;
import com.evvemex.smdroid.components.improve.shop.model.StoreVerifyInfo;
import com.evvemex.smdroid.components.improve.user.model.EnterpriseList;
import com.evvemex.smdroid.components.improve.user.model.EnterpriseResult;
import com.evvemex.smdroid.components.improve.vote.model.MyVoteList;
import com.evvemex.smdroid.components.improve.vote.model.ToolUrl;
import com.evvemex.smdroid.components.improve.vote.model.VoteList;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.components.main.model.SmPoster;
import com.evvemex.smdroid.components.my.model.BlackList;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.StringModel;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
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
 * IntfImproveV is the view type XPresent binds here; getV() can return null when no view is
 * attached, which is why every callback below tests it before calling showData or showError and
 * otherwise drops the result silently.
 */
public class PImprove extends XPresent<IntfImproveV> {

    /**
     * Read only by the AccountManager.isLogin checks in focus and focusUser; the Uri-based
     * multipart helpers take their context from Utils.getApp() instead, so they do not depend on
     * this field at all.
     */
    private final Context context;

    /**
     * The constructor stores the context and attaches no view; until a view is attached through
     * XPresent, every request still runs, but its callbacks find getV() null and discard the
     * reply.
     */
    public PImprove(Context context) {
        this.context = context;
    }

    /**
     * Takes params first and tag second, the reverse of most methods in this class; because the
     * types differ, a swapped call fails to compile instead of sending the wrong value. The
     * WeixinPay model is handed to showData under the given tag.
     */
    public void weixinPay(Map<String, String> params,final int tag) {
        // The token is fetched at the moment of the call, not cached by the presenter, so a
        // request built after the account state changes carries whatever AccountManager returns
        // then.
        Api.getApiImprove().weixinPay(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<WeixinPay>getApiTransformer())
                .compose(XApi.<WeixinPay>getScheduler())
                .subscribe(new ApiSubscriber<WeixinPay>() {
                    // Network failures and errors raised by the API transformer both arrive here
                    // as a NetError; the view receives the same tag it passed, so it can tell
                    // which payment request failed.
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(WeixinPay result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }

    /**
     * Same params-then-tag order and pipeline as weixinPay, but it posts to the aliPay endpoint
     * and the view receives an AliPay model, which it must cast according to the tag it used.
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
                    public void onNext(AliPay result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }

    /**
     * Both parameters are final, but only tag is captured by the anonymous subscriber; params is
     * read when the request is built and is not touched again after this method returns.
     */
    public void smPay(final Map<String, String> params, final int tag) {
        Api.getApiImprove()
                .smPay(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<SmPay>getApiTransformer())
                .compose(XApi.<SmPay>getScheduler())
                .subscribe(new ApiSubscriber<SmPay>() {
                    // The order in which onNext and onFail are declared has no effect;
                    // ApiSubscriber decides which one runs, and for a failed request only onFail
                    // reaches the view.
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
     * Payment verification for both channels answers with a PayVerify model, so aliPayVerify and
     * weixinVerify reach the view with the same type and only the tag tells them apart.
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
     * Posts to weixinVerify; since the result type matches aliPayVerify, a caller that uses one
     * tag for both verifications cannot attribute the reply. Example: tags 11 and 12 keep them
     * distinct.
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
     * One multipart part is built per File, all under the form field imgFiles, each carrying the
     * file's own name, in input order. A null list returns null and an empty list returns an empty
     * list. Example: [a.jpg, b.png] gives two imgFiles parts named a.jpg and b.png.
     */
    private List<MultipartBody.Part> filesToBodyParts(List<File> fileList) {
        if (fileList == null)
            return null;
        // Presized to the input count because exactly one part is added per file.
        List<MultipartBody.Part> parts = new ArrayList<>(fileList.size());
        for (File file : fileList) {
            // Every file is labelled image/png whatever its actual format; the body reads the file
            // only when OkHttp writes the request, so a file removed before sending fails at write
            // time rather than here.
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("imgFiles", file.getName(), fileBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Uri-string counterpart of filesToBodyParts: each path is parsed with Uri.parse and streamed
     * through createRequestBody. It has no null shortcut, so filePaths must be non-null; an empty
     * list gives an empty list.
     */
    private List<MultipartBody.Part> uriToBodyParts(List<String> filePaths) {
        List<MultipartBody.Part> parts = new ArrayList<>(filePaths.size());
        for (String filePath : filePaths) {
            RequestBody fileBody = createRequestBody(Uri.parse(filePath), MediaType.parse("image/png"));
            // The filename is the millisecond clock plus .jpg rather than anything taken from the
            // Uri, so parts built within the same millisecond get the same name, for example
            // 12345.jpg twice, while the declared type stays image/png.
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
        // Uri.parse never returns null for a non-null string, so for the callers in this class
        // this branch is reached only through a direct null; a null body would then go on to
        // MultipartBody.Part.createFormData.
        if (uri == null) {
            return null;
        }

        // The anonymous body only captures uri and contentType; nothing is opened until OkHttp
        // asks for the length or writes the body, so a Uri that becomes unreadable before sending
        // fails then, not here.
        return new RequestBody() {
            @Override
            @Nullable
            public MediaType contentType() {
                // Returned as passed in; every caller in this class supplies MediaType.parse of
                // image/png, whatever the real content is.
                return contentType;
            }

            @Override
            public long contentLength() {
                // The size of the content that writeTo sends, from the provider's descriptor; -1,
                // unknown, where the provider can't tell.
                try (AssetFileDescriptor fd = Utils.getApp().getContentResolver().openAssetFileDescriptor(uri, "r")) {
                    // Measuring opens its own descriptor, separate from the stream writeTo opens
                    // later, and try-with-resources closes it; a provider that reports no length
                    // gives AssetFileDescriptor.UNKNOWN_LENGTH, which is also -1.
                    return fd == null ? -1 : fd.getLength();
                } catch (IOException e) {
                    // FileNotFoundException is an IOException, so a Uri that cannot be opened at
                    // all also reports -1 here instead of throwing; the failure shows up later
                    // when writeTo tries to read it.
                    return -1;
                }
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Declared outside the try so the finally block can reach it; it stays null when
                // opening or checking the stream fails before anything is wrapped.
                Source source = null;
                try {
                    // A fresh stream is opened on every write, so if OkHttp writes the body more
                    // than once each pass reads the Uri from the beginning.
                    InputStream inputStream = Utils.getApp().getContentResolver().openInputStream(uri);
                    // ContentResolver.openInputStream can return null for some providers; this
                    // turns that into a NullPointerException thrown out of writeTo rather than an
                    // empty upload.
                    Objects.requireNonNull(inputStream);
                    source = Okio.source(inputStream);
                    // writeAll copies until the source is exhausted; the sink belongs to OkHttp
                    // and is not closed here.
                    sink.writeAll(source);
                } finally {
                    // Closing the Okio source also closes the InputStream it wraps; closeQuietly
                    // swallows checked exceptions from closing so they cannot hide an error thrown
                    // by the copy.
                    Util.closeQuietly(source);
                }
            }
        };
    }



    /**
     * A null list passes through as a null part list, because filesToBodyParts returns null for
     * it. safeSubscribe wraps the subscriber, so an exception thrown inside onNext (including one
     * from showData) is routed to the error path, and the same tag can then receive showError.
     */
    public void uploadImageFiles(final int tag, List<File> files) {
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
     * Same endpoint and FileImages result as uploadImageFiles, but the parts are streamed from Uri
     * strings; a null filePaths throws inside uriToBodyParts on the calling thread before any
     * request starts.
     */
    public void uploadImageFilesQ(final int tag, List<String> filePaths) {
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
     * Sends a single part named imgFile, singular unlike the imgFiles parts of the list uploads,
     * to upLoadImage; file must be non-null because getName is called on it while the part is
     * built.
     */
    public void uploadImageFile(final int tag, File file) {
        // The body reads the file lazily, so the File only has to exist when OkHttp writes the
        // request; the content type is image/png regardless of the file's extension.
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
     * Uri-string version of uploadImageFile: the part keeps the imgFile field, but its filename is
     * the millisecond clock plus .jpg, e.g. 12345.jpg, and the bytes come from createRequestBody.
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
     * Wraps the file in a part named videoFile with the file's own name and the media type string
     * written here, then posts it to uploadVideo; the FileVideo reply goes to showData under the
     * tag.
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
     * Builds the same part and calls the same uploadVideo endpoint as uploadVideo, so the two
     * produce identical requests and differ only in the tag the caller supplies.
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
     * Replies with a bare BaseModel, so the view learns only that creation succeeded; sn2circle,
     * by contrast, receives a CircleDetail from its endpoint.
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
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    /**
     * Lists arrive as CircleList, which circleSomeoneList and circleRecommend also produce, so a
     * screen running these together needs one tag per call before it can cast the result.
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
                    public void onNext(CircleList result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    /**
     * Same pipeline and result type as circleList; whatever identifies the other user has to be
     * inside params, since the presenter adds nothing besides the token.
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
                    public void onNext(CircleList result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    /**
     * Token and params go to circleRecommend; success and failure are reported under the tag
     * exactly as in circleList, and the reply type is again CircleList.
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
                    public void onNext(CircleList result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }
    /**
     * CircleDetail is also produced by resetCircle, joinCircleAudit, joinCircleNoAudit, sn2circle,
     * channelUpdate, setChanelDefault and setColumnDefault, so the tag is the only way the view
     * can know which of these answered.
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
                    public void onNext(CircleDetail result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }


    //我的圈子列表
    public void myCircle(final int tag, Map<String, String> params) {
        // The reply is a MyCircle model rather than the CircleList used by the other circle lists,
        // so the view's cast for this tag differs from theirs.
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
                    public void onNext(MyCircle result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    //修改圈子
    public void resetCircle(final int tag, Map<String, String> params) {
        // Replies with a CircleDetail, the same type circleDetail returns, and the presenter keeps
        // no copy of it; any cached detail elsewhere has to be replaced by the view.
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
                    public void onNext(CircleDetail result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    //加入需要审核的圈子
    public void joinCircleAudit(final int tag, Map<String, String> params) {
        // The audited and unaudited joins use separate endpoints but both yield CircleDetail; the
        // presenter does not choose between them, so the caller must pick the method that matches
        // the circle.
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
                    public void onNext(CircleDetail result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    //加入不需要审核的圈子
    public void joinCircleNoAudit(final int tag, Map<String, String> params) {
        // Example: joinCircleNoAudit(7, params) that fails produces showError(7, error) and no
        // showData; one that succeeds produces showData(7, detail) and no showError.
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
                    public void onNext(CircleDetail result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    /**
     * Only a BaseModel returns, so success is signalled by showData arriving rather than by any
     * payload; a rejected code reaches the view through onFail when the API layer reports it as an
     * error.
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
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }


    //圈子成员列表
    public void circleMembers(final int tag, Map<String, String> params) {
        // CircleMembers is shared with circleBlackList; for example circleMembers(5, p) and
        // circleBlackList(6, p) both deliver CircleMembers, and the view checks 5 against 6 before
        // deciding which list to fill.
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
                    public void onNext(CircleMembers result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    //设置圈子管理员
    public void circleSetAdmin(final int tag, Map<String, String> params) {
        // Admin assignment, member removal, black-listing and tag assignment all answer with
        // CircleOpreation, so these operations can be told apart only by tag.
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
                    public void onNext(CircleOpreation result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }


    //移除圈子成员
    public void circleRemoveMember(final int tag, Map<String, String> params) {
        // Posts to circleRemoveMember and reports the CircleOpreation result; the presenter does
        // not touch any member list, so the view must reload or edit its own copy after success.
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
                    public void onNext(CircleOpreation result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }


    //手动赠送用户圈子
    public void circleGiftOther(final int tag, Map<String, String> params) {
        // The reply is a bare BaseModel and nothing from params is echoed back, so the view must
        // keep whatever it sent if it needs it after success.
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
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    //拉黑成员
    public void circleSetBlack(final int tag, Map<String, String> params) {
        // Distinct from setBlack further down: this call goes to circleSetBlack and returns
        // CircleOpreation, while setBlack returns a BaseModel from its own endpoint.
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
                    public void onNext(CircleOpreation result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // Presenter whose request methods call the API and report the result or error
    // back to the view, keyed by the caller's tag.
    // 圈子申请的数量
    public void circleAuditNumber(final int tag, Map<String, String> params) {
        // Like every request here, this returns before the reply arrives, so any count the view
        // shows right after calling is still the old value until showData delivers the
        // CircleAuditNumber.
        Api.getApiImprove()
                .circleAuditNumber(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleAuditNumber>getApiTransformer())
                .compose(XApi.<CircleAuditNumber>getScheduler())
                .subscribe(new ApiSubscriber<CircleAuditNumber>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(CircleAuditNumber result) {
                        if (getV() != null) {
                            // showData receives every response type this presenter produces, so
                            // the view has to branch on tag before casting the object passed as
                            // result.
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 圈子\俱乐部 -- 黑名单列表
    public void circleBlackList(final int tag, Map<String, String> params) {
        // Although it fetches a black list, the reply is parsed as CircleMembers, the same model
        // circleMembers yields, so the tag decides which list the view fills.
        Api.getApiImprove()
                .circleBlackList(AccountManager.getInstance().getUserToken(), params)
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
                    public void onNext(CircleMembers result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 获取圈子分组列表
    public void circleTagList(final int tag, Map<String, String> params) {
        // Returns the CircleTagList; circleTagAdd and circleTagDelete answer only with a
        // BaseModel, so to see the grouping after either change the view calls this method again.
        Api.getApiImprove()
                .circleTagList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleTagList>getApiTransformer())
                .compose(XApi.<CircleTagList>getScheduler())
                .subscribe(new ApiSubscriber<CircleTagList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(CircleTagList result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 新增圈子分组
    public void circleTagAdd(final int tag, Map<String, String> params) {
        // Result is a BaseModel without the new tag's data; circleTagUpdate, by contrast, replies
        // with a CircleTagDetail.
        Api.getApiImprove()
                .circleTagAdd(AccountManager.getInstance().getUserToken(), params)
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
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 删除圈子分组
    public void circleTagDelete(final int tag, Map<String, String> params) {
        // Sends the deletion with the token and params; the reply is a BaseModel, so the removed
        // entry is not returned and the view drops it from its own list.
        Api.getApiImprove()
                .circleTagDelete(AccountManager.getInstance().getUserToken(), params)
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
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 设置圈子分组
    public void circleSetTag(final int tag, Map<String, String> params) {
        // Answers with CircleOpreation, the same type as circleSetAdmin and circleSetBlack, so a
        // screen issuing several of these at once needs a separate tag for each.
        Api.getApiImprove()
                .circleSetTag(AccountManager.getInstance().getUserToken(), params)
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
                    public void onNext(CircleOpreation result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 发布公告
    public void circlePublishNotice(final int tag, Map<String, String> params) {
        // Publishing returns a BaseModel only; a view that wants to show the new notice must fetch
        // it through circleNotice or circleNoticeDetail.
        Api.getApiImprove()
                .circlePublishNotice(AccountManager.getInstance().getUserToken(), params)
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
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 公告列表
    public void circleNotice(final int tag, Map<String, String> params) {
        // Returns a CircleNoticeList; detail, modification and the home notice return
        // CircleNoticeDetail instead, so list and single-item replies have different types.
        Api.getApiImprove()
                .circleNotice(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleNoticeList>getApiTransformer())
                .compose(XApi.<CircleNoticeList>getScheduler())
                .subscribe(new ApiSubscriber<CircleNoticeList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(CircleNoticeList result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 公告详情
    public void circleNoticeDetail(final int tag, Map<String, String> params) {
        // Yields CircleNoticeDetail, the same type circleNoticeModify and circleNoticeHome
        // produce; a view using all three must branch on the tag.
        Api.getApiImprove()
                .circleNoticeDetail(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleNoticeDetail>getApiTransformer())
                .compose(XApi.<CircleNoticeDetail>getScheduler())
                .subscribe(new ApiSubscriber<CircleNoticeDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(CircleNoticeDetail result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 修改公告
    public void circleNoticeModify(final int tag, Map<String, String> params) {
        // Modification answers with the notice detail, so the view can show the edited notice from
        // this reply without another circleNoticeDetail call.
        Api.getApiImprove()
                .circleNoticeModify(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleNoticeDetail>getApiTransformer())
                .compose(XApi.<CircleNoticeDetail>getScheduler())
                .subscribe(new ApiSubscriber<CircleNoticeDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(CircleNoticeDetail result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 删除公告
    public void circleNoticeDelete(final int tag, Map<String, String> params) {
        // Returns a BaseModel; nothing about the deleted notice comes back, so the caller keeps
        // its own reference to remove it from the screen.
        Api.getApiImprove()
                .circleNoticeDelete(AccountManager.getInstance().getUserToken(), params)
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
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 首页公告
    public void circleNoticeHome(final int tag, Map<String, String> params) {
        // The home notice is a single CircleNoticeDetail rather than a list; it shares that type
        // with circleNoticeDetail and circleNoticeModify.
        Api.getApiImprove()
                .circleNoticeHome(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CircleNoticeDetail>getApiTransformer())
                .compose(XApi.<CircleNoticeDetail>getScheduler())
                .subscribe(new ApiSubscriber<CircleNoticeDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(CircleNoticeDetail result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 动态列表
    public void dynamicList(final int tag, Map<String, String> params) {
        // DynamicMultipleList is shared with dynamicAllList, dynamicSomeoneList, dynamicListMy,
        // dynamicListCircle, someoneVideo, the three dynamicHome calls and innerCircleDynamic, so
        // feeds on one screen need distinct tags.
        Api.getApiImprove()
                .dynamicList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(DynamicMultipleList result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }
    // 全部动态列表
    public void dynamicAllList(final int tag, Map<String, String> params) {
        // Same result type and pipeline as dynamicList; paging or filter values have to be
        // supplied inside params, because the presenter adds only the token.
        Api.getApiImprove()
                .dynamicAllList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(DynamicMultipleList result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 别人的动态列表
    public void dynamicSomeoneList(final int tag, Map<String, String> params) {
        // Posts to dynamicSomeoneList; the target user must be identified in params, and the reply
        // arrives as the shared DynamicMultipleList type.
        Api.getApiImprove()
                .dynamicSomeoneList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(DynamicMultipleList result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 我的动态列表
    public void dynamicListMy(final int tag, Map<String, String> params) {
        // Posts to dynamicListMy; since the token already travels with every call, params carries
        // only what else the endpoint needs.
        Api.getApiImprove()
                .dynamicListMy(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(DynamicMultipleList result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 圈子动态（群友圈）列表
    public void dynamicListCircle(final int tag, Map<String, String> params) {
        // Fetches the circle feed as DynamicMultipleList; the featured subset comes from
        // dynamicTopListCircle, which returns a different type, DynamicCircleTop.
        Api.getApiImprove()
                .dynamicListCircle(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(DynamicMultipleList result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 设置\取消精选
    public void dynamicSetTopCircle(final int tag, Map<String, String> params) {
        // One method serves both setting and clearing, so which happens depends only on params;
        // the reply is a BaseModel either way.
        Api.getApiImprove()
                .dynamicSetTopCircle(AccountManager.getInstance().getUserToken(), params)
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
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 群友圈精选
    public void dynamicTopListCircle(final int tag, Map<String, String> params) {
        // Returns DynamicCircleTop, a type no other method here produces, so the view can cast it
        // without ambiguity once the tag matches.
        Api.getApiImprove()
                .dynamicTopListCircle(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicCircleTop>getApiTransformer())
                .compose(XApi.<DynamicCircleTop>getScheduler())
                .subscribe(new ApiSubscriber<DynamicCircleTop>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(DynamicCircleTop result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 发布动态
    public void pubDynamicOut(final int tag, Map<String, String> params) {
        // Publishing answers with the created DynamicMultipleDetail, which pubDynamicInCircle,
        // dynamicDetail, dynamicPrise, dynamicUpdate and pubDynamicInnerCircle also produce.
        Api.getApiImprove()
                .pubDynamicOut(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleDetail>getApiTransformer())
                .compose(XApi.<DynamicMultipleDetail>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(DynamicMultipleDetail result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 发布动态 内部圈子发布
    public void pubDynamicInCircle(final int tag, Map<String, String> params) {
        // Posts to pubDynamicInCircle; apart from the endpoint it is identical to pubDynamicOut,
        // and the reply type is the same DynamicMultipleDetail.
        Api.getApiImprove()
                .pubDynamicInCircle(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleDetail>getApiTransformer())
                .compose(XApi.<DynamicMultipleDetail>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(DynamicMultipleDetail result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // url解析
    public void parseLink(final int tag, Map<String, String> params) {
        // Sends the link inside params to parseLink and returns a ParseLink model; weixinUrlParse
        // is a separate call that returns WeixinArticle and sends no token.
        Api.getApiImprove()
                .parseLink(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<ParseLink>getApiTransformer())
                .compose(XApi.<ParseLink>getScheduler())
                .subscribe(new ApiSubscriber<ParseLink>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(ParseLink result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 动态详情
    public void dynamicDetail(final int tag, Map<String, String> params) {
        // Detail arrives as DynamicMultipleDetail; the prise, comment and reply lists for the same
        // item come from separate calls, each with its own tag.
        Api.getApiImprove()
                .dynamicDetail(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleDetail>getApiTransformer())
                .compose(XApi.<DynamicMultipleDetail>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(DynamicMultipleDetail result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 点赞列表
    public void dynamicPriseList(final int tag, Map<String, String> params) {
        // Uses dynamicPriseList, which returns PriseList; priseList, articlePriseList and
        // explosivesPriseList produce the same type from other endpoints.
        Api.getApiImprove()
                .dynamicPriseList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<PriseList>getApiTransformer())
                .compose(XApi.<PriseList>getScheduler())
                .subscribe(new ApiSubscriber<PriseList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(PriseList result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 动态评论列表
    public void dynamicCommentList(final int tag, Map<String, String> params) {
        // Returns CommentList, the same type as articleCommentList and explosivesComments, so
        // comment screens sharing this presenter must keep their tags distinct.
        Api.getApiImprove()
                .dynamicCommentList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CommentList>getApiTransformer())
                .compose(XApi.<CommentList>getScheduler())
                .subscribe(new ApiSubscriber<CommentList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(CommentList result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 评论
    public void dynamicComment(final int tag, Map<String, String> params) {
        // Posting a comment yields CommentResult, shared with commentDetial, articleComment,
        // articleForward and commentExplosives.
        Api.getApiImprove()
                .dynamicComment(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CommentResult>getApiTransformer())
                .compose(XApi.<CommentResult>getScheduler())
                .subscribe(new ApiSubscriber<CommentResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(CommentResult result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 评论详情
    public void commentDetial(final int tag, Map<String, String> params) {
        // Forwards to the Api's commentDetail, and the reply is a CommentResult just like the one
        // returned when a comment is posted.
        Api.getApiImprove()
                .commentDetail(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CommentResult>getApiTransformer())
                .compose(XApi.<CommentResult>getScheduler())
                .subscribe(new ApiSubscriber<CommentResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(CommentResult result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 回复列表
    public void commentReplayList(final int tag, Map<String, String> params) {
        // Forwards to the Api's commentReplyList; msgReplayList yields the same CommentReplyList
        // type from a different endpoint.
        Api.getApiImprove()
                .commentReplyList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<CommentReplyList>getApiTransformer())
                .compose(XApi.<CommentReplyList>getScheduler())
                .subscribe(new ApiSubscriber<CommentReplyList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(CommentReplyList result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // 回复评论
    public void replyDynamicComment(final int tag, Map<String, String> params) {
        // Replies to a comment and gets back a ReplyResult; replying to a reply goes through
        // replyDynamicReply instead, which reports the same type.
        Api.getApiImprove()
                .replyDynamicComment(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<ReplyResult>getApiTransformer())
                .compose(XApi.<ReplyResult>getScheduler())
                .subscribe(new ApiSubscriber<ReplyResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(ReplyResult result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    // Request methods that send dynamic, reward, prise, comment and article calls to the API
    // and pass each result or error back to the view.
        public void replyDynamicReply(final int tag, Map<String,String> param){
            // Targets a reply rather than a comment; apart from the endpoint it matches
            // replyDynamicComment, so both deliver ReplyResult and differ to the view only by tag.
            Api.getApiImprove().replyDynamicReply(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<ReplyResult>getApiTransformer())
                    .compose(XApi.<ReplyResult>getScheduler())
                    .subscribe(new ApiSubscriber<ReplyResult>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(ReplyResult result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }
        /**
         * Liking answers with the whole DynamicMultipleDetail rather than a count, so the view can
         * refresh the item from the reply without a separate detail request.
         */
        public void dynamicPrise(final int tag, Map<String,String> param){
            Api.getApiImprove().dynamicPrise(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<DynamicMultipleDetail>getApiTransformer())
                    .compose(XApi.<DynamicMultipleDetail>getScheduler())
                    .subscribe(new ApiSubscriber<DynamicMultipleDetail>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(DynamicMultipleDetail result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }
        /**
         * Forwarding yields only a BaseModel, unlike articleForward, which yields a CommentResult.
         */
        public void dynamicForword(final int tag, Map<String,String> param){
            Api.getApiImprove().dynamicForword(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(BaseModel result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }
        /**
         * Deletes a comment and returns a BaseModel; replies have their own delete,
         * dynamicCommentReplyDelete, which goes to a separate endpoint.
         */
        public void dynamicCommentDelete(final int tag, Map<String,String> param){
            Api.getApiImprove().dynamicCommentDelete(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(BaseModel result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

        /**
         * Posts to dynamicCommentReplyDelete; the reply carries no data, so the view removes the
         * reply from its own list after showData arrives.
         */
        public void dynamicCommentReplyDelete(final int tag, Map<String,String> param){
            Api.getApiImprove().dynamicCommentReplyDelete(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(BaseModel result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

        /**
         * Deletion returns a BaseModel; if the request fails, only showError is called and the
         * item stays wherever the view still shows it.
         */
        public void dynamicDelete(final int tag, Map<String,String> param){
            Api.getApiImprove().dynamicDelete(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(BaseModel result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

        /**
         * The update answers with the edited DynamicMultipleDetail, so the view receives the
         * stored version of the item rather than what it sent.
         */
        public void dynamicUpdate(final int tag, Map<String,String> param){
            Api.getApiImprove().dynamicUpdate(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<DynamicMultipleDetail>getApiTransformer())
                    .compose(XApi.<DynamicMultipleDetail>getScheduler())
                    .subscribe(new ApiSubscriber<DynamicMultipleDetail>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(DynamicMultipleDetail result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

        /**
         * Posts to myRewardList; rewardList returns the same RewardList type from a different
         * endpoint, so the two share a cast and are told apart by tag.
         */
        public void myRewardList(final int tag, Map<String,String> param){
            Api.getApiImprove().myRewardList(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<RewardList>getApiTransformer())
                    .compose(XApi.<RewardList>getScheduler())
                    .subscribe(new ApiSubscriber<RewardList>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(RewardList result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

        /**
         * Same result type as myRewardList; whose rewards are listed depends on the endpoint and
         * on params, not on anything this presenter adds.
         */
        public void rewardList(final int tag, Map<String,String> param){
            Api.getApiImprove().rewardList(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<RewardList>getApiTransformer())
                    .compose(XApi.<RewardList>getScheduler())
                    .subscribe(new ApiSubscriber<RewardList>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(RewardList result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

        /**
         * Returns PriseList; unlike dynamicPriseList, articlePriseList and explosivesPriseList,
         * its endpoint name ties it to no content kind, so any such selection comes from params.
         */
        public void priseList(final int tag, Map<String,String> param){
            Api.getApiImprove().priseList(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<PriseList>getApiTransformer())
                    .compose(XApi.<PriseList>getScheduler())
                    .subscribe(new ApiSubscriber<PriseList>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(PriseList result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

        /**
         * Yields CommentReplyList, the type commentReplayList also returns; views listing message
         * replies and comment replies together need separate tags.
         */
        public void msgReplayList(final int tag, Map<String,String> param){
            Api.getApiImprove().msgReplayList(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<CommentReplyList>getApiTransformer())
                    .compose(XApi.<CommentReplyList>getScheduler())
                    .subscribe(new ApiSubscriber<CommentReplyList>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(CommentReplyList result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

        /**
         * Publishing answers with ArticleDetail; pubArticleInBlock and pubArticleIn use other
         * endpoints but return the same type.
         */
        public void pubArticleOut(final int tag, Map<String,String> param){
            Api.getApiImprove().pubArticleOut(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<ArticleDetail>getApiTransformer())
                    .compose(XApi.<ArticleDetail>getScheduler())
                    .subscribe(new ApiSubscriber<ArticleDetail>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(ArticleDetail result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

        /**
         * Posts to pubArticleInBlock; the destination must be given in params, and the reply is
         * the created ArticleDetail.
         */
        public void pubArticleInBlock(final int tag, Map<String,String> param){
            Api.getApiImprove().pubArticleInBlock(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<ArticleDetail>getApiTransformer())
                    .compose(XApi.<ArticleDetail>getScheduler())
                    .subscribe(new ApiSubscriber<ArticleDetail>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(ArticleDetail result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

        /**
         * Returns ArticleList, a type shared with articleListMy, articleOutList, articleInList,
         * articleCircleBlock, articleTempList and circleInAllQuery.
         */
        public void articleSomeoneList(final int tag, Map<String,String> param){
            Api.getApiImprove().articleSomeoneList(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<ArticleList>getApiTransformer())
                    .compose(XApi.<ArticleList>getScheduler())
                    .subscribe(new ApiSubscriber<ArticleList>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(ArticleList result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

        /**
         * Identical to pubArticleOut except for the endpoint; both give the view an ArticleDetail
         * under the supplied tag.
         */
        public void pubArticleIn(final int tag, Map<String,String> param){
            Api.getApiImprove().pubArticleIn(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<ArticleDetail>getApiTransformer())
                    .compose(XApi.<ArticleDetail>getScheduler())
                    .subscribe(new ApiSubscriber<ArticleDetail>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(ArticleDetail result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

        /**
         * Lists the current account's articles, relying on the token for identity; the reply is
         * the shared ArticleList type.
         */
        public void articleListMy(final int tag, Map<String,String> param){
            Api.getApiImprove().articleListMy(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<ArticleList>getApiTransformer())
                    .compose(XApi.<ArticleList>getScheduler())
                    .subscribe(new ApiSubscriber<ArticleList>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(ArticleList result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

        /**
         * Returns a BaseModel; failures arrive through onFail with the same tag, so a view can
         * restore the article it removed in advance.
         */
        public void articleDelete(final int tag, Map<String,String> param){
            Api.getApiImprove().articleDelete(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(BaseModel result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

        /**
         * Posts to articleReplyDelete and reports a BaseModel; comment deletion is a separate
         * call, articleDeleteComment.
         */
        public void articleReplyDelete(final int tag, Map<String,String> param){
            Api.getApiImprove().articleReplyDelete(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(BaseModel result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

        /**
         * Unlike dynamicUpdate, this update returns only a BaseModel, so an edited article must be
         * reloaded through articleDetail if the view needs the stored version.
         */
        public void articleUpdate(final int tag, Map<String,String> param){
            Api.getApiImprove().articleUpdate(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(BaseModel result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

        /**
         * Returns PriseList from articlePriseList; the same type comes from dynamicPriseList and
         * priseList, so tag values must not collide.
         */
        public void articlePriseList(final int tag, Map<String,String> param){
            Api.getApiImprove().articlePriseList(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<PriseList>getApiTransformer())
                    .compose(XApi.<PriseList>getScheduler())
                    .subscribe(new ApiSubscriber<PriseList>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(PriseList result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

        /**
         * Reply type ArticleList; articleInList reads a different endpoint with the same type, so
         * the view branches on the tag.
         */
        public void articleOutList(final int tag, Map<String,String> param){
            Api.getApiImprove().articleOutList(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<ArticleList>getApiTransformer())
                    .compose(XApi.<ArticleList>getScheduler())
                    .subscribe(new ApiSubscriber<ArticleList>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(ArticleList result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

        /**
         * Same as articleOutList except for the endpoint; which list a reply belongs to is known
         * only through the tag.
         */
        public void articleInList(final int tag, Map<String,String> param){
            Api.getApiImprove().articleInList(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<ArticleList>getApiTransformer())
                    .compose(XApi.<ArticleList>getScheduler())
                    .subscribe(new ApiSubscriber<ArticleList>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(ArticleList result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

        /**
         * Yields ArticleDetail, the same type pubArticle methods and articlePrise return, so a
         * detail screen that also likes articles needs two tags.
         */
        public void articleDetail(final int tag, Map<String,String> param){
            Api.getApiImprove().articleDetail(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<ArticleDetail>getApiTransformer())
                    .compose(XApi.<ArticleDetail>getScheduler())
                    .subscribe(new ApiSubscriber<ArticleDetail>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(ArticleDetail result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

        /**
         * Comments come back as CommentList, shared with dynamicCommentList and
         * explosivesComments.
         */
        public void articleCommentList(final int tag, Map<String,String> param){
            Api.getApiImprove().articleCommentList(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<CommentList>getApiTransformer())
                    .compose(XApi.<CommentList>getScheduler())
                    .subscribe(new ApiSubscriber<CommentList>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(CommentList result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

        /**
         * Posting a comment returns a CommentResult; replies to it go through replyArticleComment
         * instead.
         */
        public void articleComment(final int tag, Map<String,String> param){
            Api.getApiImprove().articleComment(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<CommentResult>getApiTransformer())
                    .compose(XApi.<CommentResult>getScheduler())
                    .subscribe(new ApiSubscriber<CommentResult>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(CommentResult result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

        /**
         * Forwarding an article returns a CommentResult, unlike dynamicForword and
         * explosivesForward, which return a BaseModel.
         */
        public void articleForward(final int tag, Map<String,String> param){
            Api.getApiImprove().articleForward(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<CommentResult>getApiTransformer())
                    .compose(XApi.<CommentResult>getScheduler())
                    .subscribe(new ApiSubscriber<CommentResult>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(CommentResult result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

        /**
         * Reply to an article comment, yielding ReplyResult; replyArticleReply targets a reply
         * rather than a comment.
         */
        public void replyArticleComment(final int tag, Map<String,String> param){
            Api.getApiImprove().replyArticleComment(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<ReplyResult>getApiTransformer())
                    .compose(XApi.<ReplyResult>getScheduler())
                    .subscribe(new ApiSubscriber<ReplyResult>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(ReplyResult result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

        /**
         * Posts to replyArticleReply; the reply type matches replyArticleComment, so only the tag
         * separates them.
         */
        public void replyArticleReply(final int tag, Map<String,String> param){
            Api.getApiImprove().replyArticleReply(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<ReplyResult>getApiTransformer())
                    .compose(XApi.<ReplyResult>getScheduler())
                    .subscribe(new ApiSubscriber<ReplyResult>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(ReplyResult result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

        /**
         * Comment deletion returns a BaseModel; reply deletion uses articleReplyDelete, which goes
         * to its own endpoint.
         */
        public void articleDeleteComment(final int tag, Map<String,String> param){
            Api.getApiImprove().articleDeleteComment(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(BaseModel result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

        /**
         * Liking an article answers with its ArticleDetail, so the view can update counts from the
         * reply itself.
         */
        public void articlePrise(final int tag, Map<String,String> param){
            Api.getApiImprove().articlePrise(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<ArticleDetail>getApiTransformer())
                    .compose(XApi.<ArticleDetail>getScheduler())
                    .subscribe(new ApiSubscriber<ArticleDetail>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(ArticleDetail result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

        /**
         * Adding returns a BaseModel only; circleBlockEdit, by contrast, answers with a
         * BlockResult.
         */
        public void circleBlockAdd(final int tag, Map<String,String> param){
            Api.getApiImprove().circleBlockAdd(AccountManager.getInstance().getUserToken(),param)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            if (getV() != null) {
                                getV().showError(tag,error);
                            }
                        }

                        @Override
                        public void onNext(BaseModel result) {
                            if (getV() != null) {
                                getV().showData(tag,result);
                            }
                        }
                    });
        }

    /**
     * Presenter for the improve screens. Each request method calls the API and
     * forwards the outcome to the view.
     */
    public void circleBlockDelete(final int flag, Map<String,String> params){
        // Here the int is named flag, but it plays exactly the tag role: it is passed unchanged to
        // showError or showData.
        Api.getApiImprove().circleBlockDelete(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Edits answer with a BlockResult, a type no other method here produces.
     */
    public void circleBlockEdit(final int flag, Map<String,String> params){
        Api.getApiImprove().circleBlockEdit(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BlockResult>getApiTransformer())
                .compose(XApi.<BlockResult>getScheduler())
                .subscribe(new ApiSubscriber<BlockResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(BlockResult result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Article lists for a block arrive as ArticleList, the same type as the other article feeds.
     */
    public void articleCircleBlock(final int flag, Map<String,String> params){
        Api.getApiImprove().articleCircleBlock(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<ArticleList>getApiTransformer())
                .compose(XApi.<ArticleList>getScheduler())
                .subscribe(new ApiSubscriber<ArticleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(ArticleList result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Publishing returns an ExplosiveResult, shared with explosivesDetail and priseExplosives.
     */
    public void pubExplosives(final int flag, Map<String,String> params){
        Api.getApiImprove().pubExplosives(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<ExplosiveResult>getApiTransformer())
                .compose(XApi.<ExplosiveResult>getScheduler())
                .subscribe(new ApiSubscriber<ExplosiveResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(ExplosiveResult result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Unlike pubExplosives, an update answers only with a BaseModel, so the stored version must be
     * reloaded through explosivesDetail.
     */
    public void updateExplosives(final int flag, Map<String,String> params){
        Api.getApiImprove().updateExplosives(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Detail arrives as ExplosiveResult; because pubExplosives and priseExplosives return the same
     * type, each needs its own tag on one screen.
     */
    public void explosivesDetail(final int flag, Map<String,String> params){
        Api.getApiImprove().explosivesDetail(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<ExplosiveResult>getApiTransformer())
                .compose(XApi.<ExplosiveResult>getScheduler())
                .subscribe(new ApiSubscriber<ExplosiveResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(ExplosiveResult result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Returns ExplosivesList; explosivesMyList produces the same type and relies on the token to
     * pick the account.
     */
    public void explosivesList(final int flag, Map<String,String> params){
        Api.getApiImprove().explosivesList(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<ExplosivesList>getApiTransformer())
                .compose(XApi.<ExplosivesList>getScheduler())
                .subscribe(new ApiSubscriber<ExplosivesList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(ExplosivesList result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Same type as explosivesList from a different endpoint, so list screens showing both must use
     * separate flags.
     */
    public void explosivesMyList(final int flag, Map<String,String> params){
        Api.getApiImprove().explosivesMyList(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<ExplosivesList>getApiTransformer())
                .compose(XApi.<ExplosivesList>getScheduler())
                .subscribe(new ApiSubscriber<ExplosivesList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(ExplosivesList result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Deletion gives back a BaseModel; on failure only showError is called with the flag.
     */
    public void deleteExplosives(final int flag, Map<String,String> params){
        Api.getApiImprove().deleteExplosives(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Commenting yields CommentResult, the type dynamicComment and articleComment also produce.
     */
    public void commentExplosives(final int flag, Map<String,String> params){
        Api.getApiImprove().commentExplosives(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<CommentResult>getApiTransformer())
                .compose(XApi.<CommentResult>getScheduler())
                .subscribe(new ApiSubscriber<CommentResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(CommentResult result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Comments arrive as CommentList, shared with dynamicCommentList and articleCommentList.
     */
    public void explosivesComments(final int flag, Map<String,String> params){
        Api.getApiImprove().explosivesComments(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<CommentList>getApiTransformer())
                .compose(XApi.<CommentList>getScheduler())
                .subscribe(new ApiSubscriber<CommentList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(CommentList result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Comment deletion returns a BaseModel; explosivesReplyDelete handles replies instead.
     */
    public void explosivesCommentDelete(final int flag, Map<String,String> params){
        Api.getApiImprove().explosivesCommentDelete(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Returns PriseList from explosivesPriseList, the same type as the other prise lists here.
     */
    public void explosivesPriseList(final int flag, Map<String,String> params){
        Api.getApiImprove().explosivesPriseList(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<PriseList>getApiTransformer())
                .compose(XApi.<PriseList>getScheduler())
                .subscribe(new ApiSubscriber<PriseList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(PriseList result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Liking answers with the ExplosiveResult, so the view can refresh the item from the reply.
     */
    public void priseExplosives(final int flag, Map<String,String> params){
        Api.getApiImprove().priseExplosives(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<ExplosiveResult>getApiTransformer())
                .compose(XApi.<ExplosiveResult>getScheduler())
                .subscribe(new ApiSubscriber<ExplosiveResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(ExplosiveResult result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Replies to a comment and yields ReplyResult; replyExplosivesReply targets a reply instead.
     */
    public void replyExplosivesComment(final int flag, Map<String,String> params){
        Api.getApiImprove().replyExplosivesComment(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<ReplyResult>getApiTransformer())
                .compose(XApi.<ReplyResult>getScheduler())
                .subscribe(new ApiSubscriber<ReplyResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(ReplyResult result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Same result type as replyExplosivesComment; only the endpoint and the flag differ.
     */
    public void replyExplosivesReply(final int flag, Map<String,String> params){
        Api.getApiImprove().replyExplosivesReply(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<ReplyResult>getApiTransformer())
                .compose(XApi.<ReplyResult>getScheduler())
                .subscribe(new ApiSubscriber<ReplyResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(ReplyResult result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Reply deletion returns a BaseModel with no echo of the removed reply.
     */
    public void explosivesReplyDelete(final int flag, Map<String,String> params){
        Api.getApiImprove().explosivesReplyDelete(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Forwarding returns a BaseModel, like dynamicForword and unlike articleForward.
     */
    public void explosivesForward(final int flag, Map<String,String> params){
        Api.getApiImprove().explosivesForward(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void getSomeoneInfo(final int flag, Map<String,String> params) {
        // Reply type Info, also returned by myInfo; the endpoint differs, so the flag decides
        // which profile a reply belongs to.
        Api.getApiImprove().getSomeoneInfo(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<Info>getApiTransformer())
                .compose(XApi.<Info>getScheduler())
                .subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(Info result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });

    }

    /**
     * Takes params before flag, like weixinPay, and uses the blend API group rather than the
     * improve group; the BaseModel reply goes to showData.
     */
    public void byebye(Map<String,String> params,final int flag){
        Api.getApiBlend().byebye(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * The only login-checked request besides focusUser; focusCancel and every other method send
     * regardless of login state.
     */
    public void focus(final int flag, Map<String, String> params) {
        // When isLogin reports false the method returns before any request, so neither showData
        // nor showError is called and the view gets no callback at all for this flag.
        if (!AccountManager.getInstance().isLogin(context)) {
            return;
        }
        // Uses the blend API group, not the improve group; focusUser follows through a different
        // endpoint and answers with a UserResult rather than a BaseModel.
        Api.getApiBlend().focus(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {

                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }


                });
    }

    /**
     * Conversation lists arrive as ConversationList, shared with conversationListMy and
     * meetingChatList.
     */
    public void conversationList(final int flag, Map<String,String> params) {
        Api.getApiImprove().conversationList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<ConversationList>getApiTransformer())
                .compose(XApi.<ConversationList>getScheduler())
                .subscribe(new ApiSubscriber<ConversationList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(ConversationList result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Sending returns a ConversationResult, the same type meetingChatSend produces.
     */
    public void sendMsg(final int flag, Map<String,String> params){
        Api.getApiImprove().sendMsg(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<ConversationResult>getApiTransformer())
                .compose(XApi.<ConversationResult>getScheduler())
                .subscribe(new ApiSubscriber<ConversationResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(ConversationResult result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Same reply type as conversationList; whose conversations are listed depends on the endpoint
     * and the token.
     */
    public void conversationListMy(final int flag, Map<String,String> params) {
        Api.getApiImprove().conversationListMy(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<ConversationList>getApiTransformer())
                .compose(XApi.<ConversationList>getScheduler())
                .subscribe(new ApiSubscriber<ConversationList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(ConversationList result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Deletion answers with a BaseModel; meetingChatDel is the equivalent call for meeting chats.
     */
    public void deleteMsg(final int flag, Map<String,String> params) {
        Api.getApiImprove().deleteMsg(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Despite the name, videos arrive as DynamicMultipleList, the dynamic feed type, while myVideo
     * yields MyVideoList.
     */
    public void someoneVideo(final int flag, Map<String,String> params) {
        Api.getApiImprove().someoneVideo(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(DynamicMultipleList result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Sent through the blend API group without a token, so the goods list does not depend on who
     * is logged in unless params says so. safeSubscribe routes an exception thrown in onNext to
     * the error path.
     */
    public void getGoodsList(final int flag, Map<String, String> params) {
        Api.getApiBlend().getGoodsList(params)
                .compose(XApi.<Goods>getApiTransformer())
                .compose(XApi.<Goods>getScheduler())
                .safeSubscribe(new ApiSubscriber<Goods>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(Goods result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * 关注用户
     */
    public void focusUser(final int flag, Map<String, String> params) {
        // A logged-out user gets no request and no callback; the view must not wait for this flag
        // to come back in that case.
        if (!AccountManager.getInstance().isLogin(context)) {
            return;
        }
        // Follow requests answer with a UserResult, the same type focusCancel returns.
        Api.getApiImprove().focusUser(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<UserResult>getApiTransformer())
                .compose(XApi.<UserResult>getScheduler())
                .subscribe(new ApiSubscriber<UserResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(UserResult result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });


    }

    /**
     * 取关
     */
    public void focusCancel(final int flag, Map<String, String> params) {
        // Unlike focusUser, there is no login check here, so the request is sent even when logged
        // out and any rejection comes back through showError.
        Api.getApiImprove().focusCancel(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<UserResult>getApiTransformer())
                .compose(XApi.<UserResult>getScheduler())
                .subscribe(new ApiSubscriber<UserResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(UserResult result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });

    }

    /**
     * 上传单张照片
     */
    public void uploadSingleImage(final int tag, File mFile) {

        // Builds the imgFile part from the File as image/png with the file's own name; mFile must
        // be non-null because getName is called on it here.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), mFile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("imgFile", mFile.getName(), requestFile);

        // Posts to upLoadSingleImage, whose reply is ImgResult rather than the FileImage that
        // upLoadImage returns; the type arguments of the XApi calls are inferred rather than
        // written out.
        Api.getApiImprove()
                .upLoadSingleImage(AccountManager.getInstance().getUserToken(), part)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .safeSubscribe(new ApiSubscriber<ImgResult>() {
                    @Override
                    protected void onFail(NetError error) {

                        if (getV() != null)
                            getV().showError(tag, error);


                    }

                    @Override
                    public void onNext(ImgResult upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }
                });
    }
    public void uploadSingleImageQ(final int tag, String path) {

        // Uri-string version of uploadSingleImage; the filename is the millisecond clock plus
        // .jpg, and the bytes are read from the Uri when the request is written.
        RequestBody requestFile =createRequestBody(Uri.parse(path),MediaType.parse("image/png"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("imgFile", System.currentTimeMillis()+".jpg", requestFile);

        Api.getApiImprove()
                .upLoadSingleImage(AccountManager.getInstance().getUserToken(), part)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .safeSubscribe(new ApiSubscriber<ImgResult>() {
                    @Override
                    protected void onFail(NetError error) {

                        if (getV() != null)
                            getV().showError(tag, error);


                    }

                    @Override
                    public void onNext(ImgResult upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }
                });
    }

    /**
     * 店铺认证
     */
    public void shopCert(final int tag, Map<String, String> params) {

        // Shop certification returns only a BaseModel; its status is read separately through
        // shopCertStatus, which returns StoreVerifyInfo.
        Api.getApiImprove()
                .shopCert(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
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
     * 圈子认证
     */
    public void circleCert(final int tag, Map<String, String> params) {

        // Circle certification returns a BaseModel; circleCertStatus fetches the CircleVerifyInfo
        // separately.
        Api.getApiImprove()
                .circleCert(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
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
     * 圈子认证情况
     */
    public void circleCertStatus(final int tag, Map<String, String> params) {

        // Replies with a CircleVerifyInfo, a type only this method produces, so a tag match is
        // enough to cast safely in the view.
        Api.getApiImprove()
                .circleCertStatus(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<CircleVerifyInfo>() {
                    @Override
                    public void onNext(CircleVerifyInfo baseModel) {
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
     * 店铺认证情况
     */
    public void shopCertStatus(final int tag, Map<String, String> params) {

        // StoreVerifyInfo is produced only here; the view casts the reply for this tag to that
        // type.
        Api.getApiImprove()
                .shopCertStatus(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<StoreVerifyInfo>() {
                    @Override
                    public void onNext(StoreVerifyInfo baseModel) {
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
     * 店铺详细信息
     */
    public void shopInfo(final int tag, Map<String, String> params) {

        // Shop info arrives as StoreInfo, also returned by storeOpen; a screen that opens a shop
        // and then loads it needs two tags.
        Api.getApiImprove()
                .shopInfo(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<StoreInfo>() {
                    @Override
                    public void onNext(StoreInfo baseModel) {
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
     * 店铺开通
     */
    public void storeOpen(final int tag, Map<String, String> params) {

        // Opening a shop answers with a StoreInfo, the same model shopInfo returns.
        Api.getApiImprove()
                .storeOpen(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<StoreInfo>() {
                    @Override
                    public void onNext(StoreInfo baseModel) {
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
     * 店铺查看分销商品
     */
    public void storeAgentGoods(final int tag, Map<String, String> params) {

        // Goods lists arrive as GoodsList, shared with shopSaleGoods, shopUnSaleGoods,
        // outShopGoods, agentMarket and goodsRecommend.
        Api.getApiImprove()
                .storeAgentGoods(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<GoodsList>() {
                    @Override
                    public void onNext(GoodsList baseModel) {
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
     * 更新店铺信息
     */
    public void updateShopInfo(final int tag, Map<String, String> params) {

        // The update returns a BaseModel, so the view reloads through shopInfo if it needs the
        // stored values.
        Api.getApiImprove()
                .updateShopInfo(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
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
     * 发布商品动态
     */
    public void pubGoods(final int tag, Map<String, String> params) {

        // Publishing goods returns a BaseModel only; nothing from the new item is returned to the
        // view.
        Api.getApiImprove()
                .pubGoods(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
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
     * 在售商品
     */
    public void shopSaleGoods(final int tag, Map<String, String> params) {

        // On-sale and off-sale lists come from separate endpoints but share GoodsList, so the tag
        // must say which tab a reply is for.
        Api.getApiImprove()
                .shopSaleGoods(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<GoodsList>() {
                    @Override
                    public void onNext(GoodsList baseModel) {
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
     * 下架商品
     */
    public void shopUnSaleGoods(final int tag, Map<String, String> params) {

        // Same type as shopSaleGoods; failures are reported with the same tag, so each tab can
        // show its own error.
        Api.getApiImprove()
                .shopUnSaleGoods(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<GoodsList>() {
                    @Override
                    public void onNext(GoodsList baseModel) {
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
     * 商铺商品详情
     */
    public void goodsDetailSq(final int tag, Map<String, String> params) {

        // Detail arrives as GoodsDetail, also returned by agentGoods, updateGoods and cancelAgent.
        Api.getApiImprove()
                .goodsDetailSq(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<GoodsDetail>() {
                    @Override
                    public void onNext(GoodsDetail baseModel) {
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
     * Posts to outShopGoods with the token and params; the reply is the shared GoodsList type.
     */
    public void outShopGoods(final int tag, Map<String, String> params) {

        Api.getApiImprove()
                .outShopGoods(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<GoodsList>() {
                    @Override
                    public void onNext(GoodsList baseModel) {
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
     * 商品分销市场
     */
    public void agentMarket(final int tag, Map<String, String> params) {

        // The market list is a GoodsList, so it shares a cast with every other goods list here.
        Api.getApiImprove()
                .agentMarket(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<GoodsList>() {
                    @Override
                    public void onNext(GoodsList baseModel) {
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
     * 店铺代发商品详情
     */
    public void agentGoods(final int tag, Map<String, String> params) {

        // Answers with GoodsDetail, the same type goodsDetailSq returns from its own endpoint.
        Api.getApiImprove()
                .agentGoods(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<GoodsDetail>() {
                    @Override
                    public void onNext(GoodsDetail baseModel) {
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
     * 店铺更改商品
     */
    public void updateGoods(final int tag, Map<String, String> params) {

        // Updating goods returns the stored GoodsDetail, so the view can show it without another
        // detail request.
        Api.getApiImprove()
                .updateGoods(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<GoodsDetail>() {
                    @Override
                    public void onNext(GoodsDetail baseModel) {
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
     * 取消代发
     */
    public void cancelAgent(final int tag, Map<String, String> params) {

        // Cancelling returns a GoodsDetail as well, so after a successful cancel the view can
        // render the item from the reply.
        Api.getApiImprove()
                .cancelAgent(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<GoodsDetail>() {
                    @Override
                    public void onNext(GoodsDetail baseModel) {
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
     * 关注列表
     */
    public void someoneFocus(final int tag, Map<String, String> params) {

        // Follow lists and fan lists both arrive as UserList, also used by getPersonList and
        // getSrList.
        Api.getApiImprove()
                .someoneFocus(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<UserList>() {
                    @Override
                    public void onNext(UserList baseModel) {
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
     * 粉丝列表
     */
    public void someoneFans(final int tag, Map<String, String> params) {

        // Same UserList type as someoneFocus; only the flag tells the view which list a reply
        // fills.
        Api.getApiImprove()
                .someoneFans(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<UserList>() {
                    @Override
                    public void onNext(UserList baseModel) {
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
     * 加入购物车
     */
    public void addCar(final int tag, Map<String, String> params) {

        // Adding to the car returns only a BaseModel; the view loads contents and totals through
        // myCar and carAll.
        Api.getApiImprove()
                .addCar(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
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
     * 我的购物车
     */
    public void myCar(final int tag) {

        // Only the token is sent, so the car returned is the one tied to the current account; the
        // reply is a CarList.
        Api.getApiImprove()
                .myCar(AccountManager.getInstance().getUserToken())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<CarList>() {
                    @Override
                    public void onNext(CarList baseModel) {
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
     * 我的选购
     */
    public void carChoose(final int tag,Map<String, String> params) {

        // Answers with a GroupResult, the type carChooseShop also returns.
        Api.getApiImprove()
                .carChoose(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<GroupResult>() {
                    @Override
                    public void onNext(GroupResult baseModel) {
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
     * 单选全选
     */
    public void carSelectAll(final int tag,Map<String, String> params) {

        // Selection returns the CarList, the same type myCar and carDeleteSelect return, so the
        // view can redraw from the reply.
        Api.getApiImprove()
                .carSelectAll(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<CarList>() {
                    @Override
                    public void onNext(CarList baseModel) {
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
     * 店铺选购
     */
    public void carChooseShop(final int tag,Map<String, String> params) {

        // Same GroupResult type as carChoose, from a different endpoint.
        Api.getApiImprove()
                .carChooseShop(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<GroupResult>() {
                    @Override
                    public void onNext(GroupResult baseModel) {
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
     * 购物车汇总
     */
    public void carAll(final int tag) {

        // Totals come back as CarAll, produced only here; like myCar it sends no params, only the
        // token.
        Api.getApiImprove()
                .carAll(AccountManager.getInstance().getUserToken())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<CarAll>() {
                    @Override
                    public void onNext(CarAll baseModel) {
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
     * 删除选中项
     */
    public void carDeleteSelect(final int tag) {

        // No params are sent, only the token, so nothing in this request names the items to
        // delete; the reply is a CarList.
        Api.getApiImprove()
                .carDeleteSelect(AccountManager.getInstance().getUserToken())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<CarList>() {
                    @Override
                    public void onNext(CarList baseModel) {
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
     * 购物车修改商品数量
     */
    public void carModifyGoodsNum(final int tag,Map<String, String> params) {

        // Quantity changes answer with a ChildResult, a type only this method produces.
        Api.getApiImprove()
                .carModifyGoodsNum(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ChildResult>() {
                    @Override
                    public void onNext(ChildResult baseModel) {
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
     * Store lists arrive as StoreList; the map is sent unchanged with the token.
     */
    public void storeList(final int tag, Map<String, String> map) {
        Api.getApiImprove().storeList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<StoreList>getApiTransformer())
                .compose(XApi.<StoreList>getScheduler())
                .subscribe(new ApiSubscriber<StoreList>() {
                    @Override
                    public void onNext(StoreList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Checkout sends only the token, no params, and yields SettlementInfo; settlementInfo uses
     * params and yields SettlementSingleInfo.
     */
    public void carCheckOut(final int tag) {
        Api.getApiImprove().carCheckOut(AccountManager.getInstance().getUserToken())
                .compose(XApi.<SettlementInfo>getApiTransformer())
                .compose(XApi.<SettlementInfo>getScheduler())
                .subscribe(new ApiSubscriber<SettlementInfo>() {
                    @Override
                    public void onNext(SettlementInfo baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Answers with SettlementSingleInfo, a type distinct from carCheckOut's SettlementInfo.
     */
    public void settlementInfo(final int tag,Map<String, String> map) {
        Api.getApiImprove().settlementInfo(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<SettlementSingleInfo>getApiTransformer())
                .compose(XApi.<SettlementSingleInfo>getScheduler())
                .subscribe(new ApiSubscriber<SettlementSingleInfo>() {
                    @Override
                    public void onNext(SettlementSingleInfo baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Creating an order returns OrderInfo, also returned by orderCreateCar.
     */
    public void orderCreateSingle(final int tag,Map<String, String> map) {
        Api.getApiImprove().orderCreateSingle(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<OrderInfo>getApiTransformer())
                .compose(XApi.<OrderInfo>getScheduler())
                .subscribe(new ApiSubscriber<OrderInfo>() {
                    @Override
                    public void onNext(OrderInfo baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Sends only the token and yields an AddressDefault.
     */
    public void addressDefault(final int tag) {
        Api.getApiImprove().addressDefault(AccountManager.getInstance().getUserToken())
                .compose(XApi.<AddressDefault>getApiTransformer())
                .compose(XApi.<AddressDefault>getScheduler())
                .subscribe(new ApiSubscriber<AddressDefault>() {
                    @Override
                    public void onNext(AddressDefault baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Same OrderInfo result as orderCreateSingle; the order source is decided by the endpoint.
     */
    public void orderCreateCar(final int tag,Map<String, String> map) {
        Api.getApiImprove().orderCreateCar(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<OrderInfo>getApiTransformer())
                .compose(XApi.<OrderInfo>getScheduler())
                .subscribe(new ApiSubscriber<OrderInfo>() {
                    @Override
                    public void onNext(OrderInfo baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Orders arrive as OrderList, the same type orderListStore produces.
     */
    public void orderListMy(final int tag,Map<String, String> map) {
        Api.getApiImprove().orderListMy(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<OrderList>getApiTransformer())
                .compose(XApi.<OrderList>getScheduler())
                .subscribe(new ApiSubscriber<OrderList>() {
                    @Override
                    public void onNext(OrderList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Same OrderList type as orderListMy from a different endpoint.
     */
    public void orderListStore(final int tag,Map<String, String> map) {
        Api.getApiImprove().orderListStore(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<OrderList>getApiTransformer())
                .compose(XApi.<OrderList>getScheduler())
                .subscribe(new ApiSubscriber<OrderList>() {
                    @Override
                    public void onNext(OrderList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Detail arrives as OrderDetail, shared with the cancel, close, deliver, receive and refund
     * calls.
     */
    public void orderDetail(final int tag,Map<String, String> map) {
        Api.getApiImprove().orderDetail(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<OrderDetail>getApiTransformer())
                .compose(XApi.<OrderDetail>getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Cancelling returns the OrderDetail, so the view can redraw the order's state from the reply.
     */
    public void orderCancelUser(final int tag,Map<String, String> map) {
        Api.getApiImprove().orderCancelUser(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<OrderDetail>getApiTransformer())
                .compose(XApi.<OrderDetail>getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Closing also answers with an OrderDetail; the store-side cancel goes through
     * orderCancelStore.
     */
    public void orderCloseStore(final int tag,Map<String, String> map) {
        Api.getApiImprove().orderCloseStore(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<OrderDetail>getApiTransformer())
                .compose(XApi.<OrderDetail>getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Store-side cancellation returns the same OrderDetail type as the user-side one.
     */
    public void orderCancelStore(final int tag,Map<String, String> map) {
        Api.getApiImprove().orderCancelStore(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<OrderDetail>getApiTransformer())
                .compose(XApi.<OrderDetail>getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Answers with OrderWaterList, a type only this method produces.
     */
    public void storeOrderWaterList(final int tag,Map<String, String> map) {
        Api.getApiImprove().storeOrderWaterList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<OrderWaterList>getApiTransformer())
                .compose(XApi.<OrderWaterList>getScheduler())
                .subscribe(new ApiSubscriber<OrderWaterList>() {
                    @Override
                    public void onNext(OrderWaterList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Delivery returns the updated OrderDetail.
     */
    public void deliverProduct(final int tag,Map<String, String> map) {
        Api.getApiImprove().deliverProduct(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<OrderDetail>getApiTransformer())
                .compose(XApi.<OrderDetail>getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Receiving returns an OrderDetail, the same type used by delivery and refund.
     */
    public void receiveProduct(final int tag,Map<String, String> map) {
        Api.getApiImprove().receiveProduct(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<OrderDetail>getApiTransformer())
                .compose(XApi.<OrderDetail>getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Calls refoundProduct and answers with an OrderDetail.
     */
    public void refoundProduct(final int tag,Map<String, String> map) {
        Api.getApiImprove().refoundProduct(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<OrderDetail>getApiTransformer())
                .compose(XApi.<OrderDetail>getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * An evaluation returns a BaseModel; evaluations are listed through goodsEvaluateList.
     */
    public void evaluateGoods(final int tag,Map<String, String> map) {
        Api.getApiImprove().evaluateGoods(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Evaluations arrive as GoodsEvaluateList.
     */
    public void goodsEvaluateList(final int tag,Map<String, String> map) {
        Api.getApiImprove().goodsEvaluateList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<GoodsEvaluateList>getApiTransformer())
                .compose(XApi.<GoodsEvaluateList>getScheduler())
                .subscribe(new ApiSubscriber<GoodsEvaluateList>() {
                    @Override
                    public void onNext(GoodsEvaluateList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Saving returns a BaseModel; saved items are listed through articleTempList.
     */
    public void pubArticleTemp(final int tag,Map<String, String> map){
        Api.getApiImprove().pubArticleTemp(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }

    /**
     * The saved list is an ArticleList, the same type as the other article feeds.
     */
    public void articleTempList(final int tag,Map<String, String> map){
        Api.getApiImprove().articleTempList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<ArticleList>getApiTransformer())
                .compose(XApi.<ArticleList>getScheduler())
                .subscribe(new ApiSubscriber<ArticleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(ArticleList result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }

    /**
     * Answers with AccountingList, the type storeAccounting also returns.
     */
    public void storeUnAccounting(final int tag,Map<String, String> map) {
        Api.getApiImprove().storeUnAccounting(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<AccountingList>getApiTransformer())
                .compose(XApi.<AccountingList>getScheduler())
                .subscribe(new ApiSubscriber<AccountingList>() {
                    @Override
                    public void onNext(AccountingList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Same AccountingList as storeUnAccounting from a different endpoint.
     */
    public void storeAccounting(final int tag,Map<String, String> map) {
        Api.getApiImprove().storeAccounting(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<AccountingList>getApiTransformer())
                .compose(XApi.<AccountingList>getScheduler())
                .subscribe(new ApiSubscriber<AccountingList>() {
                    @Override
                    public void onNext(AccountingList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Answers with a MibiList, a type no other method here produces.
     */
    public void mibiList(final int tag,Map<String, String> map){
        Api.getApiImprove().mibiList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<MibiList>getApiTransformer())
                .compose(XApi.<MibiList>getScheduler())
                .subscribe(new ApiSubscriber<MibiList>() {
                    @Override
                    public void onNext(MibiList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Returns only a BaseModel.
     */
    public void seeInfoMibi(final int tag,Map<String, String> map){
        Api.getApiImprove().seeInfoMibi(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Exiting a circle returns a BaseModel; innerCircleQuit, by contrast, answers with an
     * InnerCircleDetail.
     */
    public void circleExit(final int tag,Map<String, String> map){
        Api.getApiImprove().circleExit(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Takes map before tag and sends no token, so the request does not depend on who is logged in.
     */
    public void getSysMsg(Map<String,String> map,final int tag){
        Api.getApiImprove().getSysMsg(map)
                .compose(XApi.<SysMsg>getApiTransformer())
                .compose(XApi.<SysMsg>getScheduler())
                .subscribe(new ApiSubscriber<SysMsg>() {
                    @Override
                    public void onNext(SysMsg baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Returns only a BaseModel.
     */
    public void money2Sm(final int tag,Map<String, String> map){
        Api.getApiImprove().money2Sm(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Home feeds arrive as DynamicMultipleList, shared with dynamicHomeSm and dynamicHomeNormal.
     */
    public void dynamicHomeFocus(final int tag,Map<String, String> map){
        Api.getApiImprove().dynamicHomeFocus(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(DynamicMultipleList result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }

    /**
     * Same pipeline and type as dynamicHomeFocus; the endpoint alone makes the difference.
     */
    public void dynamicHomeSm(final int tag,Map<String, String> map){
        Api.getApiImprove().dynamicHomeSm(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(DynamicMultipleList result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }

    /**
     * The third home feed; all three share DynamicMultipleList.
     */
    public void dynamicHomeNormal(final int tag,Map<String, String> map){
        Api.getApiImprove().dynamicHomeNormal(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(DynamicMultipleList result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }

	
	//获取人脉列表
	public void getPersonList(final int tag, Map<String, String> map){
		// Returns a UserList, the same type someoneFocus and someoneFans produce.
		Api.getApiImprove().getPersonList(AccountManager.getInstance().getUserToken(),map)
				.compose(XApi.<UserList>getApiTransformer())
				.compose(XApi.<UserList>getScheduler())
				.subscribe(new ApiSubscriber<UserList>() {
					@Override
					protected void onFail(NetError error) {
						if (getV() != null){
							getV().showError(tag,error);
						}
					}

					@Override
					public void onNext(UserList result) {
						if (getV() != null){
							getV().showData(tag,result);
						}
					}
				});
	}

	//获取商城积分列表
	public void getWaterList(final int tag, Map<String, String> map){
		// Answers with WaterList, the same type getWaterRecord returns.
		Api.getApiImprove().getWaterList(AccountManager.getInstance().getUserToken(),map)
				.compose(XApi.<WaterList>getApiTransformer())
				.compose(XApi.<WaterList>getScheduler())
				.subscribe(new ApiSubscriber<WaterList>() {
					@Override
					public void onNext(WaterList baseModel) {
						if (getV() != null){
							getV().showData(tag,baseModel);
						}
					}
					@Override
					protected void onFail(NetError error) {
						if (getV() != null){
							getV().showError(tag,error);
						}
					}
				});
	}

	//获取消费记录
	public void getWaterRecord(final int tag, Map<String, String> map){
		// Same WaterList type as getWaterList from a different endpoint.
		Api.getApiImprove().getWaterRecord(AccountManager.getInstance().getUserToken(),map)
				.compose(XApi.<WaterList>getApiTransformer())
				.compose(XApi.<WaterList>getScheduler())
				.subscribe(new ApiSubscriber<WaterList>() {
					@Override
					public void onNext(WaterList baseModel) {
						if (getV() != null){
							getV().showData(tag,baseModel);
						}
					}
					@Override
					protected void onFail(NetError error) {
						if (getV() != null){
							getV().showError(tag,error);
						}
					}
				});
	}

	//创建圈子
	public void sn2circle(final int tag, Map<String, String> map){
		// Yields a CircleDetail, unlike createCircle, which yields only a BaseModel.
		Api.getApiImprove().sn2circle(AccountManager.getInstance().getUserToken(),map)
				.compose(XApi.<CircleDetail>getApiTransformer())
				.compose(XApi.<CircleDetail>getScheduler())
				.subscribe(new ApiSubscriber<CircleDetail>() {
					@Override
					public void onNext(CircleDetail baseModel) {
						if (getV() != null){
							getV().showData(tag,baseModel);
						}
					}
					@Override
					protected void onFail(NetError error) {
						if (getV() != null){
							getV().showError(tag,error);
						}
					}
				});
	}

	//生成商城订单
	public void sn2order(final int tag, Map<String, String> map){
		// Answers with an OrderResult, a type only this method produces.
		Api.getApiImprove().sn2order(AccountManager.getInstance().getUserToken(),map)
				.compose(XApi.<OrderResult>getApiTransformer())
				.compose(XApi.<OrderResult>getScheduler())
				.subscribe(new ApiSubscriber<OrderResult>() {
					@Override
					public void onNext(OrderResult baseModel) {
						if (getV() != null){
							getV().showData(tag,baseModel);
						}
					}
					@Override
					protected void onFail(NetError error) {
						if (getV() != null){
							getV().showError(tag,error);
						}
					}
				});
	}


	//积分首页banner图
	public void platformAds(final int tag){
		// Sends only the token and yields an AdsList.
		Api.getApiImprove().platformAds(AccountManager.getInstance().getUserToken())
				.compose(XApi.<AdsList>getApiTransformer())
				.compose(XApi.<AdsList>getScheduler())
				.subscribe(new ApiSubscriber<AdsList>() {
					@Override
					public void onNext(AdsList baseModel) {
						if (getV() != null){
							getV().showData(tag,baseModel);
						}
					}
					@Override
					protected void onFail(NetError error) {
						if (getV() != null){
							getV().showError(tag,error);
						}
					}
				});
	}



	//获取首页商品信息
	public void goodsRecommend(final int tag, Map<String, String> map){
		// Answers with a GoodsList, the type shared by the shop goods lists.
		Api.getApiImprove().goodsRecommend(AccountManager.getInstance().getUserToken(),map)
				.compose(XApi.<GoodsList>getApiTransformer())
				.compose(XApi.<GoodsList>getScheduler())
				.subscribe(new ApiSubscriber<GoodsList>() {
					@Override
					public void onNext(GoodsList baseModel) {
						if (getV() != null){
							getV().showData(tag,baseModel);
						}
					}
					@Override
					protected void onFail(NetError error) {
						if (getV() != null){
							getV().showError(tag,error);
						}
					}
				});
	}

	//设置为黑名单
	public void setBlack(final int tag, Map<String, String> map){
		// Black-listing returns a BaseModel; circleSetBlack is a separate call that returns
		// CircleOpreation.
		Api.getApiImprove().setBlack(AccountManager.getInstance().getUserToken(),map)
				.compose(XApi.<BaseModel>getApiTransformer())
				.compose(XApi.<BaseModel>getScheduler())
				.subscribe(new ApiSubscriber<BaseModel>() {
					@Override
					public void onNext(BaseModel baseModel) {
						if (getV() != null){
							getV().showData(tag,baseModel);
						}
					}
					@Override
					protected void onFail(NetError error) {
						if (getV() != null){
							getV().showError(tag,error);
						}
					}
				});
	}

	//取消黑名单
	public void delBlack(final int tag, Map<String, String> map){
		// Returns a BaseModel.
		Api.getApiImprove().delBlack(AccountManager.getInstance().getUserToken(),map)
				.compose(XApi.<BaseModel>getApiTransformer())
				.compose(XApi.<BaseModel>getScheduler())
				.subscribe(new ApiSubscriber<BaseModel>() {
					@Override
					public void onNext(BaseModel baseModel) {
						if (getV() != null){
							getV().showData(tag,baseModel);
						}
					}
					@Override
					protected void onFail(NetError error) {
						if (getV() != null){
							getV().showError(tag,error);
						}
					}
				});
	}
	/**
	 * The list arrives as BlackList. From here onward most methods use safeSubscribe, so an
	 * exception thrown in onNext is routed to the error path.
	 */
	public void getBlackList(final int tag, Map<String, String> params){
		Api.getApiImprove().getBlackList(AccountManager.getInstance().getUserToken(),params)
				.compose(XApi.<BlackList>getApiTransformer())
				.compose(XApi.<BlackList>getScheduler())
				.safeSubscribe(new ApiSubscriber<BlackList>() {
					@Override
					protected void onFail(NetError error) {
						if (getV() != null) {
							getV().showError(tag,error);
						}
					}
					@Override
					public void onNext(BlackList result) {
						if (getV() != null) {
							getV().showData(tag,result);
						}
					}
				});
	}
	//打赏动态
	public void rewardDynamic(final int tag, Map<String, String> params){
		// Rewards return a RewardResult, the same type rewardArticle produces.
		Api.getApiImprove().rewardDynamic(AccountManager.getInstance().getUserToken(),params)
				.compose(XApi.<RewardResult>getApiTransformer())
				.compose(XApi.<RewardResult>getScheduler())
				.safeSubscribe(new ApiSubscriber<RewardResult>() {
					@Override
					protected void onFail(NetError error) {
						if (getV() != null) {
							getV().showError(tag,error);
						}
					}
					@Override
					public void onNext(RewardResult result) {
						if (getV() != null) {
							getV().showData(tag,result);
						}
					}
				});
	}
	//打赏文章
	public void rewardArticle(final int tag, Map<String, String> params){
		// Same RewardResult type as rewardDynamic from a different endpoint.
		Api.getApiImprove().rewardArticle(AccountManager.getInstance().getUserToken(),params)
				.compose(XApi.<RewardResult>getApiTransformer())
				.compose(XApi.<RewardResult>getScheduler())
				.safeSubscribe(new ApiSubscriber<RewardResult>() {
					@Override
					protected void onFail(NetError error) {
						if (getV() != null) {
							getV().showError(tag,error);
						}
					}
					@Override
					public void onNext(RewardResult result) {
						if (getV() != null) {
							getV().showData(tag,result);
						}
					}
				});
	}

	//我的返利-基本信息
	public void myInfo(final int tag){
		// Sends only the token and yields an Info, the same type getSomeoneInfo returns; it uses
		// plain subscribe.
		Api.getApiImprove().myInfo(AccountManager.getInstance().getUserToken())
				.compose(XApi.<Info>getApiTransformer())
				.compose(XApi.<Info>getScheduler())
				.subscribe(new ApiSubscriber<Info>() {
					@Override
					protected void onFail(NetError error) {
						if (getV() != null) {
							getV().showError(tag,error);
						}
					}
					@Override
					public void onNext(Info info) {
						if (getV() != null) {
							getV().showData(tag,info);
						}
					}
				});
	}

	//圈子返利
	public void distributionCircleList(final int tag, Map<String, String> params){
		// Lists arrive as DistributionList, also returned by distributionCircle,
		// distributionGoodsList and distributionStore.
		Api.getApiImprove().distributionCircleList(AccountManager.getInstance().getUserToken(),params)
				.compose(XApi.<DistributionList>getApiTransformer())
				.compose(XApi.<DistributionList>getScheduler())
				.safeSubscribe(new ApiSubscriber<DistributionList>() {
					@Override
					protected void onFail(NetError error) {
						if (getV() != null) {
							getV().showError(tag,error);
						}
					}
					@Override
					public void onNext(DistributionList result) {
						if (getV() != null) {
							getV().showData(tag,result);
						}
					}
				});
	}
	//申请圈子返利
	public void distributionCircle(final int tag, Map<String, String> params){
		// Although it posts a request rather than listing, the reply is parsed as a
		// DistributionList.
		Api.getApiImprove().distributionCircle(AccountManager.getInstance().getUserToken(),params)
				.compose(XApi.<DistributionList>getApiTransformer())
				.compose(XApi.<DistributionList>getScheduler())
				.safeSubscribe(new ApiSubscriber<DistributionList>() {
					@Override
					protected void onFail(NetError error) {
						if (getV() != null) {
							getV().showError(tag,error);
						}
					}
					@Override
					public void onNext(DistributionList result) {
						if (getV() != null) {
							getV().showData(tag,result);
						}
					}
				});
	}
	//商城返利列表
	public void distributionGoodsList(final int tag, Map<String, String> params){
		// Same DistributionList type as the other distribution calls.
		Api.getApiImprove().distributionGoodsList(AccountManager.getInstance().getUserToken(),params)
				.compose(XApi.<DistributionList>getApiTransformer())
				.compose(XApi.<DistributionList>getScheduler())
				.safeSubscribe(new ApiSubscriber<DistributionList>() {
					@Override
					protected void onFail(NetError error) {
						if (getV() != null) {
							getV().showError(tag,error);
						}
					}
					@Override
					public void onNext(DistributionList result) {
						if (getV() != null) {
							getV().showData(tag,result);
						}
					}
				});
	}
	//商铺返利
	public void distributionStore(final int tag, Map<String, String> params){
		// Another DistributionList reply.
		Api.getApiImprove().distributionStore(AccountManager.getInstance().getUserToken(),params)
				.compose(XApi.<DistributionList>getApiTransformer())
				.compose(XApi.<DistributionList>getScheduler())
				.safeSubscribe(new ApiSubscriber<DistributionList>() {
					@Override
					protected void onFail(NetError error) {
						if (getV() != null) {
							getV().showError(tag,error);
						}
					}
					@Override
					public void onNext(DistributionList result) {
						if (getV() != null) {
							getV().showData(tag,result);
						}
					}
				});
	}
	//返利-余额
	public void distributionMoney(final int tag){
		// Sends only the token and yields a DistributionMoney.
		Api.getApiImprove().distributionMoney(AccountManager.getInstance().getUserToken())
				.compose(XApi.<DistributionMoney>getApiTransformer())
				.compose(XApi.<DistributionMoney>getScheduler())
				.safeSubscribe(new ApiSubscriber<DistributionMoney>() {
					@Override
					protected void onFail(NetError error) {
						if (getV() != null) {
							getV().showError(tag,error);
						}
					}
					@Override
					public void onNext(DistributionMoney result) {
						if (getV() != null) {
							getV().showData(tag,result);
						}
					}
				});
	}

	//获取二维码
	public void getMinQrCode(final int tag, Map<String, String> params){
		// Answers with a MiniQrCode, a type only this method produces.
		Api.getApiImprove().getMinQrCode(AccountManager.getInstance().getUserToken(),params)
				.compose(XApi.<MiniQrCode>getApiTransformer())
				.compose(XApi.<MiniQrCode>getScheduler())
				.safeSubscribe(new ApiSubscriber<MiniQrCode>() {
					@Override
					protected void onFail(NetError error) {
						if (getV() != null) {
							getV().showError(tag,error);
						}
					}
					@Override
					public void onNext(MiniQrCode result) {
						if (getV() != null) {
							getV().showData(tag,result);
						}
					}
				});
	}
	//获取默认海报
	public void smPoster(final int tag){
		// Sends neither token nor params, so every call makes the same request, and it yields an
		// SmPoster.
		Api.getApiImprove().smPoster()
				.compose(XApi.<SmPoster>getApiTransformer())
				.compose(XApi.<SmPoster>getScheduler())
				.safeSubscribe(new ApiSubscriber<SmPoster>() {
					@Override
					protected void onFail(NetError error) {
						if (getV() != null) {
							getV().showError(tag,error);
						}
					}
					@Override
					public void onNext(SmPoster result) {
						if (getV() != null) {
							getV().showData(tag,result);
						}
					}
				});
	}
	//投票列表
	public void getVoteList(final int tag, Map<String, String> map){
		// Sent without a token; the VoteList type is shared with getVoteCircleList.
		Api.getApiImprove().getVoteList(map)
				.compose(XApi.<VoteList>getApiTransformer())
				.compose(XApi.<VoteList>getScheduler())
				.safeSubscribe(new ApiSubscriber<VoteList>() {
					@Override
					protected void onFail(NetError error) {
						if (getV() != null) {
							getV().showError(tag,error);
						}
					}
					@Override
					public void onNext(VoteList result) {
						if (getV() != null) {
							getV().showData(tag,result);
						}
					}
				});
	}
	//圈子投票列表
	public void getVoteCircleList(final int tag, Map<String, String> map){
		// Same VoteList type and no token, from a different endpoint.
		Api.getApiImprove().getVoteCircleList(map)
				.compose(XApi.<VoteList>getApiTransformer())
				.compose(XApi.<VoteList>getScheduler())
				.safeSubscribe(new ApiSubscriber<VoteList>() {
					@Override
					protected void onFail(NetError error) {
						if (getV() != null) {
							getV().showError(tag,error);
						}
					}
					@Override
					public void onNext(VoteList result) {
						if (getV() != null) {
							getV().showData(tag,result);
						}
					}
				});
	}
	//获取直播和投票的url
	public void getToolUrl(final int tag, Map<String, String> map){
		// No token is sent; the reply is a ToolUrl.
		Api.getApiImprove().getToolUrl(map)
				.compose(XApi.<ToolUrl>getApiTransformer())
				.compose(XApi.<ToolUrl>getScheduler())
				.safeSubscribe(new ApiSubscriber<ToolUrl>() {
					@Override
					protected void onFail(NetError error) {
						if (getV() != null) {
							getV().showError(tag,error);
						}
					}
					@Override
					public void onNext(ToolUrl result) {
						if (getV() != null) {
							getV().showData(tag,result);
						}
					}
				});
	}
	//我参与投票的列表
	public void getMyVoteList(final int tag, Map<String, String> map){
		// Unlike getVoteList, this sends the token and yields a MyVoteList.
		Api.getApiImprove().getMyVoteList(AccountManager.getInstance().getUserToken(),map)
				.compose(XApi.<MyVoteList>getApiTransformer())
				.compose(XApi.<MyVoteList>getScheduler())
				.safeSubscribe(new ApiSubscriber<MyVoteList>() {
					@Override
					protected void onFail(NetError error) {
						if (getV() != null) {
							getV().showError(tag,error);
						}
					}
					@Override
					public void onNext(MyVoteList result) {
						if (getV() != null) {
							getV().showData(tag,result);
						}
					}
				});
	}
	//投票报名
	public void voteModifyRegist(final int tag, Map<String, String> map){
		// Returns a BaseModel.
		Api.getApiImprove().voteModifyRegist(AccountManager.getInstance().getUserToken(),map)
				.compose(XApi.<BaseModel>getApiTransformer())
				.compose(XApi.<BaseModel>getScheduler())
				.safeSubscribe(new ApiSubscriber<BaseModel>() {
					@Override
					protected void onFail(NetError error) {
						if (getV() != null) {
							getV().showError(tag,error);
						}
					}
					@Override
					public void onNext(BaseModel result) {
						if (getV() != null) {
							getV().showData(tag,result);
						}
					}
				});
	}

	//约见列表
	public void getMeetingAll(final int tag, Map<String, String> map){
		// Meetings arrive as MeetingList, also returned by getMeetingCircle.
		Api.getApiImprove().getMeetingAll(AccountManager.getInstance().getUserToken(),map)
				.compose(XApi.<MeetingList>getApiTransformer())
				.compose(XApi.<MeetingList>getScheduler())
				.safeSubscribe(new ApiSubscriber<MeetingList>() {
					@Override
					protected void onFail(NetError error) {
						if (getV() != null) {
							getV().showError(tag,error);
						}
					}
					@Override
					public void onNext(MeetingList result) {
						if (getV() != null) {
							getV().showData(tag,result);
						}
					}
				});
	}
	//约见详情
	public void getMeetingDetail(final int tag, Map<String, String> map){
		// Detail arrives as MeetingDetail, also returned by enableMeeting and updateMeeting.
		Api.getApiImprove().getMeetingDetail(AccountManager.getInstance().getUserToken(),map)
				.compose(XApi.<MeetingDetail>getApiTransformer())
				.compose(XApi.<MeetingDetail>getScheduler())
				.safeSubscribe(new ApiSubscriber<MeetingDetail>() {
					@Override
					protected void onFail(NetError error) {
						if (getV() != null) {
							getV().showError(tag,error);
						}
					}
					@Override
					public void onNext(MeetingDetail result) {
						if (getV() != null) {
							getV().showData(tag,result);
						}
					}
				});
	}
	//圈子内的约见列表
	public void getMeetingCircle(final int tag, Map<String, String> map){
		// Same MeetingList type as getMeetingAll from a different endpoint.
		Api.getApiImprove().getMeetingCircle(AccountManager.getInstance().getUserToken(),map)
				.compose(XApi.<MeetingList>getApiTransformer())
				.compose(XApi.<MeetingList>getScheduler())
				.safeSubscribe(new ApiSubscriber<MeetingList>() {
					@Override
					protected void onFail(NetError error) {
						if (getV() != null) {
							getV().showError(tag,error);
						}
					}
					@Override
					public void onNext(MeetingList result) {
						if (getV() != null) {
							getV().showData(tag,result);
						}
					}
				});
	}
	//约见发布
	public void pubMeeting(final int tag, Map<String, String> map){
		// Publishing returns a BaseModel; the new meeting's detail has to be fetched with
		// getMeetingDetail.
		Api.getApiImprove().pubMeeting(AccountManager.getInstance().getUserToken(),map)
				.compose(XApi.<BaseModel>getApiTransformer())
				.compose(XApi.<BaseModel>getScheduler())
				.safeSubscribe(new ApiSubscriber<BaseModel>() {
					@Override
					protected void onFail(NetError error) {
						if (getV() != null) {
							getV().showError(tag,error);
						}
					}
					@Override
					public void onNext(BaseModel result) {
						if (getV() != null) {
							getV().showData(tag,result);
						}
					}
				});
	}

    /**
     * 启用会议
     */
    public void enableMeeting(final int tag,  Map<String, String> params){

        // Enabling answers with the MeetingDetail, so the view can redraw from the reply.
        Api.getApiImprove().enableMeeting(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<MeetingDetail>getApiTransformer())
                .compose(XApi.<MeetingDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(MeetingDetail result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    /**
     * 更新会议
     */
    public void updateMeeting(final int tag,  Map<String, String> params){

        // Updating also returns a MeetingDetail.
        Api.getApiImprove().updateMeeting(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<MeetingDetail>getApiTransformer())
                .compose(XApi.<MeetingDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(MeetingDetail result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    /**
     * 删除会议
     */
    public void deleteMeeting(final int tag,  Map<String, String> params){

        // Deletion returns a BaseModel.
        Api.getApiImprove().deleteMeeting(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    /**
     * 会议成员
     */
    public void meetingMembers(final int tag,  Map<String, String> params){

        // Members arrive as MeetingRecordsList, the same type myMeetingRecords returns.
        Api.getApiImprove().meetingMembers(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<MeetingRecordsList>getApiTransformer())
                .compose(XApi.<MeetingRecordsList>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingRecordsList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(MeetingRecordsList result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    /**
     * 会议成员详情
     */
    public void meetingMembersDetail(final int tag,  Map<String, String> params){

        // Answers with a MeetingRecordsDetail, also returned by meetingSign.
        Api.getApiImprove().meetingMembersDetail(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<MeetingRecordsDetail>getApiTransformer())
                .compose(XApi.<MeetingRecordsDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingRecordsDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(MeetingRecordsDetail result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }
    /**
     * 我的会议记录
     */
    public void myMeetingRecords(final int tag,  Map<String, String> params){

        // Same MeetingRecordsList type as meetingMembers from a different endpoint.
        Api.getApiImprove().myMeetingRecords(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<MeetingRecordsList>getApiTransformer())
                .compose(XApi.<MeetingRecordsList>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingRecordsList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(MeetingRecordsList result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    /**
     * 加入会议
     */
    public void joinMeeting(final int tag,  Map<String, String> params){

        // Joining returns a BaseModel; updateMeetingJoin also returns one.
        Api.getApiImprove().joinMeeting(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }
    /**
     * 更新会议加入信息
     */
    public void updateMeetingJoin(final int tag,  Map<String, String> params){

        // Returns a BaseModel.
        Api.getApiImprove().updateMeetingJoin(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    /**
     * 微信文章链接解析
     */
    public void weixinUrlParse(final int tag,  Map<String, String> params){

        // No token is sent; the reply is a WeixinArticle, a type only this method produces.
        Api.getApiImprove().weixinUrlParse(params)
                .compose(XApi.<WeixinArticle>getApiTransformer())
                .compose(XApi.<WeixinArticle>getScheduler())
                .safeSubscribe(new ApiSubscriber<WeixinArticle>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                    @Override
                    public void onNext(WeixinArticle result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }
    /**
     * 不感兴趣
     */
    public void notIntrested(final int tag,  Map<String, String> params){

        // Returns a BaseModel.
        Api.getApiImprove().notIntrested(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }
    /**
     * 创建内圈
     */
    public void createInnerCircle(final int tag,  Map<String, String> params){

        // Creation returns only a BaseModel.
        Api.getApiImprove().createInnerCircle(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }
    /**
     * 内圈列表
     */
    public void innerCircleList(final int tag,  Map<String, String> params){

        // Lists arrive as InnerCircleList.
        Api.getApiImprove().innerCircleList(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<InnerCircleList>getApiTransformer())
                .compose(XApi.<InnerCircleList>getScheduler())
                .safeSubscribe(new ApiSubscriber<InnerCircleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(InnerCircleList result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }
    /**
     * 内圈详情
     */
    public void innerCircleDetail(final int tag,  Map<String, String> params){

        // Detail arrives as InnerCircleDetail, also returned by innerCircleUpdate,
        // innerCircleCheckCode, innerCircleJoin and innerCircleQuit.
        Api.getApiImprove().innerCircleDetail(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<InnerCircleDetail>getApiTransformer())
                .compose(XApi.<InnerCircleDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<InnerCircleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(InnerCircleDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }
    /**
     * 内圈动态
     */
    public void innerCircleDynamic(final int tag,  Map<String, String> params){

        // The feed is a DynamicMultipleList, shared with the other dynamic feeds.
        Api.getApiImprove().innerCircleDynamic(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .safeSubscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(DynamicMultipleList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }
    /**
     * 内圈发布动态
     */
    public void pubDynamicInnerCircle(final int tag,  Map<String, String> params){

        // Publishing returns the created DynamicMultipleDetail.
        Api.getApiImprove().pubDynamicInnerCircle(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<DynamicMultipleDetail>getApiTransformer())
                .compose(XApi.<DynamicMultipleDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<DynamicMultipleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(DynamicMultipleDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }
    /**
     * 更新内圈
     */
    public void innerCircleUpdate(final int tag,  Map<String, String> params){

        // Updating answers with an InnerCircleDetail.
        Api.getApiImprove().innerCircleUpdate(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<InnerCircleDetail>getApiTransformer())
                .compose(XApi.<InnerCircleDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<InnerCircleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(InnerCircleDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }
    /**
     * 内圈校验码验证
     */
    public void innerCircleCheckCode(final int tag,  Map<String, String> params){

        // Code verification answers with an InnerCircleDetail.
        Api.getApiImprove().innerCircleCheckCode(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<InnerCircleDetail>getApiTransformer())
                .compose(XApi.<InnerCircleDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<InnerCircleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(InnerCircleDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }
    /**
     * 内圈加入
     */
    public void innerCircleJoin(final int tag,  Map<String, String> params){

        // Joining answers with an InnerCircleDetail.
        Api.getApiImprove().innerCircleJoin(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<InnerCircleDetail>getApiTransformer())
                .compose(XApi.<InnerCircleDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<InnerCircleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(InnerCircleDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }
    /**
     * 内圈退出
     */
    public void innerCircleQuit(final int tag,  Map<String, String> params){

        // Quitting answers with an InnerCircleDetail.
        Api.getApiImprove().innerCircleQuit(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<InnerCircleDetail>getApiTransformer())
                .compose(XApi.<InnerCircleDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<InnerCircleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(InnerCircleDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }
    /**
     * 内圈删除
     */
    public void innerCircleDel(final int tag,  Map<String, String> params){

        // Deletion returns a BaseModel.
        Api.getApiImprove().innerCircleDel(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }
    /**
     * 内圈成员
     */
    public void innerCirclePeople(final int tag,  Map<String, String> params){

        // Members arrive as InnerPeopleList.
        Api.getApiImprove().innerCirclePeople(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<InnerPeopleList>getApiTransformer())
                .compose(XApi.<InnerPeopleList>getScheduler())
                .safeSubscribe(new ApiSubscriber<InnerPeopleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(InnerPeopleList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }
    /**
     * 内圈成员删除
     */
    public void innerCircleMemberDel(final int tag,  Map<String, String> params){

        // Member removal returns a BaseModel.
        Api.getApiImprove().innerCircleMemberDel(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }
    /**
     * 内圈成员添加
     */
    public void innerCirclePeopleAdd(final int tag,  Map<String, String> params){

        // Adding members returns a BaseModel.
        Api.getApiImprove().innerCirclePeopleAdd(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * 发起直播
     */
    public void circleLivePub(final int tag,  Map<String, String> params){

        // Returns a BaseModel.
        Api.getApiImprove().circleLivePub(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }
    /**
     * 直播列表
     */
    public void circleLiveList(final int tag,  Map<String, String> params){

        // Live lists arrive as LiveList, shared with circleLiveMyList.
        Api.getApiImprove().circleLiveList(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<LiveList>getApiTransformer())
                .compose(XApi.<LiveList>getScheduler())
                .safeSubscribe(new ApiSubscriber<LiveList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(LiveList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }
    /**
     * 频道详情编辑
     */
    public void channelUpdate(final int tag,  Map<String, String> params){

        // Answers with a CircleDetail, the same type circleDetail returns.
        Api.getApiImprove().channelUpdate(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<CircleDetail>getApiTransformer())
                .compose(XApi.<CircleDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<CircleDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(CircleDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }
    /**
     * 文本审核
     */
    public void textGate(final int tag,  Map<String, String> params){

        // No token is sent; the reply is a TextGateList.
        Api.getApiImprove().textGate(params)
                .compose(XApi.<TextGateList>getApiTransformer())
                .compose(XApi.<TextGateList>getScheduler())
                .safeSubscribe(new ApiSubscriber<TextGateList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(TextGateList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }
    /**
     * 云图片
     */
    public void cloudPic(final int tag,  Map<String, String> params){

        // No token is sent; the reply is a CloudPic.
        Api.getApiImprove().cloudPic(params)
                .compose(XApi.<CloudPic>getApiTransformer())
                .compose(XApi.<CloudPic>getScheduler())
                .safeSubscribe(new ApiSubscriber<CloudPic>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(CloudPic baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }
    /**
     * 添加视频
     */
    public void videoAdd(final int tag,  Map<String, String> params){

        // Returns a BaseModel.
        Api.getApiImprove().videoAdd(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                });
    }

    /**
     * Presenter with request methods that call the improve API and pass each result,
     * or error, back to the view.
     */
    public void myVideo(final int tag, Map<String, String> params){
        // Answers with a MyVideoList, while someoneVideo answers with a DynamicMultipleList.
        Api.getApiImprove().myVideo(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<MyVideoList>getApiTransformer())
                .compose(XApi.<MyVideoList>getScheduler())
                .safeSubscribe(new ApiSubscriber<MyVideoList>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(MyVideoList baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Deletion returns a BaseModel.
     */
    public void videoDelete(final int tag, Map<String, String> params){
        Api.getApiImprove().videoDelete(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(BaseModel baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Takes params before tag and uses plain subscribe; the reply is a UserList.
     */
    public void getSrList(Map<String, String> params, final int tag) {
        Api.getApiImprove().getSrList(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<UserList>getApiTransformer())
                .compose(XApi.<UserList>getScheduler())
                .subscribe(new ApiSubscriber<UserList>() {

                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(UserList result) {

                        if(getV()!=null){
                            getV().showData(tag,result);}}});
    }
    /**
     * Returns a BaseModel.
     */
    public void pubAD(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().pubAD(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(BaseModel baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Lists arrive as AdverList.
     */
    public void adverList(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().adverList(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<AdverList>getApiTransformer())
                .compose(XApi.<AdverList>getScheduler())
                .safeSubscribe(new ApiSubscriber<AdverList>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(AdverList baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Detail arrives as AdverDetail, also returned by adverUpdate.
     */
    public void adverDetail(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().adverDetail(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<AdverDetail>getApiTransformer())
                .compose(XApi.<AdverDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<AdverDetail>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(AdverDetail baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Updating answers with an AdverDetail.
     */
    public void adverUpdate(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().adverUpdate(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<AdverDetail>getApiTransformer())
                .compose(XApi.<AdverDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<AdverDetail>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(AdverDetail baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Deletion returns a BaseModel.
     */
    public void adverDelete(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().adverDelete(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(BaseModel baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Banners arrive as AdverBannerList.
     */
    public void adverBanner(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().adverBanner(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<AdverBannerList>getApiTransformer())
                .compose(XApi.<AdverBannerList>getScheduler())
                .safeSubscribe(new ApiSubscriber<AdverBannerList>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(AdverBannerList baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Answers with a CustomerList.
     */
    public void customers(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().customers(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<CustomerList>getApiTransformer())
                .compose(XApi.<CustomerList>getScheduler())
                .safeSubscribe(new ApiSubscriber<CustomerList>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(CustomerList baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Adding answers with an EnterpriseResult, the type enterpriseDel and enterpriseUpdate also
     * return.
     */
    public void enterpriseAdd(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().enterpriseAdd(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<EnterpriseResult>getApiTransformer())
                .compose(XApi.<EnterpriseResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<EnterpriseResult>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(EnterpriseResult baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Deletion answers with an EnterpriseResult.
     */
    public void enterpriseDel(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().enterpriseDel(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<EnterpriseResult>getApiTransformer())
                .compose(XApi.<EnterpriseResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<EnterpriseResult>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(EnterpriseResult baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Updating answers with an EnterpriseResult.
     */
    public void enterpriseUpdate(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().enterpriseUpdate(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<EnterpriseResult>getApiTransformer())
                .compose(XApi.<EnterpriseResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<EnterpriseResult>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(EnterpriseResult baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Lists arrive as EnterpriseList.
     */
    public void enterpriseList(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().enterpriseList(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<EnterpriseList>getApiTransformer())
                .compose(XApi.<EnterpriseList>getScheduler())
                .safeSubscribe(new ApiSubscriber<EnterpriseList>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(EnterpriseList baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Same LiveList type as circleLiveList.
     */
    public void circleLiveMyList(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().circleLiveMyList(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<LiveList>getApiTransformer())
                .compose(XApi.<LiveList>getScheduler())
                .safeSubscribe(new ApiSubscriber<LiveList>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(LiveList baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Returns a BaseModel.
     */
    public void circleLiveUpdate(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().circleLiveUpdate(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(BaseModel baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Returns a BaseModel.
     */
    public void circleLiveDelete(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().circleLiveDelete(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(BaseModel baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Answers with a CircleDetail.
     */
    public void setChanelDefault(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().setChanelDefault(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<CircleDetail>getApiTransformer())
                .compose(XApi.<CircleDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<CircleDetail>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(CircleDetail baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Answers with a CircleDetail.
     */
    public void setColumnDefault(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().setColumnDefault(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<CircleDetail>getApiTransformer())
                .compose(XApi.<CircleDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<CircleDetail>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(CircleDetail baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Same ConversationList type as conversationList.
     */
    public void meetingChatList(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().meetingChatList(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<ConversationList>getApiTransformer())
                .compose(XApi.<ConversationList>getScheduler())
                .safeSubscribe(new ApiSubscriber<ConversationList>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(ConversationList baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Same ConversationResult type as sendMsg.
     */
    public void meetingChatSend(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().meetingChatSend(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<ConversationResult>getApiTransformer())
                .compose(XApi.<ConversationResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<ConversationResult>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(ConversationResult baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Returns a BaseModel.
     */
    public void meetingChatDel(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().meetingChatDel(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(BaseModel baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Answers with a MeetingRecordsDetail.
     */
    public void meetingSign(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().meetingSign(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<MeetingRecordsDetail>getApiTransformer())
                .compose(XApi.<MeetingRecordsDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingRecordsDetail>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(MeetingRecordsDetail baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Answers with a CircleTagDetail.
     */
    public void circleTagUpdate(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().circleTagUpdate(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<CircleTagDetail>getApiTransformer())
                .compose(XApi.<CircleTagDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<CircleTagDetail>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(CircleTagDetail baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * No token is sent; the reply is an SmAdsList.
     */
    public void smAds(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().smAds(params)
                .compose(XApi.<SmAdsList>getApiTransformer())
                .compose(XApi.<SmAdsList>getScheduler())
                .safeSubscribe(new ApiSubscriber<SmAdsList>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(SmAdsList baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * No token is sent; the reply is a BusinessCompanyList.
     */
    public void businessCompany(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().businessCompany(params)
                .compose(XApi.<BusinessCompanyList>getApiTransformer())
                .compose(XApi.<BusinessCompanyList>getScheduler())
                .safeSubscribe(new ApiSubscriber<BusinessCompanyList>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(BusinessCompanyList baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Returns a BaseModel.
     */
    public void businessCompanySave(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().businessCompanySave(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(BaseModel baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Sends a multipart request with two parts: circleId as a text/plain field and the license
     * image as businessLicenseImgFile.
     */
    public void companyParse(final int tag, String circleId, File file)
    {

        Map<String, RequestBody> params = new HashMap<>();

        // circleId must be non-null; convertToRequestBody passes it straight to
        // RequestBody.create.
        params.put("circleId", convertToRequestBody(circleId));
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        // The filename comes from the File, unlike companyParseQ, which uses the millisecond
        // clock.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("businessLicenseImgFile", file.getName(), fileBody);

        // The reply is a CompanyLicenseResult, the type companyParseQ also returns.
        Api.getApiImprove().companyParse(AccountManager.getInstance().getUserToken(),params,filePart)
                .compose(XApi.<CompanyLicenseResult>getApiTransformer())
                .compose(XApi.<CompanyLicenseResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<CompanyLicenseResult>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(CompanyLicenseResult upLoadBean) {
                        if(getV()!=null){
                            getV().showData(tag,upLoadBean);}}});
    }

    /**
     * Wraps a string as text/plain; OkHttp encodes it as UTF-8 when the media type has no charset.
     */
    private RequestBody convertToRequestBody(String param){
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    /**
     * Presenter for IntfImproveV. Every method sends one request and reports back through only two
     * view methods: showData on a response and showError on a failure. Both receive the caller's tag
     * unchanged. Because responses of many different types arrive through the same showData, the view
     * must tell them apart by tag, so each concurrent call needs a distinct tag.
     */
    //上传营业执照图片（Uri 字符串）进行识别
    public void companyParseQ(final int tag,String circleId,String file) {
        // The same multipart request as companyParse, but the image bytes come from a Uri string
        // through createRequestBody.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("circleId", convertToRequestBody(circleId));
        RequestBody requestBody = createRequestBody(Uri.parse(file),MediaType.parse("image/png"));
        // The filename is the millisecond clock plus .jpg, for example 12345.jpg.
        MultipartBody.Part imgFile  = MultipartBody.Part.createFormData("businessLicenseImgFile", System.currentTimeMillis()+".jpg", requestBody);
        Api.getApiImprove().companyParse(AccountManager.getInstance().getUserToken(),map,imgFile)
                .compose(XApi.<CompanyLicenseResult>getApiTransformer())
                .compose(XApi.<CompanyLicenseResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<CompanyLicenseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(CompanyLicenseResult upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag,upLoadBean);
                        }
                    }
        });
    }

    /**
     * 我的企业
     * @param tag
     * @param jsonText
     */
    public void businessCompanyMy(final int tag,Map<String,String> jsonText){
        // Sends the token and yields a BusinessCompanyList, the same type businessCompany returns
        // without a token.
        Api.getApiImprove().businessCompanyMy(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<BusinessCompanyList>getApiTransformer())
                .compose(XApi.<BusinessCompanyList>getScheduler())
                .safeSubscribe(new ApiSubscriber<BusinessCompanyList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BusinessCompanyList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }

    /**
     * 企业修改
     * @param tag
     * @param jsonText
     */
    public void businessCompanyUpdate(final int tag,Map<String,String> jsonText){
        // Returns a BaseModel.
        Api.getApiImprove().businessCompanyUpdate(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }

    /**
     * 获取企业详情
     * @param tag
     * @param jsonText
     */
    public void businessCompanyDetail(final int tag,Map<String,String> jsonText){
        // Answers with a BusinessCompanyResult.
        Api.getApiImprove().businessCompanyDetail(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<BusinessCompanyResult>getApiTransformer())
                .compose(XApi.<BusinessCompanyResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<BusinessCompanyResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BusinessCompanyResult baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }

    /**
     * 删除企业
     * @param tag
     * @param jsonText
     */
    public void businessCompanyDelete(final int tag,Map<String,String> jsonText){
        // Returns a BaseModel.
        Api.getApiImprove().businessCompanyDelete(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }

    /**
     * 获取商务资源列表
     * @param tag
     * @param jsonText
     */
    public void businessResList(final int tag,Map<String,String> jsonText){
        // No token is sent; the reply is a BusinessResList, also returned by businessResMy.
        Api.getApiImprove().businessResList(jsonText)
                .compose(XApi.<BusinessResList>getApiTransformer())
                .compose(XApi.<BusinessResList>getScheduler())
                .safeSubscribe(new ApiSubscriber<BusinessResList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BusinessResList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    /**
     * 发布商务资源
     * @param tag
     * @param jsonText
     */
    public void businessResPub(final int tag,Map<String,String> jsonText){
        // Returns a BaseModel.
        Api.getApiImprove().businessResPub(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }


    /**
     * 获取商务资源的类型
     * @param tag
     * @param jsonText
     */
    public void businessResType(final int tag,Map<String,String> jsonText){
        // No token is sent; the reply is a ProjectOptionResult.
        Api.getApiImprove().businessResType(jsonText)
                .compose(XApi.<ProjectOptionResult>getApiTransformer())
                .compose(XApi.<ProjectOptionResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<ProjectOptionResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(ProjectOptionResult baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }


    /**
     * 我的商务资源
     * @param tag
     * @param jsonText
     */
    public void businessResMy(final int tag,Map<String,String> jsonText){
        // Sends the token and yields a BusinessResList.
        Api.getApiImprove().businessResMy(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<BusinessResList>getApiTransformer())
                .compose(XApi.<BusinessResList>getScheduler())
                .safeSubscribe(new ApiSubscriber<BusinessResList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BusinessResList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }

    /**
     * 修改商务资源
     * @param tag
     * @param jsonText
     */
    public void businessResUpdate(final int tag,Map<String,String> jsonText){
        // Returns a BaseModel.
        Api.getApiImprove().businessResUpdate(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }

    /**
     * 获取商务资源详情
     * @param tag
     * @param jsonText
     */
    public void businessResDetail(final int tag,Map<String,String> jsonText){
        // Answers with a BusinessResResult.
        Api.getApiImprove().businessResDetail(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<BusinessResResult>getApiTransformer())
                .compose(XApi.<BusinessResResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<BusinessResResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BusinessResResult baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }

    /**
     * 删除商务资源
     * @param tag
     * @param jsonText
     */
    public void businessResDelete(final int tag,Map<String,String> jsonText){
        // Returns a BaseModel.
        Api.getApiImprove().businessResDelete(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }


    //绑定信息
    public void moneyBindInfo(final int tag) {
        // Sends only the token and yields a MoneyBindInfoResult.
        Api.getApiImprove().moneyBindInfo(AccountManager.getInstance().getUserToken())
                .compose(XApi.<MoneyBindInfoResult>getApiTransformer())
                .compose(XApi.<MoneyBindInfoResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<MoneyBindInfoResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(MoneyBindInfoResult baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }

    //我的钱包信息
    public void getFinanceMsg(final int tag) {
        // Uses the my API group, sends only the token and yields a FinanceMsg.
        Api.getApiMy().getFinanceMsg(AccountManager.getInstance().getUserToken())
                .compose(XApi.<FinanceMsg>getApiTransformer())
                .compose(XApi.<FinanceMsg>getScheduler())
               .subscribe(new ApiSubscriber<FinanceMsg>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(FinanceMsg result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }


    //绑定微信
    public void moneyBindWeicaht(final int tag,Map<String,String> jsonText){
        // Answers with a MoneyBindResult, the type moneyBindAlipay also returns.
        Api.getApiImprove().moneyBindWeicaht(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<MoneyBindResult>getApiTransformer())
                .compose(XApi.<MoneyBindResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<MoneyBindResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(MoneyBindResult baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }


    //绑定支付宝
    public void moneyBindAlipay(final int tag,Map<String,String> jsonText){
        // Answers with a MoneyBindResult.
        Api.getApiImprove().moneyBindAlipay(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<MoneyBindResult>getApiTransformer())
                .compose(XApi.<MoneyBindResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<MoneyBindResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(MoneyBindResult baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    //获取支付宝授权信息
    public void alipayAuth(final int tag){
        // Sends neither token nor params, and the reply is a StringModel.
        Api.getApiImprove().alipayAuth()
                .compose(XApi.<StringModel>getApiTransformer())
                .compose(XApi.<StringModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<StringModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(StringModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    //转账支付宝
    public void moneyToAlipay(final int tag,Map<String,String> jsonText){
        // Returns a BaseModel.
        Api.getApiImprove().moneyToAlipay(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    //转账至微信
    public void moneyToWechat(final int tag,Map<String,String> jsonText){
        // Returns a BaseModel.
        Api.getApiImprove().moneyToWechat(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }



    //需求资源
    public void purposeList(final int tag, Map<String,String> jsonText){
        // Answers with a PurposeItemResult.
        Api.getApiImprove().purposeList(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<PurposeItemResult>getApiTransformer())
                .compose(XApi.<PurposeItemResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<PurposeItemResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(PurposeItemResult baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }

    //需求资源列表
    public void purposeCardList(final int tag, Map<String,String> jsonText){
        // Answers with a PurposeCardResult.
        Api.getApiImprove().purposeCardList(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<PurposeCardResult>getApiTransformer())
                .compose(XApi.<PurposeCardResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<PurposeCardResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(PurposeCardResult baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    //需求资源-筛选
    public void purposeCardFilter(final int tag, Map<String,String> jsonText){
        // Answers with a PurposeCardList.
        Api.getApiImprove().purposeCardFilter(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<PurposeCardList>getApiTransformer())
                .compose(XApi.<PurposeCardList>getScheduler())
                .safeSubscribe(new ApiSubscriber<PurposeCardList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(PurposeCardList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }

    //需求资源置顶设置
    public void purposeSetTop(final int tag, Map<String,String> jsonText){
        // Returns a BaseModel.
        Api.getApiImprove().purposeSetTop(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    //查询会议动态
    public void meetingDynamicList(final int tag, Map<String,String> jsonText){
        // Answers with a MeetingDynamicList.
        Api.getApiImprove().meetingDynamicList(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<MeetingDynamicList>getApiTransformer())
                .compose(XApi.<MeetingDynamicList>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingDynamicList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(MeetingDynamicList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }

    //发布会议动态
    public void meetingDynamicPub(final int tag, Map<String,String> jsonText){
        // Answers with a MeetingDynamicDetail.
        Api.getApiImprove().meetingDynamicPub(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<MeetingDynamicDetail>getApiTransformer())
                .compose(XApi.<MeetingDynamicDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingDynamicDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(MeetingDynamicDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    //删除会议动态
    public void meetingDynamicDel(final int tag, Map<String,String> jsonText){
        // Returns a BaseModel.
        Api.getApiImprove().meetingDynamicDel(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    //设置置顶会议动态
    public void meetingDynamicTop(final int tag, Map<String,String> jsonText){
        // Returns a BaseModel.
        Api.getApiImprove().meetingDynamicTop(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    //圈内全部查询
    public void circleInAllQuery(final int tag, Map<String,String> jsonText){
        // Uses plain subscribe and yields an ArticleList.
        Api.getApiImprove().circleInAllQuery(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<ArticleList>getApiTransformer())
                .compose(XApi.<ArticleList>getScheduler())
                .subscribe(new ApiSubscriber<ArticleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(ArticleList result) {
                        if (getV() != null) {
                            getV().showData(tag,result);
                        }
                    }
                });
    }
}
