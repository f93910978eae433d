/*
 * Declares the HTTP endpoints of the account flow as Retrofit methods, and PLogin calls each one
 * through Api.getApiLogin(). Each call returns a Flowable that sends its request only when
 * subscribed, so building the chain alone sends nothing. POST methods are form-encoded and take
 * every field from one map; Retrofit rejects a null key or value in that map. Methods that act on
 * the signed-in user take the session token as a header named token. The code requests, the login
 * calls, register and resetPwd carry everything in the form fields instead.
 */
package com.evvemex.smdroid.components.login.net;

import com.evvemex.smdroid.components.blend.model.PersonInfo;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.components.login.model.RongToken;
import com.evvemex.smdroid.components.main.model.InviteFriend;
import com.evvemex.smdroid.components.main.model.SmPoster;
import com.evvemex.smdroid.components.message.model.NoticeAllNumber;
import com.evvemex.smdroid.components.my.model.SysInviteMsg;
import com.evvemex.smdroid.net.BaseModel;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Paths differ in a leading slash: flashLogin, otherLogin, verifyRest and register start with /,
 * which Retrofit resolves from the host root, while the others resolve under the base URL's path.
 * With a base URL ending in /api/, user/accounts/login becomes /api/user/accounts/login, but
 * /user/accounts/register becomes /user/accounts/register, dropping /api/. If the base URL has no
 * path, both forms reach the same place. Two GET methods, recentInvite and smPoster, send neither
 * a token nor any parameters.
 */
public interface ApiLogin {

  /**
   * 账号密码登录
   */
  @FormUrlEncoded
  @POST("user/accounts/login")
  Flowable<Info> login(@FieldMap Map<String, String> params);

  /**
   * 闪验登录 用户登录接口
   */
  @FormUrlEncoded
  @POST("/user/accounts/flashLogin")
  Flowable<Info> flashLogin(@FieldMap Map<String, String> params);

  /**
   * 验证码登录
   */
  @FormUrlEncoded
  @POST("user/accounts/codeLogin")
  Flowable<Info> codeLogin(@FieldMap Map<String, String> params);

  /**
   * 获取登录验证码
   */
  @FormUrlEncoded
  @POST("msg/sendLoginMsg")
  Flowable<BaseModel> noPassCode(@FieldMap Map<String, String> params);

  /**
   * 第三方登录
   */
  @FormUrlEncoded
  @POST("/user/accounts/tripartiteLogin")
  Flowable<Info> otherLogin(@FieldMap Map<String, String> params);

  /**
   * 第三方登录(没有账户)绑定手机
   */
  @FormUrlEncoded
  @POST("user/accounts/tripartiteBindPhone")
  Flowable<Info> bindPhone(@FieldMap Map<String, String> params);

  /**
   * 获取融云Token
   */
  @GET("user/accounts/getUserToken")
  Flowable<RongToken> getRongToken(@Header("token") String token);

  /**
   * 获取注册验证码
   */
  @FormUrlEncoded
  @POST("msg/sendRegisterMsg")
  Flowable<BaseModel> verify(@FieldMap Map<String, String> params);

  /**
   * 获取绑定手机验证码
   */
  @FormUrlEncoded
  @POST("msg/bindPNumber")
  Flowable<BaseModel> verifyBind(@FieldMap Map<String, String> params);

  /**
   * 获取重置密码验证码
   */
  @FormUrlEncoded
  @POST("/msg/sendResetPwdMsg")
  Flowable<BaseModel> verifyRest(@FieldMap Map<String, String> params);

  /**
   * 获取验证码（修改手机号）
   */
  @FormUrlEncoded
  @POST("msg/changePNumber")
  Flowable<BaseModel> verifyRestPhone(@FieldMap Map<String, String> params);

  /**
   * 注册
   */
  @FormUrlEncoded
  @POST("/user/accounts/register")
  Flowable<BaseModel> register(@FieldMap Map<String, String> params);

  /**
   * 修改手机号码
   */
  @FormUrlEncoded
  @POST("user/accounts/changePNumber")
  Flowable<BaseModel> modifyPhone(@Header("token") String token, @FieldMap Map<String, String> params);

  /**
   * 修改密码
   */
  @FormUrlEncoded
  @POST("user/accounts/changePassword")
  Flowable<BaseModel> modifyPwd(@Header("token") String token, @FieldMap Map<String, String> params);

  /**
   * 重置密码
   */
  @FormUrlEncoded
  @POST("user/accounts/resetPassword")
  Flowable<BaseModel> resetPwd(@FieldMap Map<String, String> params);


  /**
   * 获取个人信息
   */
  @FormUrlEncoded
  @POST("user/accounts/profile")
  Flowable<PersonInfo> getPersonInfo(@FieldMap Map<String, String> params);

  /**
   * 获取邀请设置
   */
  @GET("invitationSetting/getInvitationSettingByName")
  Flowable<InviteFriend> checkInvite(@Header("token") String token);

  /**
   * 上传最后登录时间
   */
  @GET("user/accounts/uploadLastTime")
  Flowable<BaseModel> putIp(@Header("token") String token);

  /**
   * 邀请记录接口
   */
  @GET("invitation/getInvitationRecently")
  Flowable<SysInviteMsg> recentInvite();

  /**
   * 获取未读消息，总数
   */
  @GET("noticeHelper/getAllCount")
  Flowable<NoticeAllNumber> msgAllNumber(@Header("token") String token);


  /**
   * 海报列表
   */
  @GET("trPoster/selectList")
  Flowable<SmPoster> smPoster();


  /**
   *上传手机号
   */
  @FormUrlEncoded
  @POST("user/accounts/uploadPhoneList")
  Flowable<BaseModel> upContacts(@Header("token") String token,@FieldMap Map<String, String> params);
}
