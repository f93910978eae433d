/*
 * Presenter that turns each message-screen request into a network call and hands the outcome to
 * the attached IntfMsgV. Each public method builds a Flowable from an Api interface
 * (getApiMessage, or getApiImprove for the two focus calls), composes XApi's API transformer and
 * then its scheduler, and subscribes an ApiSubscriber. All requests except getPersonInfo read the
 * user token from AccountManager at the moment of the call, so a login change between calls is
 * picked up. Success goes to showData tagged with the caller's int type and failures go to
 * showError with a type code, which lets one view route many replies. The presenter keeps no
 * per-request state.
 */
package com.evvemex.smdroid.components.message.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.model.PersonInfo;
import com.evvemex.smdroid.components.improve.model.CommentList;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.message.model.ApplyMsg;
import com.evvemex.smdroid.components.message.model.CircleAuditMsg;
import com.evvemex.smdroid.components.message.model.CircleAuditOperation;
import com.evvemex.smdroid.components.message.model.MsgFocus;
import com.evvemex.smdroid.components.message.model.MsgGoodsResult;
import com.evvemex.smdroid.components.message.model.MsgOrderList;
import com.evvemex.smdroid.components.message.model.NoticeAllNumber;
import com.evvemex.smdroid.components.message.model.NoticeHelper;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.BaseModel;

import java.util.Map;

/**
 * Bound to an IntfMsgV through XPresent, which supplies getV(); the view receives every payload as
 * Object and must cast it according to the type it passed in.
 */
public class PMessage extends XPresent<IntfMsgV> {

    /**
     * Read only by focusUser, for the login check, and held for as long as the presenter lives.
     */
    private Context context;

    /**
     * Only stores the context; the view is reached later through XPresent's getV(), not through
     * anything set here.
     */
    public PMessage(Context context) {
        this.context = context;
    }

    //  获取所有申请列表
    public void getApplyMsgList(Map<String, String> map, final int type) {
        // The caller's map is posted unchanged. Flowable.subscribe(Subscriber) returns void in
        // RxJava 2, so this request cannot be cancelled from here and its callbacks may arrive
        // after the screen has moved on.
        Api.getApiMessage()
                .getApplyMsgList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<ApplyMsg>getApiTransformer())
                .compose(XApi.<ApplyMsg>getScheduler())
                .subscribe(new ApiSubscriber<ApplyMsg>() {
                    @Override
                    protected void onFail(NetError error) {
                        // showError is reached only when getV() yields a view; otherwise the
                        // failure is dropped without any other handling.
                        if (getV() != null)
                            getV().showError(0, error);
                    }

                    @Override
                    public void onNext(ApplyMsg result) {
                        // The ApplyMsg goes out as Object, so the view has to cast it based on the
                        // type value it supplied.
                        if (getV() != null)
                            getV().showData(type, result);
                    }
                });
    }

    // 同意好友申请
    public void agreeFriend(Map<String, String> map, final int type) {
        // Same chain as getApplyMsgList but typed BaseModel, so the view receives only the shared
        // response model with no result payload. Both success and failure carry the caller's type.
        Api.getApiMessage()
                .agreeFriend(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(type, error);
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null)
                            getV().showData(type, result);
                    }
                });
    }

    // 拒绝好友申请
    public void rejectFriend(Map<String, String> map, final int type) {
        // Mirror of agreeFriend against msg/friendship/refuse; both reply with BaseModel, so
        // callers need distinct type values to tell an accept reply from a refuse reply.
        Api.getApiMessage()
                .rejectFriend(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(type, error);
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null)
                            getV().showData(type, result);
                    }
                });
    }

    // 同意组织邀请
    public void agreeAsso(Map<String, String> map, final int type) {
        // Posts to msg/tissueship/agree; the reply shape matches the friendship calls, so again
        // only the type value distinguishes it in showData.
        Api.getApiMessage()
                .agreeAsso(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(type, error);
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null)
                            getV().showData(type, result);
                    }
                });
    }

    // 拒绝组织邀请
    public void rejectAsso(Map<String, String> map, final int type) {
        // Counterpart of agreeAsso on msg/tissueship/refuse, with the same BaseModel reply and the
        // same type routing.
        Api.getApiMessage()
                .rejectAsso(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(type, error);
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null)
                            getV().showData(type, result);
                    }
                });
    }

    //  用户个人信息获取
    public void getPersonInfo(final int type, Map<String, String> map) {
        // Unlike the other requests, this one sends no token header, so only the map reaches
        // user/accounts/profile. From here on, type comes before map in the parameter list, the
        // reverse of the earlier methods.
        Api.getApiMessage()
                .getPersonInfo(map)
                .compose(XApi.<PersonInfo>getApiTransformer())
                .compose(XApi.<PersonInfo>getScheduler())
                .subscribe(new ApiSubscriber<PersonInfo>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(type, error);
                    }

                    @Override
                    public void onNext(PersonInfo result) {
                        if (getV() != null)
                            getV().showData(type, result);
                    }
                });
    }

    //  个人圈子审批消息列表
    public void circleAuditMsgMy(final int type, Map<String, String> map) {
        // Requests the myPageList variant; both this and circleAuditMsg return CircleAuditMsg, so
        // the type value is the only way the view can tell which list arrived.
        Api.getApiMessage()
                .circleAuditMsgMy(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<CircleAuditMsg>getApiTransformer())
                .compose(XApi.<CircleAuditMsg>getScheduler())
                .subscribe(new ApiSubscriber<CircleAuditMsg>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(type, error);
                    }

                    @Override
                    public void onNext(CircleAuditMsg result) {
                        if (getV() != null)
                            getV().showData(type, result);
                    }
                });
    }

    //  圈子审批消息列表
    public void circleAuditMsg(final int type, Map<String, String> map) {
        // Requests the circlePageList variant, with the same reply type and routing as
        // circleAuditMsgMy.
        Api.getApiMessage()
                .circleAuditMsg(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<CircleAuditMsg>getApiTransformer())
                .compose(XApi.<CircleAuditMsg>getScheduler())
                .subscribe(new ApiSubscriber<CircleAuditMsg>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(type, error);
                    }

                    @Override
                    public void onNext(CircleAuditMsg result) {
                        if (getV() != null)
                            getV().showData(type, result);
                    }
                });
    }

    //  圈子审批不通过
    public void circleAuditDisagree(final int type, Map<String, String> map) {
        // Not-pass decision. The view gets a CircleAuditOperation whose getResult() holds the
        // CircleAudit returned for this call.
        Api.getApiMessage()
                .circleAuditDisagree(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<CircleAuditOperation>getApiTransformer())
                .compose(XApi.<CircleAuditOperation>getScheduler())
                .subscribe(new ApiSubscriber<CircleAuditOperation>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(type, error);
                    }

                    @Override
                    public void onNext(CircleAuditOperation result) {
                        if (getV() != null)
                            getV().showData(type, result);
                    }
                });
    }
    //  圈子审批通过
    public void circleAuditAgree(final int type, Map<String, String> map) {
        // Pass decision, built the same way as circleAuditDisagree, so agree and disagree replies
        // differ only in the type tag and the endpoint that produced them.
        Api.getApiMessage()
                .circleAuditAgree(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<CircleAuditOperation>getApiTransformer())
                .compose(XApi.<CircleAuditOperation>getScheduler())
                .subscribe(new ApiSubscriber<CircleAuditOperation>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(type, error);
                    }

                    @Override
                    public void onNext(CircleAuditOperation result) {
                        if (getV() != null)
                            getV().showData(type, result);
                    }
                });
    }

    /**
     * Uploads the map to youMengUPush/uploadDeviceToken; the reply is routed to the view like any
     * UI request, so the view receives it under the given type.
     */
    public void umengPushToken(final int type, Map<String, String> map) {
        Api.getApiMessage()
                .umengPushToken(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(type, error);
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null)
                            getV().showData(type, result);
                    }
                });
    }

    /**
     * Queries noticeHelper/query with the caller's map and delivers a NoticeHelper to the view.
     */
    public void msgHelper(final int type, Map<String, String> map) {
        Api.getApiMessage()
                .msgHelper(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<NoticeHelper>getApiTransformer())
                .compose(XApi.<NoticeHelper>getScheduler())
                .subscribe(new ApiSubscriber<NoticeHelper>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(type, error);
                    }

                    @Override
                    public void onNext(NoticeHelper result) {
                        if (getV() != null)
                            getV().showData(type, result);
                    }
                });
    }

    /**
     * Takes no map, because the endpoint is a GET with only the token. The NoticeAllNumber reaches
     * the view whole, and its counters are read through getResult().
     */
    public void msgAllNumber(final int type) {
        Api.getApiMessage()
                .msgAllNumber(AccountManager.getInstance().getUserToken())
                .compose(XApi.<NoticeAllNumber>getApiTransformer())
                .compose(XApi.<NoticeAllNumber>getScheduler())
                .subscribe(new ApiSubscriber<NoticeAllNumber>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(type, error);
                    }

                    @Override
                    public void onNext(NoticeAllNumber baseModel) {
                        if (getV() != null)
                            getV().showData(type, baseModel);
                    }
                });
    }

    /**
     * Posts the map to user/comment/toMyCommentQuery; the reply type CommentList comes from the
     * improve component.
     */
    public void msgCommentList(final int type, Map<String, String> map) {
        Api.getApiMessage()
                .msgCommentList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<CommentList>getApiTransformer())
                .compose(XApi.<CommentList>getScheduler())
                .subscribe(new ApiSubscriber<CommentList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(type, error);
                    }

                    @Override
                    public void onNext(CommentList result) {
                        if (getV() != null)
                            getV().showData(type, result);
                    }
                });
    }

    /**
     * Posts the map to userLikeLog/toMyQuery and delivers a MsgFocus.
     */
    public void msgFocusList(final int type, Map<String, String> map) {
        Api.getApiMessage()
                .msgFocusList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<MsgFocus>getApiTransformer())
                .compose(XApi.<MsgFocus>getScheduler())
                .subscribe(new ApiSubscriber<MsgFocus>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(type, error);
                    }

                    @Override
                    public void onNext(MsgFocus result) {
                        if (getV() != null)
                            getV().showData(type, result);
                    }
                });
    }

    /**
     * Takes no map, so only the token is sent. The view reads MsgGoodsResult.getResult() for
     * myCount and storeCount, for example 221 and 260 in the model's sample.
     */
    public void msgGoodsCount(final int type) {
        Api.getApiMessage()
                .msgGoodsCount(AccountManager.getInstance().getUserToken())
                .compose(XApi.<MsgGoodsResult>getApiTransformer())
                .compose(XApi.<MsgGoodsResult>getScheduler())
                .subscribe(new ApiSubscriber<MsgGoodsResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(type, error);
                    }

                    @Override
                    public void onNext(MsgGoodsResult result) {
                        if (getV() != null)
                            getV().showData(type, result);
                    }
                });
    }

    /**
     * Posts to orderLog/myQuery; this and msgGoodsStore both yield MsgOrderList, so the view
     * separates them by type.
     */
    public void msgGoodsMy(final int type, Map<String, String> map) {
        Api.getApiMessage()
                .msgGoodsMy(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<MsgOrderList>getApiTransformer())
                .compose(XApi.<MsgOrderList>getScheduler())
                .subscribe(new ApiSubscriber<MsgOrderList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(type, error);
                    }

                    @Override
                    public void onNext(MsgOrderList result) {
                        if (getV() != null)
                            getV().showData(type, result);
                    }
                });
    }

    /**
     * Posts to orderLog/storeQuery, with the same reply type and routing as msgGoodsMy.
     */
    public void msgGoodsStore(final int type, Map<String, String> map) {
        Api.getApiMessage()
                .msgGoodsStore(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<MsgOrderList>getApiTransformer())
                .compose(XApi.<MsgOrderList>getScheduler())
                .subscribe(new ApiSubscriber<MsgOrderList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(type, error);
                    }

                    @Override
                    public void onNext(MsgOrderList result) {
                        if (getV() != null)
                            getV().showData(type, result);
                    }
                });
    }

    /**
     * Goes through getApiImprove instead of getApiMessage and replies with UserResult.
     */
    public void focusUser(final int type, Map<String, String> map) {
        // When AccountManager reports no login for the stored context, the method returns before
        // building the request, so the view gets neither showData nor showError for this type.
        if (!AccountManager.getInstance().isLogin(context))
            return;
        Api.getApiImprove().focusUser(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<UserResult>getApiTransformer())
                .compose(XApi.<UserResult>getScheduler())
                .subscribe(new ApiSubscriber<UserResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(type, error);
                    }

                    @Override
                    public void onNext(UserResult result) {
                        if (getV() != null)
                            getV().showData(type, result);
                    }
                });

    }

    /**
     * Has no login check, unlike focusUser, so the request always goes out with whatever token
     * AccountManager currently returns; the reply is routed to the view the same way.
     */
    public void focusCancel(final int type, Map<String, String> map) {
        Api.getApiImprove().focusCancel(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<UserResult>getApiTransformer())
                .compose(XApi.<UserResult>getScheduler())
                .subscribe(new ApiSubscriber<UserResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null)
                            getV().showError(type, error);
                    }

                    @Override
                    public void onNext(UserResult result) {
                        if (getV() != null)
                            getV().showData(type, result);
                    }
                });

    }
}
