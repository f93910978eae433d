/*
 * Declares the Retrofit endpoints used by the home module, covering payment prepay and
 * verification, following, announcements, moment lists, comments, likes, deletion, pinning, share
 * counts, moment details and account capital. Each call returns an RxJava Flowable of a model
 * class filled from the response, and the request runs when the Flowable is subscribed. Most
 * methods are form-encoded POSTs whose fields come from the caller's map. Most also put the
 * session token in a "token" header. getSysMsg, shareNumDynamic and getDynamicComments send no
 * token, and shareNumDynamic uses GET with the map as query parameters.
 */
package com.evvemex.smdroid.components.home.net;

import com.evvemex.smdroid.components.blend.model.AliPay;
import com.evvemex.smdroid.components.blend.model.PayVerify;
import com.evvemex.smdroid.components.blend.model.WeixinPay;
import com.evvemex.smdroid.components.home.model.Comments;
import com.evvemex.smdroid.components.home.model.Dynamic;
import com.evvemex.smdroid.components.home.model.DynamicInfo;
import com.evvemex.smdroid.components.home.model.SysMsg;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.net.BaseModel;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit resolves a path that starts with a slash, as in smPay and aliPayVerify, against the
 * host root and drops any path in the base URL. Paths without one are appended to the base URL.
 * The two forms reach the same server location only when the base URL has no path of its own.
 */
public interface ApiHome {

    /**
     * 选择支付方式
     */
    @FormUrlEncoded
    @POST("/accounts/myself/payway")
    Flowable<BaseModel> smPay(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * 支付宝支付
     */
    @FormUrlEncoded
    @POST("accounts/alipay/prepay")
    Flowable<AliPay> aliPay(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * 支付宝支付验证
     */
    @FormUrlEncoded
    @POST("/accounts/alipay/alipayVerification")
    Flowable<PayVerify> aliPayVerify(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * 取消关注
     */
    @FormUrlEncoded
    @POST("user/accounts/cancelLike")
    Flowable<BaseModel> cancelFocus(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * 关注
     */
    @FormUrlEncoded
    @POST("user/accounts/like")
    Flowable<BaseModel> focus(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("accounts/wxpay/prepay")
    Flowable<WeixinPay> weixinPay(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * 微信支付验证
     */
    @FormUrlEncoded
    @POST("accounts/wxpay/notify")
    Flowable<PayVerify> weixinVerify(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * 获取通知公告
     */
    @FormUrlEncoded
    @POST("indexnotice/getTrNoticeListByType")
    Flowable<SysMsg> getSysMsg(@FieldMap Map<String, String> map);

    /**
     * 获取动态列表
     */
    @FormUrlEncoded
    @POST("moments/momentListLim")
    Flowable<Dynamic> getDynamicList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * 获取关注动态列表
     */
    @FormUrlEncoded
    @POST("moments/friendsMomentListLim")
    Flowable<Dynamic> getFcousDynamicList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * 根据用户id获取该用户的动态列表
     */
    @FormUrlEncoded
    @POST("moments/momentListLimByUserId")
    Flowable<Dynamic> getSomeoneDynamicList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * 发表评论
     */
    @FormUrlEncoded
    @POST("moments/commentSubmit")
    Flowable<BaseModel> dynamicComment(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * 动态点赞
     */
    @FormUrlEncoded
    @POST("moments/momentLike")
    Flowable<BaseModel> dynamicPrise(@Header("token") String token, @FieldMap Map<String , String> headerMap);

    /**
     * 删除动态
     */
    @FormUrlEncoded
    @POST("moments/del")
    Flowable<BaseModel> deleteDynamic(@Header("token") String token, @FieldMap Map<String , String> headerMap);

    /**
     * 置顶动态
     */
    @FormUrlEncoded
    @POST("moments/stick")
    Flowable<BaseModel> stickDynamic(@Header("token") String token, @FieldMap Map<String , String> headerMap);

    /**
     * 动态转发次数
     */
    @GET("moments/forward")
    Flowable<BaseModel> shareNumDynamic(@QueryMap Map<String , String> headerMap);

    /**
     * 动态详情
     */
    @FormUrlEncoded
    @POST("moments/momentsInfo")
    Flowable<DynamicInfo> getDynamicInfo(@Header("token") String token, @FieldMap Map<String , String> headerMap);

    /**
     * 动态评论详情
     */
    @FormUrlEncoded
    @POST("moments/getCommentInfoListLim")
    Flowable<Comments> getDynamicComments(@FieldMap Map<String , String> headerMap);

    /**
     * This call has no form annotation and no field map, so the POST carries an empty body and the
     * token header alone identifies the account.
     */
    @POST("accounts/myself/capital")
    Flowable<FinanceMsg> getFinanceMsg(@Header("token") String token);

}
