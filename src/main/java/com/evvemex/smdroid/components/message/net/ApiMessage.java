/*
 * Retrofit service declaration for the message screens, where each method maps to one relative
 * endpoint path and returns an RxJava Flowable. The request is sent only when PMessage subscribes,
 * and each new subscription sends it again. Form-encoded methods post the caller's map as form
 * fields, and most also send the user token as a header named token. getPersonInfo sends no token,
 * while msgAllNumber (a GET) and msgGoodsCount take only the token and send no fields. Each reply
 * is parsed into the model type named in its Flowable.
 */
package com.evvemex.smdroid.components.message.net;

import com.evvemex.smdroid.components.blend.model.PersonInfo;
import com.evvemex.smdroid.components.improve.model.CommentList;
import com.evvemex.smdroid.components.message.model.ApplyMsg;
import com.evvemex.smdroid.components.message.model.CircleAuditMsg;
import com.evvemex.smdroid.components.message.model.CircleAuditOperation;
import com.evvemex.smdroid.components.message.model.MsgFocus;
import com.evvemex.smdroid.components.message.model.MsgGoodsResult;
import com.evvemex.smdroid.components.message.model.MsgOrderList;
import com.evvemex.smdroid.components.message.model.NoticeAllNumber;
import com.evvemex.smdroid.components.message.model.NoticeHelper;
import com.evvemex.smdroid.net.BaseModel;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiMessage {
    /**
     * circlePageList and myPageList (next) share the CircleAuditMsg reply type, so the payload
     * alone does not tell the two lists apart and the caller's type tag has to.
     */
    @FormUrlEncoded
    @POST("circleUserReview/circlePageList")
    Flowable<CircleAuditMsg> circleAuditMsg(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("circleUserReview/myPageList")
    Flowable<CircleAuditMsg> circleAuditMsgMy(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * updatePass and updateNotPass (next) both answer with CircleAuditOperation, whose result is a
     * CircleAudit rather than a bare BaseModel.
     */
    @FormUrlEncoded
    @POST("circleUserReview/updatePass")
    Flowable<CircleAuditOperation> circleAuditAgree(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("circleUserReview/updateNotPass")
    Flowable<CircleAuditOperation> circleAuditDisagree(@Header("token") String token, @FieldMap Map<String, String> map);
///////////////////////////////////////////////////////////////////////////
// 用户个人信息相关
///////////////////////////////////////////////////////////////////////////
    /**
     * 用户个人信息获取
     */
    @FormUrlEncoded
    @POST("user/accounts/profile")
    Flowable<PersonInfo> getPersonInfo(@FieldMap Map<String, String> map);
///////////////////////////////////////////////////////////////////////////
// 申请请求相关
///////////////////////////////////////////////////////////////////////////

    /**
     * 获取所有申请信息
     */
    @FormUrlEncoded
    @POST("msg/friendship/all")
    Flowable<ApplyMsg> getApplyMsgList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * The friendship and tissueship agree and refuse calls all reply with a bare BaseModel and
     * carry no result payload of their own.
     */
    @FormUrlEncoded
    @POST("msg/friendship/agree")
    Flowable<BaseModel> agreeFriend(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("msg/friendship/refuse")
    Flowable<BaseModel> rejectFriend(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("msg/tissueship/agree")
    Flowable<BaseModel> agreeAsso(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("msg/tissueship/refuse")
    Flowable<BaseModel> rejectAsso(@Header("token") String token, @FieldMap Map<String, String> map);


    /**
     * Posts the caller's map to youMengUPush/uploadDeviceToken with the token header, and the
     * reply is a bare BaseModel.
     */
    @FormUrlEncoded
    @POST("youMengUPush/uploadDeviceToken")
    Flowable<BaseModel> umengPushToken(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("noticeHelper/query")
    Flowable<NoticeHelper> msgHelper(@Header("token") String token, @FieldMap Map<String, String> map);

    @GET("noticeHelper/getAllCount")
    Flowable<NoticeAllNumber> msgAllNumber(@Header("token") String token);

    /**
     * Reuses CommentList from the improve component as the reply type instead of a message model.
     */
    @FormUrlEncoded
    @POST("user/comment/toMyCommentQuery")
    Flowable<CommentList> msgCommentList(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("userLikeLog/toMyQuery")
    Flowable<MsgFocus> msgFocusList(@Header("token") String token, @FieldMap Map<String, String> map);

    @POST("orderLog/getCount")
    Flowable<MsgGoodsResult> msgGoodsCount(@Header("token") String token);

    /**
     * orderLog/myQuery and orderLog/storeQuery (next) both parse into MsgOrderList, so callers
     * separate them by the type tag.
     */
    @FormUrlEncoded
    @POST("orderLog/myQuery")
    Flowable<MsgOrderList> msgGoodsMy(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("orderLog/storeQuery")
    Flowable<MsgOrderList> msgGoodsStore(@Header("token") String token, @FieldMap Map<String, String> map);
}
