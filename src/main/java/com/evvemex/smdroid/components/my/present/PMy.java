/*
 * Turns requests from the account screens into calls on the Api.getApiMy() service, or
 * Api.getApiImprove() for following a user, and hands each reply back to the attached IntfMyV
 * view. A public method reads the user token from AccountManager where the endpoint takes one,
 * applies the XApi transformer and then the scheduler to the returned stream, and subscribes an
 * ApiSubscriber. That subscriber's onNext calls getV().showData and its onFail calls
 * getV().showError, and both do nothing when no view is attached. The caller's int tag usually
 * rides into both callbacks so one view can tell its requests apart, but several methods report
 * fixed tags instead. Private helpers turn Files or content-Uri strings into multipart parts for
 * the uploads, and createRequestBody streams a Uri's content from the ContentResolver. The only
 * state is the Context used by the login checks in focus and focusUser.
 */
package com.evvemex.smdroid.components.my.present;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.util.Log;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.Utils;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.model.Active;
import com.evvemex.smdroid.components.blend.model.AliPay;
import com.evvemex.smdroid.components.blend.model.Article;
import com.evvemex.smdroid.components.blend.model.Ask;
import com.evvemex.smdroid.components.blend.model.Association;
import com.evvemex.smdroid.components.blend.model.PayVerify;
import com.evvemex.smdroid.components.blend.model.SkillComment;
import com.evvemex.smdroid.components.blend.model.WeixinPay;
import com.evvemex.smdroid.components.blend.model.ZcouList;
import com.evvemex.smdroid.components.improve.model.UserList;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.components.my.model.AddressList;
import com.evvemex.smdroid.components.my.model.Album;
import com.evvemex.smdroid.components.my.model.Audio;
import com.evvemex.smdroid.components.my.model.Bind;
import com.evvemex.smdroid.components.my.model.BlackList;
import com.evvemex.smdroid.components.my.model.Enroll;
import com.evvemex.smdroid.components.my.model.Finace;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.components.my.model.GoodsBuy;
import com.evvemex.smdroid.components.my.model.GoodsComment;
import com.evvemex.smdroid.components.my.model.GoodsMy;
import com.evvemex.smdroid.components.my.model.GoodsSale;
import com.evvemex.smdroid.components.my.model.IdToken;
import com.evvemex.smdroid.components.my.model.Invite;
import com.evvemex.smdroid.components.my.model.InviteRecord;
import com.evvemex.smdroid.components.my.model.Label;
import com.evvemex.smdroid.components.my.model.LabelMsg;
import com.evvemex.smdroid.components.my.model.LoveOption;
import com.evvemex.smdroid.components.my.model.Mate;
import com.evvemex.smdroid.components.my.model.MibiRule;
import com.evvemex.smdroid.components.my.model.RealCheck;
import com.evvemex.smdroid.components.my.model.Region;
import com.evvemex.smdroid.components.my.model.Role;
import com.evvemex.smdroid.components.my.model.RoleMsg;
import com.evvemex.smdroid.components.my.model.SkillCategory;
import com.evvemex.smdroid.components.my.model.SkillCategoryQuery;
import com.evvemex.smdroid.components.my.model.Team;
import com.evvemex.smdroid.components.my.model.TradeList;
import com.evvemex.smdroid.components.my.model.Video;
import com.evvemex.smdroid.components.my.model.Vip;
import com.evvemex.smdroid.components.my.model.VipPackage;
import com.evvemex.smdroid.components.my.model.WorkDetail;
import com.evvemex.smdroid.components.my.model.WorkVerifyResult;
import com.evvemex.smdroid.components.my.model.ZcouComment;
import com.evvemex.smdroid.components.my.model.ZcouSupport;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.AppUrl;
import com.evvemex.smdroid.net.BaseModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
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

import retrofit2.http.POST;

public class PMy extends XPresent<IntfMyV> {

    /**
     * Read only by the AccountManager.isLogin checks at the top of focus and focusUser; no other
     * method uses it.
     */
    private Context context;

    /**
     * Only stores the Context. No view is attached here, so until the base class has one, getV()
     * gives null and each callback below drops its result.
     */
    public PMy(Context context) {
        this.context=context;
    }

    /**
     * Sends params together with the current user token, and reports the BaseModel reply or the
     * failure under the caller's tag. Like the other request methods it returns at once; the
     * outcome reaches the view later through the subscriber, never as a return value. Note the
     * (tag, params) argument order, which the (params, tag) methods further down reverse.
     */
    public void putDevice(final int tag, Map<String, String> params) {
        // The token is read from AccountManager when the request is built, so a token that changes
        // afterwards does not affect a request already in flight. The transformer is composed
        // first and the scheduler second, the same order used by each request method in the class.
        Api.getApiMy().putDevice(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // getV() can be null, so the error is dropped rather than passed to a
                        // missing view; each callback in this class repeats the same guard.
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            // The tag passed to showData is the one the caller gave, captured as a
                            // final parameter by the anonymous subscriber.
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    /**
     * Fetches an IdToken for the token holder. Success goes to showData under the caller's tag,
     * but a failure is always reported with tag 0, so a view that routes errors by tag sees 0 for
     * this request.
     */
    public void getAliIdToken(final int tag) {
        Api.getApiMy().getAliIdToken(AccountManager.getInstance().getUserToken())
                .compose(XApi.<IdToken>getApiTransformer())
                .compose(XApi.<IdToken>getScheduler())
                .subscribe(new ApiSubscriber<IdToken>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(0, error);
                    }

                    @Override
                    public void onNext(IdToken login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    /**
     * Sends params under the user token and expects only a BaseModel back. Unlike getAliIdToken,
     * both the reply and the failure carry the caller's tag.
     */
    public void putAliIdToken(final int tag, Map<String, String> params) {
        Api.getApiMy().putAliIdToken(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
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
     * Takes no token and no parameters, so the Region reply is the same for any user. Data is
     * reported under the caller's tag, failures under tag 0.
     */
    public void getRegion(final int tag) {
        Api.getApiMy().getRegion()
                .compose(XApi.<Region>getApiTransformer())
                .compose(XApi.<Region>getScheduler())
                .subscribe(new ApiSubscriber<Region>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(0, error);
                    }

                    @Override
                    public void onNext(Region result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    /**
     * Asks for an Info object for the token holder; the reply uses the caller's tag, a failure
     * uses tag 0.
     */
    public void showPhone(final int tag) {
        Api.getApiMy().showPhone(AccountManager.getInstance().getUserToken())
                .compose(XApi.<Info>getApiTransformer())
                .compose(XApi.<Info>getScheduler())
                .subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(0, error);
                    }

                    @Override
                    public void onNext(Info result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    /**
     * No token is sent, so the Vip data does not depend on the logged-in user. The reply carries
     * the caller's tag, a failure tag 0.
     */
    public void getVip(final int tag) {
        Api.getApiMy().getVip()
                .compose(XApi.<Vip>getApiTransformer())
                .compose(XApi.<Vip>getScheduler())
                .subscribe(new ApiSubscriber<Vip>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(0, error);
                    }

                    @Override
                    public void onNext(Vip login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    /**
     * Loads the Role data for the token holder. The reply uses the caller's tag, a failure tag 0.
     */
    public void getRoles(final int tag) {
        Api.getApiMy().getRoles(AccountManager.getInstance().getUserToken())
                .compose(XApi.<Role>getApiTransformer())
                .compose(XApi.<Role>getScheduler())
                .subscribe(new ApiSubscriber<Role>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(0, error);
                    }

                    @Override
                    public void onNext(Role result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    /**
     * Sends the caller's params with the token and gets a UserList back; both callbacks use the
     * caller's tag.
     */
    public void getFriends(final int tag,Map<String, String> params) {
        Api.getApiMy().getFriends(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<UserList>getApiTransformer())
                .compose(XApi.<UserList>getScheduler())
                .subscribe(new ApiSubscriber<UserList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(UserList result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    /**
     * Has the same shape as getFriends and also delivers a UserList, so a view that runs both must
     * give them different tags to know which list arrived.
     */
    public void getMyFans(final int tag,Map<String, String> params) {
        Api.getApiMy().getMyFans(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<UserList>getApiTransformer())
                .compose(XApi.<UserList>getScheduler())
                .subscribe(new ApiSubscriber<UserList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(UserList result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    /**
     * Requests the TradeList without token or parameters. The reply uses the caller's tag, a
     * failure tag 0.
     */
    public void getTrade(final int tag) {
        Api.getApiMy().getTrade()
                .compose(XApi.<TradeList>getApiTransformer())
                .compose(XApi.<TradeList>getScheduler())
                .subscribe(new ApiSubscriber<TradeList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(0, error);
                    }

                    @Override
                    public void onNext(TradeList result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    /**
     * Takes (params, tag), the reverse of putDevice. Posts params with the token; both the
     * BaseModel reply and the failure use the caller's tag.
     */
    public void updateLoveRich(Map<String, String> params, final int tag) {
        Api.getApiMy().updateLoveRich(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel info) {
                        if (getV() != null) {
                            getV().showData(tag, info);
                        }
                    }
                });
    }

    /**
     * Posts params with the token. The reply uses the caller's tag, but a failure is reported
     * under tag 0.
     */
    public void updateHobby(Map<String, String> params,final int tag) {
        Api.getApiMy().updateHobby(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(0, error);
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
     * Posts params with the token; the BaseModel reply carries the caller's tag while a failure
     * carries tag 0.
     */
    public void updateMate(Map<String, String> params,final int tag) {
        Api.getApiMy().updateMate(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(0, error);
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
     * Same pattern as updateMate against its own endpoint: reply under the caller's tag, failure
     * under tag 0.
     */
    public void updateMateInfo(Map<String, String> params,final int tag) {
        Api.getApiMy().updateMateInfo(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(0, error);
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
     * Has no tag parameter and sends no token: the Mate reply and any failure are both reported
     * with tag 0, so the view cannot tell two concurrent getMate calls apart.
     */
    public void getMate(Map<String, String> params) {
        Api.getApiMy().getMate(params)
                .compose(XApi.<Mate>getApiTransformer())
                .compose(XApi.<Mate>getScheduler())
                .subscribe(new ApiSubscriber<Mate>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(0, error);
                    }

                    @Override
                    public void onNext(Mate result) {
                        if (getV() != null) {
                            getV().showData(0, result);
                        }
                    }
                });
    }

    /**
     * Posts profile params with the token and expects the updated Info back; both callbacks use
     * the caller's tag.
     */
    public void updateInfo(Map<String, String> params,final int tag) {
        Api.getApiMy().updateInfo(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<Info>getApiTransformer())
                .compose(XApi.<Info>getScheduler())
                .subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Info info) {
                        if (getV() != null) {
                            getV().showData(tag, info);
                        }
                    }
                });

    }

    /**
     * Uploads one image as the multipart field avatarFile. The part's file name is always icon.png
     * and its type image/png, whatever the file's own name. There is no null check here, unlike
     * the nullable single-file helpers further down, so the caller must pass an existing File.
     * Both callbacks use the caller's tag.
     */
    public void updateUserIcon(File file,final int tag) {

        MultipartBody.Part filePart = MultipartBody.Part.createFormData("avatarFile", "icon.png", RequestBody.create(MediaType.parse("image/png"), file));

        Api.getApiMy().updateUserIcon(AccountManager.getInstance().getUserToken(),filePart).compose(XApi.<Info>getApiTransformer())
                .compose(XApi.<Info>getScheduler())
                .subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Info info) {
                        if (getV() != null) {
                            getV().showData(tag, info);
                        }
                    }
                });

    }

    /**
     * Posts params with the token and expects Info back. The reply uses the caller's tag, a
     * failure tag 0.
     */
    public void changeType(Map<String, String> params,final int tag) {
        Api.getApiMy().changeType(AccountManager.getInstance().getUserToken(),params).compose(XApi.<Info>getApiTransformer())
                .compose(XApi.<Info>getScheduler())
                .subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(0, error);
                    }

                    @Override
                    public void onNext(Info info) {
                        if (getV() != null) {
                            getV().showData(tag, info);
                        }
                    }
                });

    }

    /**
     * Calls the getLabel endpoint without a token. There is no tag parameter: the Label reply and
     * any failure are both reported with tag 0.
     */
    public void getLable(Map<String, String> params) {
        Api.getApiMy().getLabel(params).compose(XApi.<Label>getApiTransformer())
                .compose(XApi.<Label>getScheduler())
                .subscribe(new ApiSubscriber<Label>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(0, error);
                    }

                    @Override
                    public void onNext(Label result) {
                        if (getV() != null) {
                            getV().showData(0, result);
                        }
                    }
                });
    }

    /**
     * Wraps a string as a text/plain request body, so it can sit in a part map beside file parts
     * as an ordinary form field. There is no null check on param.
     */
    private RequestBody convertToRequestBody(String param) {
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    /**
     * Makes one part per file, in list order, all under the form field albumFiles. For example,
     * a.png and b.jpg give two albumFiles parts named a.png and b.jpg, both declared image/png. An
     * empty list gives an empty part list.
     */
    private List<MultipartBody.Part> filesToMultipartBodyParts(ArrayList<File> files) {
        // The list is sized to the input so it never grows. A null files list fails here on
        // files.size() with a NullPointerException.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            // The part's file name is the local file's name, while the content type set just above
            // is image/png for every file.
            MultipartBody.Part part = MultipartBody.Part.createFormData("albumFiles", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Multipart overload of addLabelMsg: three text fields plus the image files as albumFiles
     * parts. No tag is taken, so both the Info reply and any failure reach the view with tag 0;
     * the Map overload further down passes a real tag on success.
     */
    public void addLabelMsg(String type,String identityId,String introduce,final ArrayList<File> files) {

        // Each key becomes its own text form field. A HashMap keeps no order, so the order of
        // these fields in the body follows the map's iteration.
        Map<String, RequestBody> partMap = new HashMap<>();

        partMap.put("type", convertToRequestBody(type));
        partMap.put("identityId", convertToRequestBody(identityId));
        partMap.put("introduce", convertToRequestBody(introduce));

        // The files are read only when the body is written, not here, so a File deleted before the
        // upload runs fails later inside the request. safeSubscribe is used here in place of
        // subscribe, as with the other multipart uploads in this class.
        Api.getApiMy().addLabelMsg(AccountManager.getInstance().getUserToken(),partMap,filesToMultipartBodyParts(files))
                .compose(XApi.<Info>getApiTransformer())
                .compose(XApi.<Info>getScheduler()).
                safeSubscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(0, error);
                    }

                    @Override
                    public void onNext(Info result) {
                        if (getV() != null) {
                            getV().showData(0, result);
                        }
                    }

                });
    }

    /**
     * Builds exactly what filesToMultipartBodyParts builds: one albumFiles part per file,
     * image/png, named after the file, in list order. A null list fails on files.size().
     */
    private List<MultipartBody.Part> filesToalbumFilesBodyParts(ArrayList<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("albumFiles", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Uploads local image files to the album endpoint and reports the Info reply or the failure
     * under the caller's tag.
     */
    public void upLoadAlbum(final int tag,final ArrayList<File> files) {

        Api.getApiMy().upLoadAlbum(AccountManager.getInstance().getUserToken(),filesToalbumFilesBodyParts(files))
                .compose(XApi.<Info>getApiTransformer())
                .compose(XApi.<Info>getScheduler()).
                safeSubscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Info upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }

                });
    }

    /**
     * Builds albumFiles parts from content-Uri strings instead of Files. Nothing is read from the
     * provider here; each body streams from the ContentResolver only when OkHttp writes the
     * request. A null list fails on files.size().
     */
    private List<MultipartBody.Part> uriToalbumFilesBodyParts(ArrayList<String> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (String url : files) {
            // A null string in the list fails inside Uri.parse; any non-null string yields a Uri,
            // so createRequestBody never returns null on this path.
            RequestBody uriRequestBody = createRequestBody(Uri.parse(url), MediaType.parse("image/png"));
            // The file name is the current time in milliseconds plus .jpg. Two Uris handled within
            // the same millisecond therefore get identical file names in one request.
            MultipartBody.Part part = MultipartBody.Part.createFormData("albumFiles", System.currentTimeMillis()+".jpg", uriRequestBody);
            parts.add(part);
        }
        return parts;
    }

    // Request body that streams the content behind a content Uri
    public static RequestBody createRequestBody(final Uri uri, final MediaType contentType) {
        // A null Uri gives a null body rather than an exception; callers that build a part from
        // the result must expect null.
        if (uri == null) return null;

        // The anonymous body holds only the Uri and the content type. It opens the provider afresh
        // for each length query and each write, and keeps no stream between calls.
        return new RequestBody() {
            @Override
            @Nullable
            public MediaType contentType() {
                // Returns the type passed in unchanged. MediaType.parse yields null for a string
                // it cannot parse, and that null is then returned here too.
                return contentType;
            }

            @Override
            public long contentLength() {
                // The size of the content that writeTo sends, from the provider's descriptor. Where
                // the provider can't tell (a pipe, say) it is -1, unknown, and the body goes out
                // without a declared length.
                try (AssetFileDescriptor fd = Utils.getApp().getContentResolver().openAssetFileDescriptor(uri, "r")) {
                    // openAssetFileDescriptor can return null; that case is treated like an
                    // unknown length.
                    return fd == null ? -1 : fd.getLength();
                } catch (IOException e) {
                    // An IOException, which includes a FileNotFoundException for a Uri that cannot
                    // be opened, also yields -1 rather than failing here. A lasting problem then
                    // shows up when writeTo opens the stream.
                    return -1;
                }
            }

            // The warning is suppressed because the Source is closed by hand in the finally block
            // instead of through try-with-resources.
            @SuppressWarnings("resource")
            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Starts as null so the finally block can run even when opening the stream throws;
                // closeQuietly skips a null argument.
                Source source = null;
                try {
                    // openInputStream may return null. requireNonNull turns that into a
                    // NullPointerException, which leaves writeTo as that exception rather than an
                    // IOException. Because the stream is opened on each call, the body can be
                    // written more than once.
                    source = Okio.source(Objects.requireNonNull(Utils.getApp().getContentResolver().openInputStream(uri)));
                    // writeAll copies until the source is exhausted, so the bytes sent are
                    // whatever the stream yields, whatever length contentLength declared.
                    sink.writeAll(source);
                } finally {
                    // Only the Source is closed here. The sink belongs to the caller that handed
                    // it in and stays open.
                    Util.closeQuietly(source);
                }
            }
        };
    }



    /**
     * Uri-string variant of upLoadAlbum: same endpoint and callbacks, but each part streams from a
     * content Uri through createRequestBody instead of a File.
     */
    public void upLoadAlbumQ(final int tag,final ArrayList<String> files) {

        Api.getApiMy().upLoadAlbum(AccountManager.getInstance().getUserToken(),uriToalbumFilesBodyParts(files))
                .compose(XApi.<Info>getApiTransformer())
                .compose(XApi.<Info>getScheduler()).
                safeSubscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Info upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }

                });
    }

    /**
     * Builds one part per file under the form field imageFiles, image/png, named after each file.
     * A null list fails on files.size(); compare jubaoBodyParts, which uses the same field but
     * returns null for a null list.
     */
    private List<MultipartBody.Part> filesToBodyParts(ArrayList<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("imageFiles", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * The caller supplies the text fields already wrapped as RequestBody values in params; the
     * files go as imageFiles parts. Both callbacks use the caller's tag.
     */
    public void upLoadSkillAlbum(final int tag,Map<String, RequestBody> params,final ArrayList<File> files) {
        Api.getApiMy().upLoadSkillAlbum(AccountManager.getInstance().getUserToken(),params,filesToBodyParts(files))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler()).
                safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }

                });
    }

    /**
     * Hands the id list as given to the deleteSkillPhoto endpoint; nothing here checks for an
     * empty or null list.
     */
    public void deleteSkillAlbum(final int tag,List<String> ids) {
        Api.getApiMy().deleteSkillPhoto(AccountManager.getInstance().getUserToken(),ids)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler()).
                safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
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
     * Makes one albumIds part per id, using the id both as the part's file name and as its
     * text/plain body. For example ["7", "9"] gives two albumIds parts, the first named 7 with
     * body 7, the second named 9 with body 9.
     */
    private List<MultipartBody.Part> albumIdsBodyParts(ArrayList<String> albumIds) {
        List<MultipartBody.Part> parts = new ArrayList<>(albumIds.size());
        for (String id : albumIds) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), id);
            MultipartBody.Part part = MultipartBody.Part.createFormData("albumIds", id, requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Passes the raw list of id strings to the deleteAlbum endpoint; no parts are built in this
     * method. Both callbacks use the caller's tag.
     */
    public void deleteAlbum(final int tag,final ArrayList<String> albumIds) {
        Api.getApiMy().deleteAlbum(AccountManager.getInstance().getUserToken(),albumIds)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler()).
                safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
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
     * Posts params with the token to the deleteArticle endpoint; both the BaseModel reply and a
     * failure carry the caller's tag.
     */
    public void deleteArticle(final int tag,Map<String, String> params) {
        Api.getApiMy().deleteArticle(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler()).
                safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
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
     * Form overload of addLabelMsg: params go as plain fields, with no files. The Info reply uses
     * the caller's tag, but a failure is reported under tag 0.
     */
    public void addLabelMsg(Map<String, String> params,final int tag) {
        Api.getApiMy().addLabelMsg(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<Info>getApiTransformer())
                .compose(XApi.<Info>getScheduler())
                .subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(0, error);
                    }

                    @Override
                    public void onNext(Info info) {
                        if (getV() != null) {
                            getV().showData(tag, info);
                        }
                    }
                });
    }
    /**
     * Posts params with the token. The reply uses the caller's tag, a failure tag 0.
     */
    public void deleteLabel(Map<String, String> params,final int tag) {
        Api.getApiMy().deleteLabel(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(0, error);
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
     * Queries label details for the token holder and delivers LabelMsg; both callbacks use the
     * caller's tag.
     */
    public void qureyLabel(Map<String, String> params,final int tag) {
        Api.getApiMy().qureyLabel(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<LabelMsg>getApiTransformer())
                .compose(XApi.<LabelMsg>getScheduler())
                .subscribe(new ApiSubscriber<LabelMsg>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(LabelMsg result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });

    }

    /**
     * Posts params with the token and expects the updated Info back, reported under the caller's
     * tag in both callbacks.
     */
    public void modifyTag(Map<String, String> params,final int tag) {
        Api.getApiMy().modifyTag(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<Info>getApiTransformer())
                .compose(XApi.<Info>getScheduler())
                .subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Info result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    /**
     * Sends only params, with no token. The Album reply and any failure both use the caller's tag.
     */
    public void getAlbumList(Map<String, String> params,final int tag) {
        Api.getApiMy().getAlbumList(params)
                .compose(XApi.<Album>getApiTransformer())
                .compose(XApi.<Album>getScheduler())
                .subscribe(new ApiSubscriber<Album>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Album info) {
                        if (getV() != null) {
                            getV().showData(tag, info);
                        }
                    }
                });
    }

    /**
     * The subscriber declares onNext before onFail, the reverse of the methods above; declaration
     * order has no effect on which callback runs. Both use the caller's tag.
     */
    public void editSkill(final int tag,Map<String, String> params) {
        Api.getApiMy().editSkill(AccountManager.getInstance().getUserToken(),params)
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
     * Uses the token passed by the caller instead of reading AccountManager, so the caller decides
     * which token is sent. The page argument is reused as the tag in both callbacks, so the view
     * receives the page number with the Association data or the error.
     */
    public void getAssociationList(String token, final int page, Map<String, String> map) {
        Api.getApiMy().getAssociationList(token, map)
                .compose(XApi.<Association>getApiTransformer())
                .compose(XApi.<Association>getScheduler())
                .subscribe(new ApiSubscriber<Association>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(page, error);
                    }

                    @Override
                    public void onNext(Association result) {
                        if (getV() != null) {
                            getV().showData(page, result);
                        }
                    }
                });
    }

    /**
     * Like getAssociationList, but the token comes from AccountManager. The page argument again
     * serves as the tag in both callbacks.
     */
    public void getMyAddAssoList(final int page,Map<String, String> params) {
        Api.getApiMy().getMyAddAssoList(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<Association>getApiTransformer())
                .compose(XApi.<Association>getScheduler())
                .subscribe(new ApiSubscriber<Association>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(page, error);
                    }

                    @Override
                    public void onNext(Association result) {
                        if (getV() != null) {
                            getV().showData(page, result );
                        }
                    }
                });
    }

    /**
     * Fetches Ask data for the token holder using map; both callbacks carry the caller's tag.
     */
    public void getJoinAskList(final int tag, Map<String, String> map) {
        Api.getApiMy().getJoinAskList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<Ask>getApiTransformer())
                .compose(XApi.<Ask>getScheduler())
                .subscribe(new ApiSubscriber<Ask>() {
                    @Override
                    public void onNext(Ask baseModel) {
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
     * The same Ask result as getJoinAskList but without a token, so the reply does not depend on
     * who is logged in. Both callbacks use the caller's tag.
     */
    public void getAskList(final int tag, Map<String, String> map) {
        Api.getApiMy().getAskList(map)
                .compose(XApi.<Ask>getApiTransformer())
                .compose(XApi.<Ask>getScheduler())
                .subscribe(new ApiSubscriber<Ask>() {
                    @Override
                    public void onNext(Ask baseModel) {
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

    //我的-> 收货地址
    public void getAddressList(final int tag, Map<String, String> map) {
        // Delivers an AddressList for the token holder; both the data and any failure carry the
        // caller's tag.
        Api.getApiMy().getAddressList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<AddressList>getApiTransformer())
                .compose(XApi.<AddressList>getScheduler())
                .subscribe(new ApiSubscriber<AddressList>() {
                    @Override
                    public void onNext(AddressList baseModel) {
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
     * Posts map with the token to create an entry and reports the BaseModel reply or the failure
     * under the caller's tag.
     */
    public void newAddress(final int tag, Map<String, String> map) {
        Api.getApiMy().newAddress(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Lists GoodsBuy data for the token holder from map; both callbacks use the caller's tag.
     */
    public void myBuyGoodsList(final int tag, Map<String, String> map) {
        Api.getApiMy().myBuyGoodsList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<GoodsBuy>getApiTransformer())
                .compose(XApi.<GoodsBuy>getScheduler())
                .subscribe(new ApiSubscriber<GoodsBuy>() {
                    @Override
                    public void onNext(GoodsBuy baseModel) {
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
     * Returns GoodsMy data for the token holder; both callbacks use the caller's tag.
     */
    public void myGoodsList(final int tag, Map<String, String> map) {
        Api.getApiMy().myGoodsList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<GoodsMy>getApiTransformer())
                .compose(XApi.<GoodsMy>getScheduler())
                .subscribe(new ApiSubscriber<GoodsMy>() {
                    @Override
                    public void onNext(GoodsMy baseModel) {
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
     * Returns GoodsSale data for the token holder from map; the reply and any failure carry the
     * caller's tag.
     */
    public void goodsSaleList(final int tag, Map<String, String> map) {
        Api.getApiMy().goodsSaleList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<GoodsSale>getApiTransformer())
                .compose(XApi.<GoodsSale>getScheduler())
                .subscribe(new ApiSubscriber<GoodsSale>() {
                    @Override
                    public void onNext(GoodsSale baseModel) {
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
     * Posts map with the token to the delivery endpoint; only a BaseModel comes back, reported
     * with the caller's tag.
     */
    public void delivery(final int tag, Map<String, String> map) {
        Api.getApiMy().delivery(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Counterpart call to the takeDelivery endpoint with the same pattern: token plus map,
     * BaseModel reply, caller's tag in both callbacks.
     */
    public void takeDelivery(final int tag, Map<String, String> map) {
        Api.getApiMy().takeDelivery(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Unlike the album helpers, a null list is allowed and gives null instead of throwing; the API
     * call then receives null for its part list. Otherwise each file becomes an imgListFile part,
     * image/png, named after the file.
     */
    private List<MultipartBody.Part> commentBodyParts(ArrayList<File> files) {
        if (files == null) {
            return null;
        }
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("imgListFile", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Same null handling as commentBodyParts, but the parts use the form field imageFiles.
     */
    private List<MultipartBody.Part> jubaoBodyParts(ArrayList<File> files) {
        if (files == null) {
            return null;
        }
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("imageFiles", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Uri-string counterpart of jubaoBodyParts: a null list gives null, otherwise each string
     * becomes an imageFiles part streamed from its content Uri, named by the current millisecond
     * plus .jpg. Uris handled within the same millisecond share a name.
     */
    private List<MultipartBody.Part> uriJubaoBodyParts(ArrayList<String> files) {
        if (files == null) {
            return null;
        }
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (String url : files) {
            RequestBody uriRequestBody = createRequestBody(Uri.parse(url), MediaType.parse("image/png"));
            MultipartBody.Part part = MultipartBody.Part.createFormData("imageFiles", System.currentTimeMillis()+".jpg", uriRequestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Posts the caller's RequestBody fields with optional images as imgListFile parts; files may
     * be null because commentBodyParts returns null for it. Both callbacks use the caller's tag.
     */
    public void commentGoods(final int tag,Map<String, RequestBody> params,final ArrayList<File> files) {
        Api.getApiMy().commentGoods(AccountManager.getInstance().getUserToken(),params,commentBodyParts(files))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler()).
                safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }

                });
    }

    /**
     * Same shape as commentGoods against the jubao endpoint, with images sent as imageFiles parts;
     * a null files list passes null through.
     */
    public void jubao(final int tag,Map<String, RequestBody> params,final ArrayList<File> files) {
        Api.getApiMy().jubao(AccountManager.getInstance().getUserToken(),params,jubaoBodyParts(files))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler()).
                safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }

                });
    }

    /**
     * Uri-string variant of jubao: same endpoint, fields and callbacks, with the images streamed
     * from content Uris. A null list passes null through.
     */
    public void jubaoQ(final int tag,Map<String, RequestBody> params,final ArrayList<String> files) {
        Api.getApiMy().jubao(AccountManager.getInstance().getUserToken(),params,uriJubaoBodyParts(files))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler()).
                safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }

                });
    }

    /**
     * Loads GoodsComment data for the token holder from map; both callbacks carry the caller's
     * tag.
     */
    public void goodsCommentList(final int tag, Map<String, String> map) {
        Api.getApiMy().goodsCommentList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<GoodsComment>getApiTransformer())
                .compose(XApi.<GoodsComment>getScheduler())
                .subscribe(new ApiSubscriber<GoodsComment>() {
                    @Override
                    public void onNext(GoodsComment baseModel) {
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
     * Posts map with the token to the replayGoodsComment endpoint and reports the BaseModel reply
     * under the caller's tag.
     */
    public void replayGoodsComment(final int tag, Map<String, String> map) {
        Api.getApiMy().replayGoodsComment(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Sends only params, with no token, and delivers Article data; both callbacks use the caller's
     * tag.
     */
    public void getArticleList(Map<String, String> params,final int tag) {
        Api.getApiMy().getArticleList(params)
                .compose(XApi.<Article>getApiTransformer())
                .compose(XApi.<Article>getScheduler())
                .subscribe(new ApiSubscriber<Article>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Article result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    /**
     * Uses the same Article model as getArticleList, but calls the getRevealList endpoint; a view
     * running both needs distinct tags to tell the replies apart.
     */
    public void getRevealList(Map<String, String> params,final int tag) {
        Api.getApiMy().getRevealList(params)
                .compose(XApi.<Article>getApiTransformer())
                .compose(XApi.<Article>getScheduler())
                .subscribe(new ApiSubscriber<Article>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Article result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    /**
     * Posts map with the token to cancelFocus; compare focusCancel further down, which calls the
     * getApiImprove service and returns a UserResult.
     */
    public void cancelFocus(final int tag, Map<String, String> map) {
        Api.getApiMy().cancelFocus(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Delivers Invite data for the token holder; both callbacks use the caller's tag.
     */
    public void getMyInviteList(final int tag, Map<String, String> map) {
        Api.getApiMy().getMyInviteList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<Invite>getApiTransformer())
                .compose(XApi.<Invite>getScheduler())
                .subscribe(new ApiSubscriber<Invite>() {
                    @Override
                    public void onNext(Invite baseModel) {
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
     * Returns the same Invite type as getMyInviteList from a different endpoint, so distinct tags
     * are what separate the two replies in the view.
     */
    public void getAcceptInviteList(final int tag, Map<String, String> map) {
        Api.getApiMy().getAcceptInviteList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<Invite>getApiTransformer())
                .compose(XApi.<Invite>getScheduler())
                .subscribe(new ApiSubscriber<Invite>() {
                    @Override
                    public void onNext(Invite baseModel) {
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
     * Posts map with the token to the inviteOperation endpoint; the BaseModel reply and any
     * failure carry the caller's tag.
     */
    public void inviteOperation(final int tag, Map<String, String> map) {
        Api.getApiMy().inviteOperation(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Posts map with the token to finishService and reports the BaseModel reply under the caller's
     * tag.
     */
    public void finishService(final int tag, Map<String, String> map) {
        Api.getApiMy().finishService(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Same pattern as finishService against endService: token plus map, BaseModel back, caller's
     * tag in both callbacks.
     */
    public void endService(final int tag, Map<String, String> map) {
        Api.getApiMy().endService(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Posts map with the token to commentService; both callbacks use the caller's tag.
     */
    public void commentService(final int tag, Map<String, String> map) {
        Api.getApiMy().commentService(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Lists Active data for the token holder; both callbacks carry the caller's tag.
     */
    public void getMyActiveList(final int tag, Map<String, String> map) {
        Api.getApiMy().getMyActiveList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<Active>getApiTransformer())
                .compose(XApi.<Active>getScheduler())
                .subscribe(new ApiSubscriber<Active>() {
                    @Override
                    public void onNext(Active baseModel) {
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
     * Also delivers Active data but sends no token, only map, so the reply is not tied to the
     * logged-in user.
     */
    public void getSomeoneActiveList(final int tag, Map<String, String> map) {
        Api.getApiMy().getSomeoneActiveList(map)
                .compose(XApi.<Active>getApiTransformer())
                .compose(XApi.<Active>getScheduler())
                .subscribe(new ApiSubscriber<Active>() {
                    @Override
                    public void onNext(Active baseModel) {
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
     * Loads Video data for the token holder from map; both callbacks use the caller's tag.
     */
    public void getVideoList(final int tag, Map<String, String> map) {
        Api.getApiMy().getVideoList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<Video>getApiTransformer())
                .compose(XApi.<Video>getScheduler())
                .subscribe(new ApiSubscriber<Video>() {
                    @Override
                    public void onNext(Video baseModel) {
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
     * A third source of Active data, this one sent with the token. A view that shows several
     * Active lists must give each call its own tag.
     */
    public void getMyPostActiveList(final int tag, Map<String, String> map) {
        Api.getApiMy().getMyPostActiveList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<Active>getApiTransformer())
                .compose(XApi.<Active>getScheduler())
                .subscribe(new ApiSubscriber<Active>() {
                    @Override
                    public void onNext(Active baseModel) {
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
     * Loads Enroll data for the token holder from map; both callbacks carry the caller's tag.
     */
    public void getActiveEnrollList(final int tag, Map<String, String> map) {
        Api.getApiMy().getActiveEnrollList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<Enroll>getApiTransformer())
                .compose(XApi.<Enroll>getScheduler())
                .subscribe(new ApiSubscriber<Enroll>() {
                    @Override
                    public void onNext(Enroll baseModel) {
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
     * Loads ZcouComment data for the token holder; both callbacks use the caller's tag.
     */
    public void zcouCommentList(final int tag, Map<String, String> map) {
        Api.getApiMy().zcouCommentList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<ZcouComment>getApiTransformer())
                .compose(XApi.<ZcouComment>getScheduler())
                .subscribe(new ApiSubscriber<ZcouComment>() {
                    @Override
                    public void onNext(ZcouComment baseModel) {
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
     * Posts map with the token to replayZcouComment and reports the BaseModel reply under the
     * caller's tag.
     */
    public void replayZcouComment(final int tag, Map<String, String> map) {
        Api.getApiMy().replayZcouComment(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Sends only params, with no token, and subscribes with safeSubscribe; the ZcouList reply and
     * any failure carry the caller's tag.
     */
    public void getZcouPostList(final int tag, Map<String, String> params) {
        Api.getApiMy().getZcouPostList(params)
                .compose(XApi.<ZcouList>getApiTransformer())
                .compose(XApi.<ZcouList>getScheduler())
                .safeSubscribe(new ApiSubscriber<ZcouList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(ZcouList result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }

                });
    }

    /**
     * Same ZcouList model as getZcouPostList, but this request sends the token; both callbacks use
     * the caller's tag.
     */
    public void getZcouMyList(final int tag,Map<String, String> params) {
        Api.getApiMy().getZcouMyList(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<ZcouList>getApiTransformer())
                .compose(XApi.<ZcouList>getScheduler())
                .safeSubscribe(new ApiSubscriber<ZcouList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(ZcouList result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }

                });
    }

    /**
     * Delivers ZcouSupport data for the token holder, subscribed with safeSubscribe; both
     * callbacks use the caller's tag.
     */
    public void getZcouBuyList(final int tag,Map<String, String> params) {
        Api.getApiMy().getZcouBuyList(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<ZcouSupport>getApiTransformer())
                .compose(XApi.<ZcouSupport>getScheduler())
                .safeSubscribe(new ApiSubscriber<ZcouSupport>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(ZcouSupport result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }

                });
    }

    /**
     * Loads BlackList data for the token holder from params; both callbacks use the caller's tag.
     */
    public void getBlackList(final int tag,Map<String, String> params) {
        Api.getApiMy().getBlackList(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BlackList>getApiTransformer())
                .compose(XApi.<BlackList>getScheduler())
                .safeSubscribe(new ApiSubscriber<BlackList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BlackList result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }

                });
    }

    /**
     * Posts map with the token to cancelBlack; both the BaseModel reply and a failure use the
     * caller's tag.
     */
    public void cancelBlack(final int tag, Map<String, String> map) {
        Api.getApiMy().cancelBlack(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Loads Team data for the token holder from map; both callbacks carry the caller's tag.
     */
    public void myTeamList(final int tag, Map<String, String> map) {
        Api.getApiMy().myTeamList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<Team>getApiTransformer())
                .compose(XApi.<Team>getScheduler())
                .subscribe(new ApiSubscriber<Team>() {
                    @Override
                    public void onNext(Team baseModel) {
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
     * Sends only map, with no token, and delivers SkillComment data under the caller's tag.
     */
    public void skillCommentList(final int tag, Map<String, String> map) {
        Api.getApiMy().skillCommentList( map)
                .compose(XApi.<SkillComment>getApiTransformer())
                .compose(XApi.<SkillComment>getScheduler())
                .subscribe(new ApiSubscriber<SkillComment>() {
                    @Override
                    public void onNext(SkillComment baseModel) {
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
     * A null file gives a null part instead of throwing. Otherwise the file becomes one videoFile
     * part named after the file, with the content type string given on the next line.
     */
    private MultipartBody.Part videoToBodyPart(File file) {
        if (file == null) return null;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        // Logs the file name at error level each time a part is built.
        Log.e("bbbb", file.getName());
        return MultipartBody.Part.createFormData("videoFile", file.getName(), requestBody);
    }

    /**
     * The file may be null. videoToBodyPart then gives a null part.
     */
    public void upLoadVideo(final int tag,final File file) {

        // Registers a NetProvider under the key BASE_URL plus video/uploadVideo each time this
        // runs, before the request is built. Registering again replaces nothing visible here, so
        // each upload repeats the same registration.
        XApi.registerProvider(AppUrl.BASE_URL + "video/uploadVideo", new NetProvider() {
            @Override
            public boolean configLogEnable() {
                // Request logging is switched off for this provider.
                return false;
            }

            @Override
            public boolean dispatchProgressEnable() {
                // Progress dispatch is switched on for this provider, unlike the logging above.
                return true;
            }

            @Override
            public RequestHandler configHandler() {
                // No RequestHandler is supplied for this key.
                return null;
            }

            @Override
            public Interceptor[] configInterceptors() {
                // An empty array rather than null, so no extra interceptors are added.
                return new Interceptor[0];
            }

            @Override
            public long configConnectTimeoutMills() {
                // Both connect and read timeouts are returned as 0 for this provider.
                return 0;
            }

            @Override
            public long configReadTimeoutMills() {
                return 0;
            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public boolean handleError(NetError error) {
                // Returns false, so this provider does not claim to have handled the error itself.
                return false;
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {
            }
        });

        // Sends the video part, or null when file was null, as the docs above note, with the
        // token. The BaseModel reply and any failure carry the caller's tag.
        Api.getApiMy().upLoadVideo(AccountManager.getInstance().getUserToken(),videoToBodyPart(file))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler()).
                safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }

                });
    }

    /**
     * Builds three image parts, facePicFile, idCardFrontPicFile and idCardBackPicFile, each named
     * icon.png and typed image/png, and sends them with the caller's RequestBody fields. None of
     * the three files is null-checked. The RealCheck reply and any failure carry the caller's tag.
     */
    public void realVerify(final int tag, Map<String, RequestBody> params,File face,File front,File back) {
        MultipartBody.Part facePart = MultipartBody.Part.createFormData("facePicFile", "icon.png", RequestBody.create(MediaType.parse("image/png"), face));
        MultipartBody.Part frontPart = MultipartBody.Part.createFormData("idCardFrontPicFile", "icon.png", RequestBody.create(MediaType.parse("image/png"), front));
        MultipartBody.Part backPart = MultipartBody.Part.createFormData("idCardBackPicFile", "icon.png", RequestBody.create(MediaType.parse("image/png"), back));

        Api.getApiMy().realVerify(AccountManager.getInstance().getUserToken(),params,facePart,frontPart,backPart)
                .compose(XApi.<RealCheck>getApiTransformer())
                .compose(XApi.<RealCheck>getScheduler()).
                safeSubscribe(new ApiSubscriber<RealCheck>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(RealCheck upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }

                });
    }

    /**
     * Sends one businessLicenseFile part, named icon.png and typed image/png, with the caller's
     * fields; file is not null-checked. The RealCheck reply uses the caller's tag.
     */
    public void enterpriseVerify(final int tag, Map<String, RequestBody> params,File file) {
        MultipartBody.Part businessLicenseFile = MultipartBody.Part.createFormData("businessLicenseFile", "icon.png", RequestBody.create(MediaType.parse("image/png"), file));


        Api.getApiMy().enterpriseVerify(AccountManager.getInstance().getUserToken(),params,businessLicenseFile)
                .compose(XApi.<RealCheck>getApiTransformer())
                .compose(XApi.<RealCheck>getScheduler()).
                safeSubscribe(new ApiSubscriber<RealCheck>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(RealCheck upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }

                });
    }

    /**
     * Posts map with the token to vipBuy; the BaseModel reply and any failure carry the caller's
     * tag.
     */
    public void vipBuy(final int tag, Map<String, String> map) {
        Api.getApiMy().vipBuy(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Loads Finace data for the token holder from map; both callbacks use the caller's tag.
     */
    public void getFinanceList(final int tag, Map<String, String> map) {
        Api.getApiMy().getFinanceList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<Finace>getApiTransformer())
                .compose(XApi.<Finace>getScheduler())
                .subscribe(new ApiSubscriber<Finace>() {
                    @Override
                    public void onNext(Finace baseModel) {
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
     * Posts map with the token to deleteAddress; both callbacks carry the caller's tag.
     */
    public void deleteAddress(final int tag, Map<String, String> map) {
        Api.getApiMy().deleteAddress(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Posts map with the token to setDefualtAddress; the BaseModel reply and any failure use the
     * caller's tag.
     */
    public void setDefualtAddress(final int tag, Map<String, String> map) {
        Api.getApiMy().setDefualtAddress(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Posts map with the token to modifyAddress with the same reporting as the other address
     * calls.
     */
    public void modifyAddress(final int tag, Map<String, String> map) {
        Api.getApiMy().modifyAddress(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * A third Article source beside getArticleList and getRevealList, sent without a token;
     * distinct tags keep the replies apart in the view.
     */
    public void getZhaoList(Map<String, String> params,final int tag) {
        Api.getApiMy().getZhaoList(params)
                .compose(XApi.<Article>getApiTransformer())
                .compose(XApi.<Article>getScheduler())
                .subscribe(new ApiSubscriber<Article>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Article result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    /**
     * Takes no params, only the token, and delivers FinanceMsg; both callbacks use the caller's
     * tag.
     */
    public void getFinanceMsg(final int tag) {
        Api.getApiMy().getFinanceMsg(AccountManager.getInstance().getUserToken())
                .compose(XApi.<FinanceMsg>getApiTransformer())
                .compose(XApi.<FinanceMsg>getScheduler())
                .subscribe(new ApiSubscriber<FinanceMsg>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(FinanceMsg login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    /**
     * Sends only the token and delivers RealCheck, the same model realVerify and enterpriseVerify
     * return; both callbacks carry the caller's tag.
     */
    public void realCheck(final int tag) {
        Api.getApiMy().realCheck(AccountManager.getInstance().getUserToken())
                .compose(XApi.<RealCheck>getApiTransformer())
                .compose(XApi.<RealCheck>getScheduler())
                .subscribe(new ApiSubscriber<RealCheck>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(RealCheck result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });

    }

    /**
     * Posts map with the token to toAlipay; the BaseModel reply and any failure use the caller's
     * tag.
     */
    public void toAlipay(final int tag, Map<String, String> map) {
        Api.getApiMy().toAlipay(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Posts params with the token to smPay; both callbacks carry the caller's tag.
     */
    public void smPay(Map<String, String> params,final int tag) {
        Api.getApiMy().smPay(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Posts params with the token and delivers PayVerify, the same model weixinVerify returns;
     * both callbacks use the caller's tag.
     */
    public void aliPayVerify(Map<String, String> params,final int tag) {
        Api.getApiMy().aliPayVerify(AccountManager.getInstance().getUserToken(),params)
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
     * Posts params with the token and delivers WeixinPay; both callbacks use the caller's tag.
     */
    public void weixinPay(Map<String, String> params,final int tag) {
        Api.getApiMy().weixinPay(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<WeixinPay>getApiTransformer())
                .compose(XApi.<WeixinPay>getScheduler())
                .subscribe(new ApiSubscriber<WeixinPay>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(WeixinPay login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    /**
     * Posts params with the token and delivers AliPay; both callbacks use the caller's tag.
     */
    public void aliPay(Map<String, String> params,final int tag) {
        Api.getApiMy().aliPay(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<AliPay>getApiTransformer())
                .compose(XApi.<AliPay>getScheduler())
                .subscribe(new ApiSubscriber<AliPay>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(AliPay login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    /**
     * Posts params with the token and delivers PayVerify, like aliPayVerify; separate tags tell
     * the two verifications apart.
     */
    public void weixinVerify(Map<String, String> params,final int tag) {
        Api.getApiMy().weixinVerify(AccountManager.getInstance().getUserToken(),params)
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
     * Posts params with the token to modifyLove; both the BaseModel reply and a failure use the
     * caller's tag.
     */
    public void modifyLove(Map<String, String> params,final int tag) {
        Api.getApiMy().modifyLove(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Takes only the token and delivers the user's Info; both callbacks carry the caller's tag.
     */
    public void myInfo(final int tag) {
        Api.getApiMy().myInfo(AccountManager.getInstance().getUserToken())
                .compose(XApi.<Info>getApiTransformer())
                .compose(XApi.<Info>getScheduler())
                .subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Info info) {
                        if (getV() != null) {
                            getV().showData(tag, info);
                        }
                    }
                });

    }

    /**
     * Posts params with the token and expects Info back; both callbacks use the caller's tag.
     */
    public void roleSelect(Map<String, String> params,final int tag) {
        Api.getApiMy().roleSelect(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<Info>getApiTransformer())
                .compose(XApi.<Info>getScheduler())
                .subscribe(new ApiSubscriber<Info>() {
                    @Override
                    public void onNext(Info baseModel) {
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
     * Posts params with the token and delivers RoleMsg under the caller's tag in both callbacks.
     */
    public void roleMsg(Map<String, String> params,final int tag) {
        Api.getApiMy().roleMsg(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<RoleMsg>getApiTransformer())
                .compose(XApi.<RoleMsg>getScheduler())
                .subscribe(new ApiSubscriber<RoleMsg>() {
                    @Override
                    public void onNext(RoleMsg baseModel) {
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
     * Calls getLawyerCategory without a token. The SkillCategory reply uses the caller's tag, a
     * failure tag 0.
     */
    public void getLawyerCatagory(final int tag) {
        Api.getApiMy().getLawyerCategory()
                .compose(XApi.<SkillCategory>getApiTransformer())
                .compose(XApi.<SkillCategory>getScheduler())
                .subscribe(new ApiSubscriber<SkillCategory>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(0, error);
                    }

                    @Override
                    public void onNext(SkillCategory result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    /**
     * Same pattern as getLawyerCatagory for getDoctorCategory: no token, reply under the caller's
     * tag, failure under tag 0.
     */
    public void getDoctorCatagory(final int tag) {
        Api.getApiMy().getDoctorCategory()
                .compose(XApi.<SkillCategory>getApiTransformer())
                .compose(XApi.<SkillCategory>getScheduler())
                .subscribe(new ApiSubscriber<SkillCategory>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(0, error);
                    }

                    @Override
                    public void onNext(SkillCategory result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    /**
     * Posts params with the token to addDoctorCategory; both callbacks use the caller's tag.
     */
    public void addDoctorCategory(Map<String, String> params,final int tag) {
        Api.getApiMy().addDoctorCategory(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Posts params with the token to addLawyerCategory; both callbacks use the caller's tag.
     */
    public void addLawyerCategory(Map<String, String> params,final int tag) {
        Api.getApiMy().addLawyerCategory(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Posts params with the token to deleteCategory; the BaseModel reply and any failure carry the
     * caller's tag.
     */
    public void deleteCategory(Map<String, String> params,final int tag) {
        Api.getApiMy().deleteCategory(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Posts params with the token and delivers SkillCategoryQuery; both callbacks use the caller's
     * tag.
     */
    public void queryCategory(Map<String, String> params,final int tag) {
        Api.getApiMy().queryCategory(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<SkillCategoryQuery>getApiTransformer())
                .compose(XApi.<SkillCategoryQuery>getScheduler())
                .subscribe(new ApiSubscriber<SkillCategoryQuery>() {
                    @Override
                    public void onNext(SkillCategoryQuery baseModel) {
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
     * Posts params with the token to skillEdt; compare editSkill, which uses its own endpoint and
     * takes (tag, params).
     */
    public void skillEdt(Map<String, String> params,final int tag) {
        Api.getApiMy().skillEdt(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Posts params with the token to deleteDynamic; both callbacks carry the caller's tag.
     */
    public void deleteDynamic(Map<String, String> params,final int tag) {
        Api.getApiMy().deleteDynamic(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Posts params with the token to deleteAsk; both callbacks carry the caller's tag.
     */
    public void deleteAsk(Map<String, String> params,final int tag) {
        Api.getApiMy().deleteAsk(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Posts params with the token and expects Info back; both callbacks use the caller's tag.
     */
    public void addCompany(Map<String, String> params,final int tag) {
        Api.getApiMy().addCompany(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<Info>getApiTransformer())
                .compose(XApi.<Info>getScheduler())
                .subscribe(new ApiSubscriber<Info>() {
                    @Override
                    public void onNext(Info baseModel) {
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
     * Also expects Info back rather than a bare BaseModel; both callbacks use the caller's tag.
     */
    public void deleteCompany(Map<String, String> params,final int tag) {
        Api.getApiMy().deleteCompany(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<Info>getApiTransformer())
                .compose(XApi.<Info>getScheduler())
                .subscribe(new ApiSubscriber<Info>() {
                    @Override
                    public void onNext(Info baseModel) {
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
     * Posts params with the token and delivers Info under the caller's tag in both callbacks.
     */
    public void updatePosition(Map<String, String> params,final int tag) {
        Api.getApiMy().updatePosition(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<Info>getApiTransformer())
                .compose(XApi.<Info>getScheduler())
                .subscribe(new ApiSubscriber<Info>() {
                    @Override
                    public void onNext(Info baseModel) {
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
     * Posts params with the token to deleteGoods; both callbacks carry the caller's tag.
     */
    public void deleteGoods(Map<String, String> params,final int tag) {
        Api.getApiMy().deleteGoods(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Takes only the token and delivers InviteRecord; both callbacks use the caller's tag.
     */
    public void inviteRecord(final int tag) {
        Api.getApiMy().inviteRecord(AccountManager.getInstance().getUserToken())
                .compose(XApi.<InviteRecord>getApiTransformer())
                .compose(XApi.<InviteRecord>getScheduler())
                .subscribe(new ApiSubscriber<InviteRecord>() {
                    @Override
                    public void onNext(InviteRecord baseModel) {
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
     * Posts params with the token to addWork; both callbacks use the caller's tag.
     */
    public void addWork(Map<String, String> params,final int tag) {
        Api.getApiMy().addWork(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Posts params with the token to addEdu; both callbacks use the caller's tag.
     */
    public void addEdu(Map<String, String> params,final int tag) {
        Api.getApiMy().addEdu(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Posts params with the token to updateEdu; both callbacks use the caller's tag.
     */
    public void updateEdu(Map<String, String> params,final int tag) {
        Api.getApiMy().updateEdu(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Posts params with the token to deleteEdu; both callbacks use the caller's tag.
     */
    public void deleteEdu(Map<String, String> params,final int tag) {
        Api.getApiMy().deleteEdu(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Posts params with the token to updateWork; both callbacks use the caller's tag.
     */
    public void updateWork(Map<String, String> params,final int tag) {
        Api.getApiMy().updateWork(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Posts params with the token to deleteWork; both callbacks use the caller's tag.
     */
    public void deleteWork(Map<String, String> params,final int tag) {
        Api.getApiMy().deleteWork(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Posts params with the token to setService; the BaseModel reply and any failure carry the
     * caller's tag.
     */
    public void setService(Map<String, String> params,final int tag) {
        Api.getApiMy().setService(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * A null file gives a null part. Otherwise the file becomes one audioFile part typed audio/mp3
     * and named after the file.
     */
    private MultipartBody.Part fileToBodyPart(File file) {
        if (file == null) return null;
        RequestBody requestBody = RequestBody.create(MediaType.parse("audio/mp3"), file);
        return MultipartBody.Part.createFormData("audioFile", file.getName(), requestBody);
    }

    /**
     * Sends the audio part, possibly null, with the token; the Audio reply and any failure carry
     * the caller's tag.
     */
    public void upLoadAudio(final int tag, File file) {


        Api.getApiMy().upLoadAudio(AccountManager.getInstance().getUserToken(),fileToBodyPart(file))
                .compose(XApi.<Audio>getApiTransformer())
                .compose(XApi.<Audio>getScheduler()).
                safeSubscribe(new ApiSubscriber<Audio>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(Audio upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }

                });
    }

    /**
     * Sends no token. The VipPackage reply uses the caller's tag, a failure tag 0.
     */
    public void getVipPackage(final int tag) {
        Api.getApiMy().getVipPackage()
                .compose(XApi.<VipPackage>getApiTransformer())
                .compose(XApi.<VipPackage>getScheduler())
                .subscribe(new ApiSubscriber<VipPackage>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(0, error);
                    }

                    @Override
                    public void onNext(VipPackage login) {
                        if (getV() != null) {
                            getV().showData(tag, login);
                        }
                    }
                });
    }

    /**
     * Runs only when AccountManager reports a login for the stored context. Otherwise it returns
     * with no request and no callback, so the view hears nothing.
     */
    public void focus(final int tag, Map<String, String> map) {
        if(!AccountManager.getInstance().isLogin(context)){
           return;
        }
        Api.getApiMy().focus(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Posts params with the token to deleteVideo; both callbacks use the caller's tag.
     */
    public void deleteVideo(Map<String, String> params,final int tag) {
        Api.getApiMy().deleteVideo(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Posts params with the token to showOut; both callbacks carry the caller's tag.
     */
    public void showOut(Map<String, String> params,final int tag) {
        Api.getApiMy().showOut(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Posts params with the token and delivers WorkDetail; both callbacks use the caller's tag.
     */
    public void workVerifyDetail(Map<String, String> params,final int tag) {
        Api.getApiMy().workVerifyDetail(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<WorkDetail>getApiTransformer())
                .compose(XApi.<WorkDetail>getScheduler())
                .subscribe(new ApiSubscriber<WorkDetail>() {
                    @Override
                    public void onNext(WorkDetail baseModel) {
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
     * A null file gives a null part. Otherwise the file becomes one workImgFile part, image/png,
     * named after the file.
     */
    private MultipartBody.Part photoToBodyPart(File file) {
        if (file == null) return null;
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        return MultipartBody.Part.createFormData("workImgFile", file.getName(), requestBody);
    }

    /**
     * A null string gives a null part. Otherwise the Uri's content is streamed as one workImgFile
     * part named by the current millisecond plus .jpg.
     */
    private MultipartBody.Part uriToBodyPart(String url) {
        if (url == null) return null;
        RequestBody uriRequestBody = createRequestBody(Uri.parse(url), MediaType.parse("image/png"));
        return MultipartBody.Part.createFormData("workImgFile", System.currentTimeMillis()+".jpg", uriRequestBody);
    }

    /**
     * Sends the caller's fields and the image from photoToBodyPart, null if file is null. Both
     * callbacks use the caller's tag.
     */
    public void workVerify(final int tag,Map<String, RequestBody> params, File file) {

        Api.getApiMy().workVerify(AccountManager.getInstance().getUserToken(),params,photoToBodyPart(file))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler()).
                safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }

                });
    }

    /**
     * Uri-string variant of workVerify: same endpoint, fields and callbacks, with the image
     * streamed from a content Uri, or a null part when url is null.
     */
    public void workVerifyQ(final int tag,Map<String, RequestBody> params, String url) {

        Api.getApiMy().workVerify(AccountManager.getInstance().getUserToken(),params,uriToBodyPart(url))
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler()).
                safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(BaseModel upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }

                });
    }

    /**
     * Posts params with the token and delivers WorkVerifyResult; both callbacks carry the caller's
     * tag.
     */
    public void workVerifyResult (Map<String, String> params,final int tag) {
        Api.getApiMy().workVerifyResult(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<WorkVerifyResult>getApiTransformer())
                .compose(XApi.<WorkVerifyResult>getScheduler())
                .subscribe(new ApiSubscriber<WorkVerifyResult>() {
                    @Override
                    public void onNext(WorkVerifyResult baseModel) {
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
     * Sends no token. The LoveOption reply uses the caller's tag, a failure tag 0.
     */
    public void getLoveOption(final int tag) {
        Api.getApiMy().getLoveOption()
                .compose(XApi.<LoveOption>getApiTransformer())
                .compose(XApi.<LoveOption>getScheduler())
                .subscribe(new ApiSubscriber<LoveOption>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(0, error);
                    }

                    @Override
                    public void onNext(LoveOption result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    /**
     * Posts params with the token and delivers Bind, the same model bindAccount and bindList
     * return; distinct tags separate them in the view.
     */
    public void unBindAccount(Map<String, String> params,final int tag) {
        Api.getApiMy().unBindAccount(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<Bind>getApiTransformer())
                .compose(XApi.<Bind>getScheduler())
                .subscribe(new ApiSubscriber<Bind>() {
                    @Override
                    public void onNext(Bind baseModel) {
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
     * Posts params with the token and delivers Bind; both callbacks use the caller's tag.
     */
    public void bindAccount(Map<String, String> params,final int tag) {
        Api.getApiMy().bindAccount(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<Bind>getApiTransformer())
                .compose(XApi.<Bind>getScheduler())
                .subscribe(new ApiSubscriber<Bind>() {
                    @Override
                    public void onNext(Bind baseModel) {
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
     * Takes only the token and delivers Bind; both callbacks use the caller's tag.
     */
    public void bindList(final int tag) {
        Api.getApiMy().bindList(AccountManager.getInstance().getUserToken())
                .compose(XApi.<Bind>getApiTransformer())
                .compose(XApi.<Bind>getScheduler())
                .subscribe(new ApiSubscriber<Bind>() {
                    @Override
                    public void onNext(Bind baseModel) {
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
     * Takes no tag parameter; both the BaseModel reply and any failure are reported with the fixed
     * tag 1, so the view must reserve 1 for this request.
     */
    public void bindCode(Map<String, String> params) {
        Api.getApiMy().bindCode(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(1, error);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(1, baseModel);
                        }
                    }
                });
    }

    /**
     * Posts params with the token and expects Info back; both callbacks use the caller's tag.
     */
    public void bindPhone(Map<String, String> params,final int tag) {
        Api.getApiMy().bindPhone(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<Info>getApiTransformer())
                .compose(XApi.<Info>getScheduler())
                .subscribe(new ApiSubscriber<Info>() {
                    @Override
                    public void onNext(Info baseModel) {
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
     * Posts params with the token to modifyPhone and delivers Bind; both callbacks use the
     * caller's tag.
     */
    @POST("user/accounts/changeNewPNumber")
    public void modifyPhone(Map<String, String> params,final int tag) {
        Api.getApiMy().modifyPhone(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<Bind>getApiTransformer())
                .compose(XApi.<Bind>getScheduler())
                .subscribe(new ApiSubscriber<Bind>() {
                    @Override
                    public void onNext(Bind baseModel) {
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
     * Posts params with the token to modifyPwd; both callbacks carry the caller's tag.
     */
    public void modifyPwd(Map<String, String> params,final int tag) {
        Api.getApiMy().modifyPwd(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Posts params with the token to modifyPwdCode; both callbacks carry the caller's tag.
     */
    public void modifyPwdCode(Map<String, String> params,final int tag) {
        Api.getApiMy().modifyPwdCode(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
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
     * Takes only the token and delivers MibiRule, the same model mibiRule returns; both callbacks
     * use the caller's tag.
     */
    public void daySign(final int tag) {
        Api.getApiMy().daySign(AccountManager.getInstance().getUserToken())
                .compose(XApi.<MibiRule>getApiTransformer())
                .compose(XApi.<MibiRule>getScheduler())
                .subscribe(new ApiSubscriber<MibiRule>() {
                    @Override
                    public void onNext(MibiRule baseModel) {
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
     * Like focus, returns with no request and no callback when AccountManager reports no login.
     * Unlike focus it calls the getApiImprove service and delivers a UserResult.
     */
    public void focusUser(final int tag, Map<String, String> params) {
        if(!AccountManager.getInstance().isLogin(context)){
            return;
        }
        Api.getApiImprove().focusUser(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<UserResult>getApiTransformer())
                .compose(XApi.<UserResult>getScheduler())
                .subscribe(new ApiSubscriber<UserResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(UserResult result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    /**
     * Calls getApiImprove like focusUser but has no login check, so the request goes out with
     * whatever token AccountManager holds. Both callbacks use the caller's tag.
     */
    public void focusCancel(final int tag, Map<String, String> params) {
        Api.getApiImprove().focusCancel(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<UserResult>getApiTransformer())
                .compose(XApi.<UserResult>getScheduler())
                .subscribe(new ApiSubscriber<UserResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(UserResult result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }

    /**
     * Takes only the token and delivers MibiRule; both the reply and any failure carry the
     * caller's tag.
     */
    public void mibiRule(final int tag) {
        Api.getApiMy().mibiRule(AccountManager.getInstance().getUserToken())
                .compose(XApi.<MibiRule>getApiTransformer())
                .compose(XApi.<MibiRule>getScheduler())
                .subscribe(new ApiSubscriber<MibiRule>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(tag, error);
                    }

                    @Override
                    public void onNext(MibiRule result) {
                        if (getV() != null) {
                            getV().showData(tag, result);
                        }
                    }
                });
    }
}
