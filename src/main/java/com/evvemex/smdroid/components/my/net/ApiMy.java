/*
 * Retrofit turns these annotated methods into HTTP calls, so each method's annotations alone
 * define its request: verb, path, header, and how the arguments are encoded. The methods fall into
 * areas: device and identity-token setup, profile and partner-selection data, labels and albums,
 * goods and addresses, invites and services, activities, videos and Zcou lists, payments and VIP,
 * work and education records, and account binding. Paths with a leading slash resolve from the
 * host root, and the others resolve under the base URL's own path. The two kinds only land in the
 * same place when the base URL has no path.
 */
package com.evvemex.smdroid.components.my.net;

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
import com.evvemex.smdroid.net.BaseModel;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Retrofit service for the "my" screens (PMy). Like the other services, each call sends the token
 * header where the presenter passes one, form fields or multipart parts, and returns a
 * Flowable of the reply model.
 */
public interface ApiMy {

    /**
     * Form call: each entry of params becomes one url-encoded field. Retrofit rejects a null key
     * or value in a FieldMap with IllegalArgumentException, so callers of this and every other
     * FieldMap method must leave out empty entries rather than put null.
     */
    @FormUrlEncoded
    @POST("user/accounts/uploadInstallation")
    Flowable<BaseModel> putDevice(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * GET with only the token header. Retrofit omits a header whose value is null, so a null token
     * sends the request without that header rather than failing locally.
     */
    @GET("aLiYunRPBasic/getToken")
    Flowable<IdToken> getAliIdToken(@Header("token") String token);

    /**
     * Second call under the same path prefix as getAliIdToken. Its reply is parsed as the bare
     * BaseModel, so callers get only what BaseModel carries.
     */
    @FormUrlEncoded
    @POST("aLiYunRPBasic/authNotice")
    Flowable<BaseModel> putAliIdToken(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Takes no token, and its path starts with a slash, so it resolves from the host root. With a
     * base URL ending in api/, this call lands outside api/, while user/label/list stays under it.
     */
    @GET("/user/region/list")
    Flowable<Region> getRegion();

    @GET("user/accounts/show-phone-number")
    Flowable<Info> showPhone(@Header("token") String token);

    /**
     * Like getRegion, getTrade, getVipPackage, getLoveOption and the two category lists, this GET
     * sends no token header at all.
     */
    @GET("user/queryVipMoney")
    Flowable<Vip> getVip();

    /**
     * GETs user/label/list with the token, while getLabel POSTs a form to /user/label/list without
     * one. The two differ in verb, header, leading slash and reply model (Role versus Label).
     */
    @GET("user/label/list")
    Flowable<Role> getRoles(@Header("token") String token);

    /**
     * getFriends and getMyFans share the UserList reply model and differ only in path; any paging
     * values travel inside params.
     */
    @FormUrlEncoded
    @POST("user/accounts/getFriendsList")
    Flowable<UserList> getFriends(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/accounts/getFansList")
    Flowable<UserList> getMyFans(@Header("token") String token, @FieldMap Map<String, String> params);

    @GET("/user/trade/list")
    Flowable<TradeList> getTrade();

    /**
     * The four mate update calls (updateLoveRich, updateHobby, updateMate, updateMateInfo) each
     * post a form to their own path and return a bare BaseModel. Two of those paths start with a
     * slash and two do not.
     */
    @FormUrlEncoded
    @POST("mate/updateTrMateDetail")
    Flowable<BaseModel> updateLoveRich(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/mate/updateMateInteresting")
    Flowable<BaseModel> updateHobby(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/mate/updateMateSelection")
    Flowable<BaseModel> updateMate(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mate/updateMateInformation")
    Flowable<BaseModel> updateMateInfo(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Reads the selection with no token header, so which record comes back is decided by params
     * alone.
     */
    @FormUrlEncoded
    @POST("/mate/getMateSelectionByUserId")
    Flowable<Mate> getMate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/user/accounts/profileSubmit")
    Flowable<Info> updateInfo(@Header("token") String token, @FieldMap Map<String, String> params);

    @Multipart
    @POST("/user/accounts/uploadAvatar")
    Flowable<Info> updateUserIcon(@Header("token") String token, @Part MultipartBody.Part filePart);

    @FormUrlEncoded
    @POST("user/accounts/changeIdentityType")
    Flowable<Info> changeType(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/user/label/list")
    Flowable<Label> getLabel(@FieldMap Map<String, String> params);

    /**
     * Two overloads post to user/accounts/identitySubmit: this one sends url-encoded fields, and
     * the next sends multipart text parts with files. Java picks between them by argument types.
     */
    @FormUrlEncoded
    @POST("user/accounts/identitySubmit")
    Flowable<Info> addLabelMsg(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Each PartMap entry becomes a part named by its key, then each file part follows in list
     * order. An empty files list sends the text parts alone.
     */
    @Multipart
    @POST("user/accounts/identitySubmit")
    Flowable<Info> addLabelMsg(@Header("token") String token, @PartMap Map<String, RequestBody> map, @Part List<MultipartBody.Part> files);

    /**
     * Sends only the token and file parts, with no text fields, and parses the reply as Info.
     */
    @Multipart
    @POST("album/uploadAbubms")
    Flowable<Info> upLoadAlbum(@Header("token") String token, @Part List<MultipartBody.Part> files);

    /**
     * Unlike upLoadAlbum, it adds a PartMap of text parts ahead of the files and parses the reply
     * as the bare BaseModel instead of Info.
     */
    @Multipart
    @POST("/user/accounts/uploadIdendityImgByIdentityUserId")
    Flowable<BaseModel> upLoadSkillAlbum(@Header("token") String token, @PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> files);

    @FormUrlEncoded
    @POST("album/delIdendityImg")
    Flowable<BaseModel> deleteSkillPhoto(@Header("token") String token, @Field("ids") List<String> ids);

    /**
     * Uses the same repeated-field encoding as deleteSkillPhoto, under the name albumIds.
     */
    @FormUrlEncoded
    @POST("album/delAbubms")
    Flowable<BaseModel> deleteAlbum(@Header("token") String token, @Field("albumIds") List<String> albumIds);

    @FormUrlEncoded
    @POST("avenues/del")
    Flowable<BaseModel> deleteArticle(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/accounts/identityDel")
    Flowable<BaseModel> deleteLabel(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Hits the same user identity path as roleMsg, once without and once with a leading slash, and
     * parses the reply as LabelMsg rather than RoleMsg. The two calls reach the same place only
     * when the base URL has no path.
     */
    @FormUrlEncoded
    @POST("user/accounts/identityByUserIdentityId")
    Flowable<LabelMsg> qureyLabel(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/accounts/idendityNotSkillEdit")
    Flowable<Info> modifyTag(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("album/selectListLim")
    Flowable<Album> getAlbumList(@FieldMap Map<String, String> params);

    /**
     * editSkill and skillEdt post to the identical path with the same parameter types and reply
     * model, so either produces the same request.
     */
    @FormUrlEncoded
    @POST("user/accounts/idendityWithSkillEdit")
    Flowable<BaseModel> editSkill(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * getAssociationList reads from the root-anchored /tissues/list, and getMyAddAssoList reads
     * from tissues/innerList under the base path. Both send the token and parse into Association.
     */
    @FormUrlEncoded
    @POST("/tissues/list")
    Flowable<Association> getAssociationList(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("tissues/innerList")
    Flowable<Association> getMyAddAssoList(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * getJoinAskList sends the token to consultation/innerList, while getAskList reads
     * consultation/list without one. Both parse into Ask.
     */
    @FormUrlEncoded
    @POST("consultation/innerList")
    Flowable<Ask> getJoinAskList(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("consultation/list")
    Flowable<Ask> getAskList(@FieldMap Map<String, String> map);

    /**
     * The five address calls (getAddressList, newAddress, deleteAddress, setDefualtAddress,
     * modifyAddress) each post the token plus a form. Only modifyAddress's path starts with a
     * slash.
     */
    @FormUrlEncoded
    @POST("goods/consignee/getAddressListLim")
    Flowable<AddressList> getAddressList(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("goods/consignee/addAddress")
    Flowable<BaseModel> newAddress(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Three goods lists parse into separate models: myBuyGoodsList into GoodsBuy, myGoodsList into
     * GoodsMy, and goodsSaleList into GoodsSale. Paging values go in map.
     */
    @FormUrlEncoded
    @POST("goods/getOrderListLim")
    Flowable<GoodsBuy> myBuyGoodsList(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/goods/getMyGoodsListLim")
    Flowable<GoodsMy> myGoodsList(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("goods/getMyGoodsPurchaseListLim")
    Flowable<GoodsSale> goodsSaleList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * delivery and takeDelivery send the same shape of form to different goods paths and both
     * parse the reply as BaseModel.
     */
    @FormUrlEncoded
    @POST("goods/delivery")
    Flowable<BaseModel> delivery(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("goods/takeDelivery")
    Flowable<BaseModel> takeDelivery(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Multipart like jubao below: text fields go as RequestBody parts keyed by name, followed by
     * zero or more file parts.
     */
    @Multipart
    @POST("goods/comment")
    Flowable<BaseModel> commentGoods(@Header("token") String token, @PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> files);

    @Multipart
    @POST("report/createReport")
    Flowable<BaseModel> jubao(@Header("token") String token, @PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> files);

    /**
     * Pairs with replayGoodsComment, which posts a reply form to goods/reply. zcouCommentList and
     * replayZcouComment further down follow the same list-then-reply pattern.
     */
    @FormUrlEncoded
    @POST("goods/getCommentListLim")
    Flowable<GoodsComment> goodsCommentList(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("goods/reply")
    Flowable<BaseModel> replayGoodsComment(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Article is the reply model for getArticleList, getRevealList and getZhaoList, and none of
     * the three sends a token.
     */
    @FormUrlEncoded
    @POST("avenues/list")
    Flowable<Article> getArticleList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("news/list")
    Flowable<Article> getRevealList(@FieldMap Map<String, String> params);

    /**
     * Counterpart of focus: cancelLike and like both sit under user/accounts and take the token
     * and a form.
     */
    @FormUrlEncoded
    @POST("user/accounts/cancelLike")
    Flowable<BaseModel> cancelFocus(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * getMyInviteList and getAcceptInviteList both parse into Invite and differ only by path.
     */
    @FormUrlEncoded
    @POST("prePay/getInviteListLim")
    Flowable<Invite> getMyInviteList(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("prePay/getInvitedListLim")
    Flowable<Invite> getAcceptInviteList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * The invite actions (inviteOperation, finishService, endService, commentService) each post a
     * form and return BaseModel. Only inviteOperation's path starts with a slash.
     */
    @FormUrlEncoded
    @POST("/prePay/updateInvite")
    Flowable<BaseModel> inviteOperation(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("prePay/endInvite")
    Flowable<BaseModel> finishService(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("prePay/endInviteNow")
    Flowable<BaseModel> endService(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("identity/addComment")
    Flowable<BaseModel> commentService(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Four activity lists follow: getMyActiveList, getSomeoneActiveList and getMyPostActiveList
     * parse into Active, and getActiveEnrollList parses into Enroll. getSomeoneActiveList is the
     * only one without a token.
     */
    @FormUrlEncoded
    @POST("activity/getMyJoinActivityListLim")
    Flowable<Active> getMyActiveList(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("activity/getActivityListLimByUserId")
    Flowable<Active> getSomeoneActiveList(@FieldMap Map<String, String> map);

    /**
     * Pairs with upLoadVideo and deleteVideo further down; of the three, only this list path
     * starts with a slash.
     */
    @FormUrlEncoded
    @POST("/video/getListLim")
    Flowable<Video> getVideoList(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("activity/getMyActivityListLim")
    Flowable<Active> getMyPostActiveList(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("activity/getSignUpListLim")
    Flowable<Enroll> getActiveEnrollList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * In the Zcou group, the comment list, the reply and getZcouMyList and getZcouBuyList take the
     * token, while getZcouPostList does not. The buy list parses into ZcouSupport, and the others
     * into ZcouComment or ZcouList.
     */
    @FormUrlEncoded
    @POST("/fund/supportList")
    Flowable<ZcouComment> zcouCommentList(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/fund/reply")
    Flowable<BaseModel> replayZcouComment(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("fund/list")
    Flowable<ZcouList> getZcouPostList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("fund/innerList")
    Flowable<ZcouList> getZcouMyList(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/fund/support/list")
    Flowable<ZcouSupport> getZcouBuyList(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * getBlackList and cancelBlack both use root-anchored paths under /user/accounts.
     */
    @FormUrlEncoded
    @POST("/user/accounts/getBlackList")
    Flowable<BlackList> getBlackList(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/user/accounts/removeBlack")
    Flowable<BaseModel> cancelBlack(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/partner/myTeamListLim")
    Flowable<Team> myTeamList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Reads service comments with no token, so the target is chosen by map alone.
     */
    @FormUrlEncoded
    @POST("identity/getCommentListLim")
    Flowable<SkillComment> skillCommentList(@FieldMap Map<String, String> map);

    /**
     * A single file part with no text fields; the part's own headers carry its form name.
     */
    @Multipart
    @POST("video/uploadVideo")
    Flowable<BaseModel> upLoadVideo(@Header("token") String token, @Part MultipartBody.Part file);

    /**
     * Text fields come first as PartMap parts, then face, front and back in that order. Each of
     * the three parts must be built with its own form name, since the annotations give none, and
     * Retrofit skips any of them that is null.
     */
    @Multipart
    @POST("user/accounts/verifySubmit")
    Flowable<RealCheck> realVerify(@Header("token") String token, @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part face, @Part MultipartBody.Part front, @Part MultipartBody.Part back);

    /**
     * Shares the RealCheck reply model with realVerify but sends one file part. realCheck below
     * reads a RealCheck back with a token-only GET.
     */
    @Multipart
    @POST("user/accounts/verifySubmitEnterprise")
    Flowable<RealCheck> enterpriseVerify(@Header("token") String token, @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part businessLicenseFile);

    @FormUrlEncoded
    @POST("user/accounts/payVip")
    Flowable<BaseModel> vipBuy(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * The reply is parsed as Finace, which declares no fields beyond BaseModel, so no list from
     * the reply body is reachable through a getter here.
     */
    @FormUrlEncoded
    @POST("/accounts/myself/capitalConsumption")
    Flowable<Finace> getFinanceList(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("goods/consignee/delAddress")
    Flowable<BaseModel> deleteAddress(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("goods/consignee/setDefault")
    Flowable<BaseModel> setDefualtAddress(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/goods/consignee/updAddress")
    Flowable<BaseModel> modifyAddress(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/article/list")
    Flowable<Article> getZhaoList(@FieldMap Map<String, String> params);

    /**
     * A POST with neither a form nor a multipart annotation and no body parameter, so Retrofit
     * sends an empty body with only the token header. myInfo below works the same way.
     */
    @POST("accounts/myself/capital")
    Flowable<FinanceMsg> getFinanceMsg(@Header("token") String token);

    @GET("user/accounts/getVerify")
    Flowable<RealCheck> realCheck(@Header("token") String token);

    /**
     * The payment calls (toAlipay, smPay, aliPayVerify, weixinPay, aliPay, weixinVerify) each post
     * the token plus a form. The prepay calls return AliPay or WeixinPay, the two verification
     * calls return PayVerify, and the rest return BaseModel.
     */
    @FormUrlEncoded
    @POST("accounts/alipay/withdrawDeposit")
    Flowable<BaseModel> toAlipay(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/accounts/myself/payway")
    Flowable<BaseModel> smPay(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/accounts/alipay/alipayVerification")
    Flowable<PayVerify> aliPayVerify(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("accounts/wxpay/prepay")
    Flowable<WeixinPay> weixinPay(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("accounts/alipay/prepay")
    Flowable<AliPay> aliPay(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("accounts/wxpay/notify")
    Flowable<PayVerify> weixinVerify(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("mate/updateMateStatus")
    Flowable<BaseModel> modifyLove(@Header("token") String token, @FieldMap Map<String, String> params);

    @POST("/user/accounts/myProfile")
    Flowable<Info> myInfo(@Header("token") String token);

    @FormUrlEncoded
    @POST("/user/accounts/choose/identity")
    Flowable<Info> roleSelect(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/user/accounts/identityByUserIdentityId")
    Flowable<RoleMsg> roleMsg(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Lawyer and doctor categories come from separate token-free GETs that share the SkillCategory
     * model. Adding goes through addLawyerCategory or addDoctorCategory, while deleteCategory and
     * queryCategory each have a single path.
     */
    @GET("/lawyer/category/list")
    Flowable<SkillCategory> getLawyerCategory();

    @GET("/doctor/category/list")
    Flowable<SkillCategory> getDoctorCategory();

    @FormUrlEncoded
    @POST("/user/accounts/add/doctor/category")
    Flowable<BaseModel> addDoctorCategory(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/user/accounts/add/lawyer/category")
    Flowable<BaseModel> addLawyerCategory(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/accounts/del/identity/category")
    Flowable<BaseModel> deleteCategory(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/user/accounts/query/userIdentityCategory")
    Flowable<SkillCategoryQuery> queryCategory(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/accounts/idendityWithSkillEdit")
    Flowable<BaseModel> skillEdt(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("moments/del")
    Flowable<BaseModel> deleteDynamic(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/consultation/cancel")
    Flowable<BaseModel> deleteAsk(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * addCompany, deleteCompany and updatePosition parse their replies as Info instead of
     * BaseModel.
     */
    @FormUrlEncoded
    @POST("user/accounts/add/company")
    Flowable<Info> addCompany(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/accounts/del/company")
    Flowable<Info> deleteCompany(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/setLongitudeAndLatitude")
    Flowable<Info> updatePosition(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("goods/del")
    Flowable<BaseModel> deleteGoods(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * GET with the token only; the InviteRecord reply carries its list without a Pagination.
     */
    @GET("invitation/getInvitationRecordsByYid")
    Flowable<InviteRecord> inviteRecord(@Header("token") String token);

    /**
     * Work and education records each have separate create, update and delete calls, all under
     * app/ and all returning BaseModel. showOut and workVerifyDetail also post work forms, and
     * workVerifyDetail parses into WorkDetail.
     */
    @FormUrlEncoded
    @POST("app/workExperience/create")
    Flowable<BaseModel> addWork(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/educationExperience/create")
    Flowable<BaseModel> addEdu(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/educationExperience/update")
    Flowable<BaseModel> updateEdu(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/educationExperience/delete")
    Flowable<BaseModel> deleteEdu(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/workExperience/update")
    Flowable<BaseModel> updateWork(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/workExperience/delete")
    Flowable<BaseModel> deleteWork(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/accounts/trUserIdentityEditServer")
    Flowable<BaseModel> setService(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * A single file part, like upLoadVideo, but its reply is parsed as Audio rather than
     * BaseModel.
     */
    @Multipart
    @POST("audio/upload")
    Flowable<Audio> upLoadAudio(@Header("token") String token, @Part MultipartBody.Part file);

    @GET("user/accounts/queryTrVipMoneyAll")
    Flowable<VipPackage> getVipPackage();

    @FormUrlEncoded
    @POST("user/accounts/like")
    Flowable<BaseModel> focus(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("video/delVideo")
    Flowable<BaseModel> deleteVideo(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/workExperience/updateShow")
    Flowable<BaseModel> showOut(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/workExperience/getById")
    Flowable<WorkDetail> workVerifyDetail(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Text fields go as PartMap parts followed by one file part. workVerifyResult then reads a
     * WorkVerifyResult back from its own path.
     */
    @Multipart
    @POST("user/accounts/workVerifySubmit")
    Flowable<BaseModel> workVerify(@Header("token") String token, @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("user/accounts/getWorkVerifyByWorkId")
    Flowable<WorkVerifyResult> workVerifyResult(@Header("token") String token, @FieldMap Map<String, String> params);

    @GET("queryTrOptionsAll")
    Flowable<LoveOption> getLoveOption();

    /**
     * In account binding, unBindAccount, bindAccount, bindList and modifyPhone parse into Bind,
     * bindPhone parses into Info, and bindCode into BaseModel.
     */
    @FormUrlEncoded
    @POST("user/accounts/unbindOpenUser")
    Flowable<Bind> unBindAccount(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/accounts/bindOpenUser")
    Flowable<Bind> bindAccount(@Header("token") String token, @FieldMap Map<String, String> params);

    @GET("user/accounts/getOpenUser")
    Flowable<Bind> bindList(@Header("token") String token);

    @FormUrlEncoded
    @POST("msg/changePNumber")
    Flowable<BaseModel> bindCode(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/accounts/bindPNumber")
    Flowable<Info> bindPhone(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/accounts/changeNewPNumber")
    Flowable<Bind> modifyPhone(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * modifyPwdCode posts to a msg/ path and modifyPwd to user/accounts. Both take the token plus
     * a form and return BaseModel.
     */
    @FormUrlEncoded
    @POST("user/accounts/codeChangePassword")
    Flowable<BaseModel> modifyPwd(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("msg/sendResetPwdMsg")
    Flowable<BaseModel> modifyPwdCode(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * daySign and mibiRule are token-only GETs that parse into the same MibiRule model.
     */
    @GET("user/coin/signUserCoin")
    Flowable<MibiRule> daySign(@Header("token") String token);

    @GET("user/coin/getMyCoinInfo")
    Flowable<MibiRule> mibiRule(@Header("token") String token);
}
