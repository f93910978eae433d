/*
 * Declares the HTTP calls behind the blend pages, and Retrofit builds the implementation at
 * runtime from these annotations. In each form-encoded POST, every map entry becomes one form
 * field, and the token header is added only where a method declares it. Every call returns a
 * Flowable that carries one decoded reply, either a plain BaseModel or a model class. With the
 * RxJava adapter, nothing is sent until that Flowable is subscribed. Paths that start with a slash
 * resolve from the host root, and the others resolve from the base URL's own path.
 */
package com.evvemex.smdroid.components.blend.net;

import com.evvemex.smdroid.components.blend.model.Active;
import com.evvemex.smdroid.components.blend.model.ActiveDetail;
import com.evvemex.smdroid.components.blend.model.AdviceComment;
import com.evvemex.smdroid.components.blend.model.AdviceDetail;
import com.evvemex.smdroid.components.blend.model.AliPay;
import com.evvemex.smdroid.components.blend.model.Answer;
import com.evvemex.smdroid.components.blend.model.Article;
import com.evvemex.smdroid.components.blend.model.Ask;
import com.evvemex.smdroid.components.blend.model.AskDetail;
import com.evvemex.smdroid.components.blend.model.AskLaw;
import com.evvemex.smdroid.components.blend.model.AssoPerson;
import com.evvemex.smdroid.components.blend.model.Association;
import com.evvemex.smdroid.components.blend.model.CommerceMsg;
import com.evvemex.smdroid.components.blend.model.CommercePeopleList;
import com.evvemex.smdroid.components.blend.model.Goods;
import com.evvemex.smdroid.components.blend.model.GoodsDetail;
import com.evvemex.smdroid.components.blend.model.LabelList;
import com.evvemex.smdroid.components.blend.model.Love;
import com.evvemex.smdroid.components.blend.model.Noti;
import com.evvemex.smdroid.components.blend.model.PayVerify;
import com.evvemex.smdroid.components.blend.model.Person;
import com.evvemex.smdroid.components.blend.model.PersonFilter;
import com.evvemex.smdroid.components.blend.model.PersonInfo;
import com.evvemex.smdroid.components.blend.model.PrivateBean;
import com.evvemex.smdroid.components.blend.model.PrivateGroup;
import com.evvemex.smdroid.components.blend.model.PubNum;
import com.evvemex.smdroid.components.blend.model.ReplayAskDel;
import com.evvemex.smdroid.components.blend.model.SeeCount;
import com.evvemex.smdroid.components.blend.model.SmPay;
import com.evvemex.smdroid.components.blend.model.SomeoneLove;
import com.evvemex.smdroid.components.blend.model.SpecialArticle;
import com.evvemex.smdroid.components.blend.model.SpecialArticleDetail;
import com.evvemex.smdroid.components.blend.model.TissuesLabel;
import com.evvemex.smdroid.components.blend.model.WeixinPay;
import com.evvemex.smdroid.components.blend.model.ZcouDetail;
import com.evvemex.smdroid.components.blend.model.ZcouList;
import com.evvemex.smdroid.components.blend.model.ZhaoCatagory;
import com.evvemex.smdroid.components.home.model.ArticleComments;
import com.evvemex.smdroid.components.home.model.ArticleDetail;
import com.evvemex.smdroid.components.home.model.Dynamic;
import com.evvemex.smdroid.components.home.model.SpecialArticleComments;
import com.evvemex.smdroid.components.home.model.SysMsg;
import com.evvemex.smdroid.components.improve.model.UserList;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.components.main.model.AskType;
import com.evvemex.smdroid.components.main.model.GoodsType;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.components.my.model.Friends;
import com.evvemex.smdroid.components.my.model.Mate;
import com.evvemex.smdroid.components.my.model.Region;
import com.evvemex.smdroid.components.my.model.SkillCategory;
import com.evvemex.smdroid.net.BaseModel;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit service for the blend screens (PBlend): people, associations, asks, articles, goods and
 * the rest of the legacy pages. Each call sends the user token in the header where the presenter
 * passes one.
 */
public interface ApiBlend {

    /**
     * Retrofit rejects a null map, a null key or a null value with IllegalArgumentException before
     * sending, here and in every other FieldMap call, so callers leave empty parameters out
     * instead of putting null.
     */
    @FormUrlEncoded
    @POST("moments/momentSYouListLim")
    Flowable<Dynamic> getOtherDynamicList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Token-less overload of the method below. Both post to the same path and decode into
     * Association.
     */
    @FormUrlEncoded
    @POST("/tissues/list")
    Flowable<Association> getAssociationList(@FieldMap Map<String, String> map);

    /**
     * A null token is accepted, because Retrofit omits a header whose value is null, so passing
     * null makes this request match the overload above.
     */
    @FormUrlEncoded
    @POST("/tissues/list")
    Flowable<Association> getAssociationList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * The recommend list shares the Association reply type with the plain list, so the same
     * handling reads both.
     */
    @FormUrlEncoded
    @POST("/tissues/recommend/recommendList")
    Flowable<Association> getAssociationPush(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * A parameterless GET that sends no token; its reply is an unpaged list.
     */
    @GET("articleTypeList")
    Flowable<ZhaoCatagory> getZhaoCatagory();

    /**
     * getPersonList, getDoctorList and getLawyerList all decode into Person, while getSrList uses
     * UserList from another package.
     */
    @FormUrlEncoded
    @POST("user/getSMaiListLim")
    Flowable<Person> getPersonList(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/getBusinessListLim")
    Flowable<UserList> getSrList(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/doctor/list")
    Flowable<Person> getDoctorList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * This path has a leading slash and the doctor path does not, so under a base URL that has a
     * path of its own, the two resolve under different roots.
     */
    @FormUrlEncoded
    @POST("/user/lawyer/list")
    Flowable<Person> getLawyerList(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/tissues/detail")
    Flowable<CommerceMsg> getAssociationMsg(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Member list of one association; the reply type is CommercePeopleList, not the AssoPerson
     * used by getAssoPersonList.
     */
    @FormUrlEncoded
    @POST("tissues/personList")
    Flowable<CommercePeopleList> getMenber(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * This GET and the next two take no parameters and no token, and each fetches selection or
     * label data.
     */
    @GET("user/getSMaiSelection")
    Flowable<PersonFilter> getPersonFilter();

    @GET("tissues/label")
    Flowable<TissuesLabel> getTissuesLabel();

    @GET("user/label/list/skillAndNotSkill")
    Flowable<LabelList> getLabelList();

    /**
     * The profile and newProfile paths decode into different classes, PersonInfo and Info.
     */
    @FormUrlEncoded
    @POST("user/accounts/profile")
    Flowable<PersonInfo> getPersonInfo(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/accounts/newProfile")
    Flowable<Info> getSomeoneInfo(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * The notice list is read without a token, but posting and deleting notices need one.
     */
    @FormUrlEncoded
    @POST("tissueNotices/list")
    Flowable<Noti> getAssoNotiList(@FieldMap Map<String, String> map);

    /**
     * Write calls such as this one return plain BaseModel, so the reply carries only the fields
     * BaseModel defines.
     */
    @FormUrlEncoded
    @POST("prePay/addInvite")
    Flowable<BaseModel> invite(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Delete, add and update of a private group share the same token-plus-map shape and the
     * BaseModel reply.
     */
    @FormUrlEncoded
    @POST("tissueGroup/del")
    Flowable<BaseModel> deletePrivateGroup(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("tissueGroup/add")
    Flowable<BaseModel> addPrivateGroup(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("tissueGroup/update")
    Flowable<BaseModel> modifyPrivateGroup(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("tissues/removeTissue")
    Flowable<BaseModel> removeAssoMember(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Reading groups and their members needs no token here, while changing them does.
     */
    @FormUrlEncoded
    @POST("tissueGroup/list")
    Flowable<PrivateGroup> getPrivateGroupList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("tissueGroup/personList")
    Flowable<AssoPerson> getPrivateMemberList(@FieldMap Map<String, String> map);

    /**
     * Leaving, assignMent and joining an association all return BaseModel.
     */
    @FormUrlEncoded
    @POST("tissues/exitTissue")
    Flowable<BaseModel> exitAsso(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("tissues/assignMent")
    Flowable<BaseModel> goodbyeAsso(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("tissues/joinTissue")
    Flowable<BaseModel> joinAsso(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("msg/tissueship/prePay")
    Flowable<BaseModel> sendJoinMsg(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Both moment lists, for an association and for a private group, go out without a token and
     * decode into the shared Dynamic type.
     */
    @FormUrlEncoded
    @POST("tissues_moments/tissue/list")
    Flowable<Dynamic> getAssoDynamicList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("tissues_moments/group/list")
    Flowable<Dynamic> getAssoPrivateDynamicList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("moments/momentLike")
    Flowable<BaseModel> dynamicPrise(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("msg/friendship/prePay")
    Flowable<BaseModel> sendAddFriend(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("tissues/setLabel")
    Flowable<BaseModel> setTag(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Token-less list that decodes into Love.
     */
    @FormUrlEncoded
    @POST("user/getSLianListLim")
    Flowable<Love> getLoveList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("tissueNotices/post")
    Flowable<BaseModel> postNoti(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("tissueNotices/del")
    Flowable<BaseModel> deleteNoti(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("tissues/tissuePersonList")
    Flowable<AssoPerson> getAssoPersonList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("tissueGroup/removePerson")
    Flowable<BaseModel> removePrivatePerson(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Same path as someoneLove, but written with a leading slash and decoded into Mate. The two
     * resolve to the same URL only when the base URL has no path.
     */
    @FormUrlEncoded
    @POST("/mate/getMateSelectionByUserId")
    Flowable<Mate> getMate(@FieldMap Map<String, String> map);

    /**
     * The map parameter is named params here, but it plays the same role as map elsewhere.
     */
    @FormUrlEncoded
    @POST("msg/tissueGroupShip/prePay")
    Flowable<BaseModel> privateInvite(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * For asks, funds, goods, news and activities, the plain list is token-less and the recommend
     * list takes the token. For articles, both take it.
     */
    @FormUrlEncoded
    @POST("consultation/list")
    Flowable<Ask> getAskList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/consultation/recommend/recommendList")
    Flowable<Ask> getAskPush(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Answer list and detail both need the token.
     */
    @FormUrlEncoded
    @POST("consultation/answerList")
    Flowable<Answer> getAskAnswerList(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("consultation/detail")
    Flowable<AskDetail> getAskDeatil(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Returns only BaseModel, so the caller reloads the answers if it needs to see the change.
     */
    @FormUrlEncoded
    @POST("consultation/AdoptAnswer")
    Flowable<BaseModel> agreeAsk(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * Decodes into ZcouList, whose result holds one page of entries and its Pagination.
     */
    @FormUrlEncoded
    @POST("fund/list")
    Flowable<ZcouList> getZcouList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/fund/recommend/recommendList")
    Flowable<ZcouList> getZcouPush(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * The by-user goods list needs the token, unlike getGoodsList below.
     */
    @FormUrlEncoded
    @POST("goods/getGoodsListLimByUserId")
    Flowable<Goods> getSomeGoodsList(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("goods/getGoodsListLim")
    Flowable<Goods> getGoodsList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/goods/recommend/goodsListLim")
    Flowable<Goods> getGoodsPush(@Header("token") String token, @FieldMap Map<String, String> params);

    /**
     * The goods detail is fetched without a token.
     */
    @FormUrlEncoded
    @POST("goods/getGoodsInfo")
    Flowable<GoodsDetail> getGoodsDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("goods/purchase")
    Flowable<BaseModel> buy(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("avenues/list")
    Flowable<Article> getArticleList(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/avenues/recommend/recommendList")
    Flowable<Article> getArticlePush(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Decodes into Article, the same type as the avenues list, although it posts to a different
     * path.
     */
    @FormUrlEncoded
    @POST("/article/list")
    Flowable<Article> getZhaoList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Article and bleachery details decode into separate classes, ArticleDetail and
     * SpecialArticleDetail.
     */
    @FormUrlEncoded
    @POST("avenues/detail")
    Flowable<ArticleDetail> getArticleDetail(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("bleachery/detail")
    Flowable<SpecialArticleDetail> getBleacheryDetail(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * All four comment lists are token-less. Three of them decode into ArticleComments, and only
     * the bleachery list uses SpecialArticleComments.
     */
    @FormUrlEncoded
    @POST("/avenues/commentList")
    Flowable<ArticleComments> getArticleCommentList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("bleachery/commentList")
    Flowable<SpecialArticleComments> getBleacheryCommentList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/article/commentList")
    Flowable<ArticleComments> getZhaoCommentList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/news/commentList")
    Flowable<ArticleComments> getRevealCommentList(@FieldMap Map<String, String> map);

    /**
     * Commenting and praising need the token and return only BaseModel.
     */
    @FormUrlEncoded
    @POST("avenues/comment")
    Flowable<BaseModel> articleComment(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/bleachery/comment")
    Flowable<BaseModel> bleaComment(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("avenues/praise")
    Flowable<BaseModel> articlePraise(@Header("token") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("news/list")
    Flowable<Article> getRevealList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/news/recommend/recommendList")
    Flowable<Article> getRevealPush(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * The fund detail is read without a token.
     */
    @FormUrlEncoded
    @POST("fund/detail")
    Flowable<ZcouDetail> getZcouDetail(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("activity/getActivityListLim")
    Flowable<Active> getActiveList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/activity/recommend/activityListLim")
    Flowable<Active> getActivePush(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * The activity detail and signUp both need the token.
     */
    @FormUrlEncoded
    @POST("activity/getActivityDetail")
    Flowable<ActiveDetail> getActiveDetail(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("activity/signUp")
    Flowable<BaseModel> activeEnroll(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Fund support posts with the token and gets back only BaseModel.
     */
    @FormUrlEncoded
    @POST("fund/support")
    Flowable<BaseModel> zcouBuy(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Posts to the same path as getMate, without the leading slash, and decodes into SomeoneLove
     * instead.
     */
    @FormUrlEncoded
    @POST("mate/getMateSelectionByUserId")
    Flowable<SomeoneLove> someoneLove(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/user/accounts/pullBlack")
    Flowable<BaseModel> byebye(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * The two prepay calls differ only in their provider path segment and reply type.
     */
    @FormUrlEncoded
    @POST("accounts/wxpay/prepay")
    Flowable<WeixinPay> weixinPay(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("accounts/alipay/prepay")
    Flowable<AliPay> aliPay(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Paired with cancelFocus below; both post the same shape and return BaseModel.
     */
    @FormUrlEncoded
    @POST("user/accounts/like")
    Flowable<BaseModel> focus(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/accounts/cancelLike")
    Flowable<BaseModel> cancelFocus(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Parameterless GETs that send no token.
     */
    @GET("consultation/consultationTypeList")
    Flowable<AskType> getAskType();

    @GET("/user/region/list")
    Flowable<Region> getRegion();

    /**
     * Token-less; the category list decodes into GoodsType.
     */
    @FormUrlEncoded
    @POST("goods/getGoodsCategoryListLim")
    Flowable<GoodsType> goodsType(@FieldMap Map<String, String> map);

    /**
     * Not form-encoded and takes no fields, so Retrofit sends an empty body and only the token
     * header goes with the request.
     */
    @POST("accounts/myself/capital")
    Flowable<FinanceMsg> getFinanceMsg(@Header("token") String token);

    @FormUrlEncoded
    @POST("/accounts/myself/payway")
    Flowable<SmPay> smPay(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * aliPayVerify and weixinVerify both decode into PayVerify; only this path starts with a
     * slash.
     */
    @FormUrlEncoded
    @POST("/accounts/alipay/alipayVerification")
    Flowable<PayVerify> aliPayVerify(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("accounts/wxpay/notify")
    Flowable<PayVerify> weixinVerify(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Reading a private group's detail and joining it both need the token.
     */
    @FormUrlEncoded
    @POST("tissueGroup/detail")
    Flowable<PrivateBean> queryPrivate(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/tissueGroup/joinGroup")
    Flowable<BaseModel> joinPrivate(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Four list calls, for legal and doctor advice, own or all, share AskLaw as their reply type.
     */
    @FormUrlEncoded
    @POST("/advice/legal/list")
    Flowable<AskLaw> askLawList(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("advice/my/legal/list")
    Flowable<AskLaw> myAskLawList(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("advice/doctor/list")
    Flowable<AskLaw> askDoctorList(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/advice/my/doctor/list")
    Flowable<AskLaw> myAskDoctorList(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * The detail needs the token, while its comment list below is fetched without one.
     */
    @FormUrlEncoded
    @POST("/advice/detail")
    Flowable<AdviceDetail> adviceDetail(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("advice/common/list")
    Flowable<AdviceComment> adviceComment(@FieldMap Map<String, String> map);

    /**
     * Posting and replying, for both the legal and the doctor side, return BaseModel.
     */
    @FormUrlEncoded
    @POST("/advice/legal/post")
    Flowable<BaseModel> postLegal(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("advice/doctor/post")
    Flowable<BaseModel> postDoctor(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("advice/legal/reply")
    Flowable<BaseModel> replayLegal(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/advice/doctor/reply")
    Flowable<BaseModel> replayDoctor(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * The lawyer and doctor bleachery lists both decode into SpecialArticle.
     */
    @FormUrlEncoded
    @POST("/bleachery/lawyer/list")
    Flowable<SpecialArticle> bleachery(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("bleachery/doctor/list")
    Flowable<SpecialArticle> bleacheryDoctor(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * The two category GETs share SkillCategory and send no token.
     */
    @GET("/lawyer/category/list")
    Flowable<SkillCategory> getLawyerCategory();

    @GET("/doctor/category/list")
    Flowable<SkillCategory> getDoctorCategory();

    /**
     * Likes on advice answers and on bleachery items both need the token.
     */
    @FormUrlEncoded
    @POST("advice/answer/like")
    Flowable<BaseModel> asPrise(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("bleachery/praise")
    Flowable<BaseModel> spPrise(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * The forward calls send no token, so nothing in the request header identifies the user.
     */
    @FormUrlEncoded
    @POST("news/forward")
    Flowable<BaseModel> shareNewsDynamic(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("bleachery/forward")
    Flowable<BaseModel> shareSpa(@FieldMap Map<String, String> map);

    /**
     * Decodes into ReplayAskDel and needs the token.
     */
    @FormUrlEncoded
    @POST("consultation/answerDetail")
    Flowable<ReplayAskDel> getReplayAskDel(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/accounts/getInformationBySeeNum")
    Flowable<SeeCount> seeCount(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Follow and fan lists of another user share the Friends type.
     */
    @FormUrlEncoded
    @POST("user/accounts/getOtherFriendsList")
    Flowable<Friends> someoneFocus(@Header("token") String token, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/accounts/getOtherFansList")
    Flowable<Friends> someoneFans(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Token-less count query that decodes into PubNum.
     */
    @FormUrlEncoded
    @POST("user/accounts/getAllCounts")
    Flowable<PubNum> pubNum(@FieldMap Map<String, String> map);

    /**
     * Token-less notice list that decodes into SysMsg.
     */
    @FormUrlEncoded
    @POST("indexnotice/getTrNoticeListByType")
    Flowable<SysMsg> getSysMsg(@FieldMap Map<String, String> map);
}
