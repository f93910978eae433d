/*
 * Declares the Retrofit service contract the app uses to reach its backend for posts, articles,
 * circles, reports, meetings, the shop, cart, orders, payments and file uploads. Retrofit builds
 * the implementation at runtime from the annotations, and each method becomes one HTTP call. Most
 * are form-encoded POSTs whose fields come from the caller's String-to-String map, with the
 * session sent in a "token" request header. Every method returns an RxJava Flowable, so nothing is
 * sent until a subscriber attaches, and the registered converter turns the response body into the
 * named model type. Paths that begin with "/" resolve from the host root of the base URL, and the
 * others resolve under the base URL's path, so the two forms reach different URLs whenever the
 * base URL has a path. Two string constants let an annotation refer to a path by name.
 */
package com.evvemex.smdroid.components.improve.present;

import com.evvemex.smdroid.components.blend.model.AliPay;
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
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.StringModel;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * 自定义接口
 */
public interface ApiImprove {


    String SET_BLACK = "user/accounts/setBlack";
    String STORE_ACCOUNT = "goods/productOrder/storeSettledIncomeQuery";


    //动态列表(全平台)
    @FormUrlEncoded
    @POST("trends/getQueryOutCircle")
    Flowable<DynamicMultipleList> dynamicAllList(@Header("token") String token , @FieldMap Map<String,String> map);
    //动态详情
    @FormUrlEncoded
    @POST("trends/getById")
    Flowable<DynamicMultipleDetail> dynamicDetail(@Header("token") String token , @FieldMap Map<String,String> map);
    //圈内动态列表
    @FormUrlEncoded
    @POST("trends/circleInQuery")
    Flowable<DynamicMultipleList> dynamicListCircle(@Header("token") String token , @FieldMap Map<String,String> map);
    //圈子置顶列表
    @FormUrlEncoded
    @POST("trendsAd/circleTopTrendsList")
    Flowable<DynamicCircleTop> dynamicTopListCircle(@Header("token") String token , @FieldMap Map<String,String> map);



    //内推动态
    @FormUrlEncoded
    @POST("trends/innerCircleInQuery")
    Flowable<DynamicMultipleList> innerCircleDynamic(@Header("token") String token , @FieldMap Map<String,String> map);



    //圈子广告列表
    @FormUrlEncoded
    @POST("circleAdvertisement/selectList")
    Flowable<AdverBannerList> adverBanner(@Header("token") String token , @FieldMap Map<String,String> map);
    //圈子广告条列表
    @FormUrlEncoded
    @POST("circleAdvertisement/circleQuery")
    Flowable<AdverList> adverList(@Header("token") String token , @FieldMap Map<String,String> map);
    //删除圈子广告
    @FormUrlEncoded
    @POST("circleAdvertisement/deleteById")
    Flowable<BaseModel> adverDelete(@Header("token") String token , @FieldMap Map<String,String> map);
    //广告详情
    @FormUrlEncoded
    @POST("/circleAdvertisement/getById")
    Flowable<AdverDetail> adverDetail(@Header("token") String token , @FieldMap Map<String,String> map);
    //广告修改保存
    @FormUrlEncoded
    @POST("circleAdvertisement/updateById")
    Flowable<AdverDetail> adverUpdate(@Header("token") String token , @FieldMap Map<String,String> map);



    //我的视频列表
    @FormUrlEncoded
    @POST("/userVideo/query")
    Flowable<MyVideoList> myVideo(@Header("token") String token , @FieldMap Map<String,String> map);
    //他人视频列表
    @FormUrlEncoded
    @POST("trends/toUserVideoQuery")
    Flowable<DynamicMultipleList> someoneVideo(@Header("token") String token , @FieldMap Map<String,String> map);
    //添加视频
    @FormUrlEncoded
    @POST("/userVideo/save")
    Flowable<BaseModel> videoAdd(@Header("token") String token , @FieldMap Map<String,String> map);
    //删除视频
    @FormUrlEncoded
    @POST("/userVideo/deleteById")
    Flowable<BaseModel> videoDelete(@Header("token") String token , @FieldMap Map<String,String> map);



    //查看文章评论
    @FormUrlEncoded
    @POST("user/comment/articleCommentQuery")
    Flowable<CommentList> articleCommentList(@Header("token") String token , @FieldMap Map<String,String> map);
    //文章列表
    @FormUrlEncoded
    @POST("shangmiArticle/circleInQuery")
    Flowable<ArticleList> articleInList(@Header("token") String token , @FieldMap Map<String,String> map);
    //圈内全部文章列表
    @FormUrlEncoded
    @POST("shangmiArticle/circleInAllQuery")
    Flowable<ArticleList> circleInAllQuery(@Header("token") String token , @FieldMap Map<String,String> map);
    //他人文章列表
    @FormUrlEncoded
    @POST("shangmiArticle/toUserArticleQuery")
    Flowable<ArticleList> articleSomeoneList(@Header("token") String token , @FieldMap Map<String,String> map);
    //文章详情
    @FormUrlEncoded
    @POST("shangmiArticle/getById")
    Flowable<ArticleDetail> articleDetail(@Header("token") String token , @FieldMap Map<String,String> map);
    //暂存列表
    @FormUrlEncoded
    @POST("shangmiArticle/questionsQuery")
    Flowable<ArticleList> articleTempList(@Header("token") String token , @FieldMap Map<String,String> map);
    //投放列表
    @FormUrlEncoded
    @POST("shangmiArticle/myArticleQuery")
    Flowable<ArticleList> articleListMy(@Header("token") String token , @FieldMap Map<String,String> map);
    //圈外文章列表
    @FormUrlEncoded
    @POST("shangmiArticle/circleOutQuery")
    Flowable<ArticleList> articleOutList(@Header("token") String token , @FieldMap Map<String,String> map);
    //版块内文章列表
    @FormUrlEncoded
    @POST("shangmiArticle/circleInBlock")
    Flowable<ArticleList> articleCircleBlock(@Header("token") String token , @FieldMap Map<String,String> map);
    //文章发文
    @FormUrlEncoded
    @POST("shangmiArticle/createInCircle")
    Flowable<ArticleDetail> pubArticleIn(@Header("token") String token , @FieldMap Map<String,String> map);
    //文章埋点发文
    @FormUrlEncoded
    @POST("shangmiArticle/createInBlock")
    Flowable<ArticleDetail> pubArticleInBlock(@Header("token") String token , @FieldMap Map<String,String> map);
    //圈外发布文章
    @FormUrlEncoded
    @POST("shangmiArticle/createOutCircle")
    Flowable<ArticleDetail> pubArticleOut(@Header("token") String token , @FieldMap Map<String,String> map);
    //暂存已有文章操作
    @FormUrlEncoded
    @POST("shangmiArticle/createQuestions")
    Flowable<BaseModel> pubArticleTemp(@Header("token") String token , @FieldMap Map<String,String> map);
    //删除文章
    @FormUrlEncoded
    @POST("shangmiArticle/deleteById")
    Flowable<BaseModel> articleDelete(@Header("token") String token , @FieldMap Map<String,String> map);
    //修改文章
    @FormUrlEncoded
    @POST("shangmiArticle/updateById")
    Flowable<BaseModel> articleUpdate(@Header("token") String token , @FieldMap Map<String,String> map);
    //转发文章
    @FormUrlEncoded
    @POST("trends/createArticleForward")
    Flowable<CommentResult> articleForward(@Header("token") String token , @FieldMap Map<String,String> map);
    //点赞文章
    @FormUrlEncoded
    @POST("trendsZan/changeArticleZan")
    Flowable<ArticleDetail> articlePrise(@Header("token") String token , @FieldMap Map<String,String> map);
    //删除评论
    @FormUrlEncoded
    @POST("user/comment/deleteArticleCommentById")
    Flowable<BaseModel> articleDeleteComment(@Header("token") String token , @FieldMap Map<String,String> map);
    //删除回复
    @FormUrlEncoded
    @POST("user/reply/deleteArticleReply")
    Flowable<BaseModel> articleReplyDelete(@Header("token") String token , @FieldMap Map<String,String> map);
    //文章点赞列表
    @FormUrlEncoded
    @POST("trendsZan/articleQuery")
    Flowable<PriseList> articlePriseList(@Header("token") String token , @FieldMap Map<String,String> map);
    //文章发布评论
    @FormUrlEncoded
    @POST("user/comment/createArticleComment")
    Flowable<CommentResult> articleComment(@Header("token") String token , @FieldMap Map<String,String> map);




    //名号列表
    @FormUrlEncoded
    @POST("businessCircle/myPageList")
    Flowable<MyCircle> myCircle(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Same request shape as myCircle above, but the response is parsed into CircleList rather than
     * MyCircle. CircleList is also the type circleList and circleRecommend return, so one list
     * model serves all three.
     */
    @FormUrlEncoded
    @POST("businessCircle/toUserPageList")
    Flowable<CircleList> circleSomeoneList(@Header("token") String token , @FieldMap Map<String,String> map);
    //圈子列表
    @FormUrlEncoded
    @POST("businessCircle/pageList")
    Flowable<CircleList> circleList(@Header("token") String token , @FieldMap Map<String,String> map);
    //推荐圈子列表
    @FormUrlEncoded
    @POST("businessCircle/pageRecommendList")
    Flowable<CircleList> circleRecommend(@Header("token") String token , @FieldMap Map<String,String> map);
    //创建圈子
    @FormUrlEncoded
    @POST("businessCircle/create")
    Flowable<BaseModel> createCircle(@Header("token") String token , @FieldMap Map<String,String> map);
    //修改
    @FormUrlEncoded
    @POST("/businessCircle/updateById")
    Flowable<CircleDetail> resetCircle(@Header("token") String token , @FieldMap Map<String,String> map);

    //生成二维码
    @FormUrlEncoded
    @POST("mini/getMiniUnlimitedQrCode")
    Flowable<MiniQrCode> getMinQrCode(@Header("token") String token , @FieldMap Map<String,String> map);



    //消息列表
    @FormUrlEncoded
    @POST("user/leaveMessage/myQueryByToUserId")
    Flowable<ConversationList> conversationList(@Header("token") String token , @FieldMap Map<String,String> map);
    //消息列表
    @FormUrlEncoded
    @POST("user/leaveMessage/myQuery")
    Flowable<ConversationList> conversationListMy(@Header("token") String token , @FieldMap Map<String,String> map);
    //发送消息
    @FormUrlEncoded
    @POST("user/leaveMessage/create")
    Flowable<ConversationResult> sendMsg(@Header("token") String token , @FieldMap Map<String,String> map);
    //消息删除
    @FormUrlEncoded
    @POST("user/leaveMessage/deleteById")
    Flowable<BaseModel> deleteMsg(@Header("token") String token , @FieldMap Map<String,String> map);



    //动态删除
    @FormUrlEncoded
    @POST("trends/deleteById")
    Flowable<BaseModel> dynamicDelete(@Header("token") String token , @FieldMap Map<String,String> map);
    //动态点赞
    @FormUrlEncoded
    @POST("trendsZan/changeTrendsZan")
    Flowable<DynamicMultipleDetail> dynamicPrise(@Header("token") String token , @FieldMap Map<String,String> map);
    //动态转发
    @FormUrlEncoded
    @POST("trends/createTrendsForward")
    Flowable<BaseModel> dynamicForword(@Header("token") String token , @FieldMap Map<String,String> map);
    //发布推屯动态
    @FormUrlEncoded
    @POST("trends/createInCircle")
    Flowable<DynamicMultipleDetail> pubDynamicInCircle(@Header("token") String token , @FieldMap Map<String,String> map);
    //发布站外动态
    @FormUrlEncoded
    @POST("trends/createOutCircle")
    Flowable<DynamicMultipleDetail> pubDynamicOut(@Header("token") String token , @FieldMap Map<String,String> map);
    //发布内推动态
    @FormUrlEncoded
    @POST("trends/createInInnerCircle")
    Flowable<DynamicMultipleDetail> pubDynamicInnerCircle(@Header("token") String token , @FieldMap Map<String,String> map);
    //点赞列表
    @FormUrlEncoded
    @POST("trendsZan/trendsQuery")
    Flowable<PriseList> dynamicPriseList(@Header("token") String token , @FieldMap Map<String,String> map);
    //收到的点赞列表
    @FormUrlEncoded
    @POST("trendsZan/toMyZanQuery")
    Flowable<PriseList> priseList(@Header("token") String token , @FieldMap Map<String,String> map);
    //置顶动态
    @FormUrlEncoded
    @POST("trendsAd/setTop")
    Flowable<BaseModel> dynamicSetTopCircle(@Header("token") String token , @FieldMap Map<String,String> map);
    //动态首页
    @FormUrlEncoded
    @POST("trends/getMyFriendTrendsQuery")
    Flowable<DynamicMultipleList> dynamicHomeFocus(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Shares DynamicMultipleList with dynamicHomeFocus and dynamicHomeNormal. The three calls
     * differ only in path and in the fields the caller puts in the map, so their responses parse
     * through the same model.
     */
    @FormUrlEncoded
    @POST("trends/getSMaiListLim")
    Flowable<DynamicMultipleList> dynamicHomeSm(@Header("token") String token , @FieldMap Map<String,String> map);
    @FormUrlEncoded
    @POST("trends/getNormalListLim")
    Flowable<DynamicMultipleList> dynamicHomeNormal(@Header("token") String token , @FieldMap Map<String,String> map);
    //我的动态列表
    @FormUrlEncoded
    @POST("trends/myQuery")
    Flowable<DynamicMultipleList> dynamicListMy(@Header("token") String token , @FieldMap Map<String,String> map);
    //他人列表
    @FormUrlEncoded
    @POST("trends/toUserTrendsQuery")
    Flowable<DynamicMultipleList> dynamicSomeoneList(@Header("token") String token , @FieldMap Map<String,String> map);
    //圈外动态列表
    @FormUrlEncoded
    @POST("trends/circleOutQuery")
    Flowable<DynamicMultipleList> dynamicList(@Header("token") String token , @FieldMap Map<String,String> map);
    //举报评论
    @FormUrlEncoded
    @POST("user/comment/createReportComment")
    Flowable<CommentResult> commentExplosives(@Header("token") String token , @FieldMap Map<String,String> map);
    //动态评论
    @FormUrlEncoded
    @POST("user/comment/createTrendsComment")
    Flowable<CommentResult> dynamicComment(@Header("token") String token , @FieldMap Map<String,String> map);
    //动态评论删除
    @FormUrlEncoded
    @POST("user/comment/deleteTrendsCommentById")
    Flowable<BaseModel> dynamicCommentDelete(@Header("token") String token , @FieldMap Map<String,String> map);
    //回复删除
    @FormUrlEncoded
    @POST("user/reply/deleteTrendsReply")
    Flowable<BaseModel> dynamicCommentReplyDelete(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Returns the edited post as DynamicMultipleDetail, the same type that dynamicDetail,
     * dynamicPrise and the three pubDynamic methods return, so one model class backs the detail,
     * like, create and update responses.
     */
    @FormUrlEncoded
    @POST("trends/updateById")
    Flowable<DynamicMultipleDetail> dynamicUpdate(@Header("token") String token , @FieldMap Map<String,String> map);
    //获取评论列表
    @FormUrlEncoded
    @POST("user/comment/trendsCommentQuery")
    Flowable<CommentList> dynamicCommentList(@Header("token") String token , @FieldMap Map<String,String> map);



    //全部好友
    @FormUrlEncoded
    @POST("user/getSMaiListLim")
    Flowable<UserList> getPersonList(@Header("token") String token , @FieldMap Map<String,String> map);
    //商务能量榜
    @FormUrlEncoded
    @POST("user/getBusinessListLim")
    Flowable<UserList> getSrList(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Returns UserList, like getPersonList and getSrList. The token header carries whatever value
     * the caller passes, and when that value is null Retrofit leaves the header out of the request
     * instead of failing.
     */
    @FormUrlEncoded
    @POST("user/accounts/getToFriendsList")
    Flowable<UserList> someoneFocus(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Paired with someoneFocus: the same token header, form map and UserList result, differing
     * only in the path segment.
     */
    @FormUrlEncoded
    @POST("user/accounts/getToFansList")
    Flowable<UserList> someoneFans(@Header("token") String token , @FieldMap Map<String,String> map);



    //笔记回复列表
    @FormUrlEncoded
    @POST("user/reply/query")
    Flowable<CommentReplyList> commentReplyList(@Header("token") String token , @FieldMap Map<String,String> map);



    //删除举报
    @FormUrlEncoded
    @POST("shangmiReport/deleteById")
    Flowable<BaseModel> deleteExplosives(@Header("token") String token , @FieldMap Map<String,String> map);
    //发布举报
    @FormUrlEncoded
    @POST("shangmiReport/create")
    Flowable<ExplosiveResult> pubExplosives(@Header("token") String token , @FieldMap Map<String,String> map);
    //点赞列表
    @FormUrlEncoded
    @POST("trendsZan/reportQuery")
    Flowable<PriseList> explosivesPriseList(@Header("token") String token , @FieldMap Map<String,String> map);
    //举报列表
    @FormUrlEncoded
    @POST("shangmiReport/query")
    Flowable<ExplosivesList> explosivesList(@Header("token") String token , @FieldMap Map<String,String> map);
    //我的举报
    @FormUrlEncoded
    @POST("shangmiReport/myQuery")
    Flowable<ExplosivesList> explosivesMyList(@Header("token") String token , @FieldMap Map<String,String> map);
    //举报点赞
    @FormUrlEncoded
    @POST("trendsZan/changeReportZan")
    Flowable<ExplosiveResult> priseExplosives(@Header("token") String token , @FieldMap Map<String,String> map);
    //举报详情
    @FormUrlEncoded
    @POST("shangmiReport/getById")
    Flowable<ExplosiveResult> explosivesDetail(@Header("token") String token , @FieldMap Map<String,String> map);
    //修改举报
    @FormUrlEncoded
    @POST("shangmiReport/updateById")
    Flowable<BaseModel> updateExplosives(@Header("token") String token , @FieldMap Map<String,String> map);
    //举报转发
    @FormUrlEncoded
    @POST("trends/createReportForward")
    Flowable<BaseModel> explosivesForward(@Header("token") String token , @FieldMap Map<String,String> map);
    //举报评论列表
    @FormUrlEncoded
    @POST("user/comment/reportCommentQuery")
    Flowable<CommentList> explosivesComments(@Header("token") String token , @FieldMap Map<String,String> map);
    //删除评论
    @FormUrlEncoded
    @POST("user/comment/deleteReportCommentById")
    Flowable<BaseModel> explosivesCommentDelete(@Header("token") String token , @FieldMap Map<String,String> map);
    //删除回复
    @FormUrlEncoded
    @POST("user/reply/deleteReportReply")
    Flowable<BaseModel> explosivesReplyDelete(@Header("token") String token , @FieldMap Map<String,String> map);



    //笔记评论
    @FormUrlEncoded
    @POST("user/comment/getById")
    Flowable<CommentResult> commentDetail(@Header("token") String token , @FieldMap Map<String,String> map);
    //回复笔记
    @FormUrlEncoded
    @POST("user/reply/createToArticleComment")
    Flowable<ReplyResult> replyArticleComment(@Header("token") String token , @FieldMap Map<String,String> map);
    //回复回复
    @FormUrlEncoded
    @POST("user/reply/createToArticleReply")
    Flowable<ReplyResult> replyArticleReply(@Header("token") String token , @FieldMap Map<String,String> map);
    //回复动态评论
    @FormUrlEncoded
    @POST("user/reply/createToTrendsComment")
    Flowable<ReplyResult> replyDynamicComment(@Header("token") String token , @FieldMap Map<String,String> map);
    //回复动态回复
    @FormUrlEncoded
    @POST("user/reply/createToTrendsReply")
    Flowable<ReplyResult> replyDynamicReply(@Header("token") String token , @FieldMap Map<String,String> map);
    //回复举报评论
    @FormUrlEncoded
    @POST("user/reply/createToReportComment")
    Flowable<ReplyResult> replyExplosivesComment(@Header("token") String token , @FieldMap Map<String,String> map);
    //回复举报回复
    @FormUrlEncoded
    @POST("user/reply/createToReportReply")
    Flowable<ReplyResult> replyExplosivesReply(@Header("token") String token , @FieldMap Map<String,String> map);



    //圈内用户列表
    @FormUrlEncoded
    @POST("businessCircle/circleUserPageList")
    Flowable<CircleMembers> circleMembers(@Header("token") String token , @FieldMap Map<String,String> map);
    //圈子移除用户
    @FormUrlEncoded
    @POST("businessCircle/removeCircleUser")
    Flowable<CircleOpreation> circleRemoveMember(@Header("token") String token , @FieldMap Map<String,String> map);
    //圈子设为管理员
    @FormUrlEncoded
    @POST("businessCircle/setAsAdmin")
    Flowable<CircleOpreation> circleSetAdmin(@Header("token") String token , @FieldMap Map<String,String> map);
    //黑名单
    @FormUrlEncoded
    @POST("businessCircle/circleUserBlackList")
    Flowable<CircleMembers> circleBlackList(@Header("token") String token , @FieldMap Map<String,String> map);
    //踢一个人去黑名单
    @FormUrlEncoded
    @POST("businessCircle/changeCircleBlackList")
    Flowable<CircleOpreation> circleSetBlack(@Header("token") String token , @FieldMap Map<String,String> map);
    //圈子退出
    @FormUrlEncoded
    @POST("businessCircle/quitCircle")
    Flowable<BaseModel> circleExit(@Header("token") String token , @FieldMap Map<String,String> map);
    //设置圈内标签
    @FormUrlEncoded
    @POST("businessCircle/circleUserModifyTag")
    Flowable<CircleOpreation> circleSetTag(@Header("token") String token , @FieldMap Map<String,String> map);


    //我的互动列表
    @FormUrlEncoded
    @POST("user/reply/toMyReplyQuery")
    Flowable<CommentReplyList> msgReplayList(@Header("token") String token , @FieldMap Map<String,String> map);
    //我的打赏列表
    @FormUrlEncoded
    @POST("user/reward/toMyRewardQuery")
    Flowable<RewardList> rewardList(@Header("token") String token , @FieldMap Map<String,String> map);
    //查看我打赏列表
    @FormUrlEncoded
    @POST("user/reward/myRewardQuery")
    Flowable<RewardList> myRewardList(@Header("token") String token , @FieldMap Map<String,String> map);



    //圈子转让
    @FormUrlEncoded
    @POST("businessCircle/setAsManager")
    Flowable<BaseModel> circleGiftOther(@Header("token") String token , @FieldMap Map<String,String> map);



    //创建圈子分类
    @FormUrlEncoded
    @POST("circleTag/create")
    Flowable<BaseModel> circleTagAdd(@Header("token") String token , @FieldMap Map<String,String> map);
    //删除标签
    @FormUrlEncoded
    @POST("circleTag/deleteById")
    Flowable<BaseModel> circleTagDelete(@Header("token") String token , @FieldMap Map<String,String> map);
    //修改标签
    @FormUrlEncoded
    @POST("circleTag/updateById")
    Flowable<CircleTagDetail> circleTagUpdate(@Header("token") String token , @FieldMap Map<String,String> map);
    //标签列表
    @FormUrlEncoded
    @POST("circleTag/selectList")
    Flowable<CircleTagList> circleTagList(@Header("token") String token , @FieldMap Map<String,String> map);


    //投票活动链接
    @FormUrlEncoded
    @POST("/votingActivity/getCircleVoterUrls")
    Flowable<ToolUrl> getToolUrl(@FieldMap Map<String,String> map);
    /**
     * Like getToolUrl and getVoteList, declares no token header, so the request carries only the
     * form fields. The leading "/" makes the path resolve from the host root rather than under the
     * base URL's path.
     */
    @FormUrlEncoded
    @POST("/votingActivity/circleQuery")
    Flowable<VoteList> getVoteCircleList(@FieldMap Map<String,String> map);
    /**
     * Returns the same VoteList as getVoteCircleList. The two calls differ only in path, so either
     * response can feed the same list code.
     */
    @FormUrlEncoded
    @POST("/votingActivity/query")
    Flowable<VoteList> getVoteList(@FieldMap Map<String,String> map);
    //我的报名列表
    @FormUrlEncoded
    @POST("/activityMember/myQuery")
    Flowable<MyVoteList> getMyVoteList(@Header("token") String token , @FieldMap Map<String,String> map);
    //修改报名项目
    @FormUrlEncoded
    @POST("/activityMember/updateById")
    Flowable<BaseModel> voteModifyRegist(@Header("token") String token , @FieldMap Map<String,String> map);



    //删除版块
    @FormUrlEncoded
    @POST("circleBlock/deleteById")
    Flowable<BaseModel> circleBlockDelete(@Header("token") String token , @FieldMap Map<String,String> map);
    //添加版块
    @FormUrlEncoded
    @POST("circleBlock/create")
    Flowable<BaseModel> circleBlockAdd(@Header("token") String token , @FieldMap Map<String,String> map);
    //编辑版块
    @FormUrlEncoded
    @POST("circleBlock/updateById")
    Flowable<BlockResult> circleBlockEdit(@Header("token") String token , @FieldMap Map<String,String> map);


    //默认专栏
    @FormUrlEncoded
    @POST("/tissue/circleInitialModule/saveOrUpdate")
    Flowable<CircleDetail> setColumnDefault(@Header("token") String token , @FieldMap Map<String,String> map);
    //默认频道
    @FormUrlEncoded
    @POST("circleInitialBlock/saveOrUpdate")
    Flowable<CircleDetail> setChanelDefault(@Header("token") String token , @FieldMap Map<String,String> map);
    //频道切换更新
    @FormUrlEncoded
    @POST("circleUserBlock/saveOrUpdate")
    Flowable<CircleDetail> channelUpdate(@Header("token") String token , @FieldMap Map<String,String> map);



    //获取一个云图
    @FormUrlEncoded
    @POST("trPoster/query")
    Flowable<CloudPic> cloudPic(@FieldMap Map<String,String> map);


    //添加圈子广告
    @FormUrlEncoded
    @POST("circleAdvertisement/save")
    Flowable<BaseModel> pubAD(@Header("token") String token , @FieldMap Map<String,String> map);



    //商城详情
    @FormUrlEncoded
    @POST("goods/store/getByCircleId")
    Flowable<StoreInfo> shopInfo(@Header("token") String token , @FieldMap Map<String,String> map);
    //商城信息修改
    @FormUrlEncoded
    @POST("goods/store/updateById")
    Flowable<StoreInfo> updateShopInfo(@Header("token") String token , @FieldMap Map<String,String> map);
    //商城开关
    @FormUrlEncoded
    @POST("goods/store/changeEnabled")
    Flowable<StoreInfo> storeOpen(@Header("token") String token , @FieldMap Map<String,String> map);



    //文字通告列表
    @FormUrlEncoded
    @POST("indexnotice/getTrNoticeQueryByType")
    Flowable<TextGateList> textGate(@FieldMap Map<String,String> map);


    //添加商品
    @FormUrlEncoded
    @POST("goods/product/createSelfOperatedProduct")
    Flowable<BaseModel> pubGoods(@Header("token") String token , @FieldMap Map<String,String> map);
    //企业信息管理
    @FormUrlEncoded
    @POST("enterpriseInformation/create")
    Flowable<EnterpriseResult> enterpriseAdd(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Lists entries as EnterpriseList, while enterpriseAdd, enterpriseUpdate and enterpriseDel all
     * return the single-item EnterpriseResult.
     */
    @FormUrlEncoded
    @POST("enterpriseInformation/myQuery")
    Flowable<EnterpriseList> enterpriseList(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * The update shares EnterpriseResult with create and delete, so one result type covers all
     * three enterprise writes.
     */
    @FormUrlEncoded
    @POST("enterpriseInformation/updateById")
    Flowable<EnterpriseResult> enterpriseUpdate(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Typed as EnterpriseResult, unlike most delete calls in this interface, which return
     * BaseModel, so the caller parses the fuller result type here.
     */
    @FormUrlEncoded
    @POST("enterpriseInformation/delete")
    Flowable<EnterpriseResult> enterpriseDel(@Header("token") String token , @FieldMap Map<String,String> map);
    //查看词卡列表
    @FormUrlEncoded
    @POST("/user/myProps/myQuery")
    Flowable<PurposeCardResult> purposeCardList(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Uses the same myProps resource as purposeCardList, but on the myList path. It parses into
     * PurposeCardList rather than PurposeCardResult, so the two card queries need different model
     * classes.
     */
    @FormUrlEncoded
    @POST("/user/myProps/myList")
    Flowable<PurposeCardList> purposeCardFilter(@Header("token") String token , @FieldMap Map<String,String> map);
    //词卡筛选
    @FormUrlEncoded
    @POST("/user/setTopProps/selectList")
    Flowable<PurposeItemResult> purposeList(@Header("token") String token , @FieldMap Map<String,String> map);
    //词卡置顶
    @FormUrlEncoded
    @POST("/user/myProps/setTop")
    Flowable<BaseModel> purposeSetTop(@Header("token") String token , @FieldMap Map<String,String> map);



    //查看圈子
    @FormUrlEncoded
    @POST("businessCircle/getById")
    Flowable<CircleDetail> circleDetail(@Header("token") String token , @FieldMap Map<String,String> map);
    //圈子认证
    @FormUrlEncoded
    @POST("circleCert/getByCircleId")
    Flowable<CircleVerifyInfo> circleCertStatus(@Header("token") String token , @FieldMap Map<String,String> map);
    //认证更新
    @FormUrlEncoded
    @POST("circleCert/create")
    Flowable<BaseModel> circleCert(@Header("token") String token , @FieldMap Map<String,String> map);
    //详情
    @FormUrlEncoded
    @POST("user/accounts/newProfile")
    Flowable<Info> getSomeoneInfo(@Header("token") String token , @FieldMap Map<String,String> map);
    //昵称获取
    @GET("/user/accounts/getNickname")
    Flowable<StringModel> getNickname();
    //昵称
    @FormUrlEncoded
    @POST("/user/accounts/setNickname")
    Flowable<UserResult> setNickname(@Header("token") String token ,@FieldMap Map<String,String> map);
    //用户加入某个圈子审核
    @FormUrlEncoded
    @POST("circleUserReview/create")
    Flowable<CircleDetail> joinCircleAudit(@Header("token") String token , @FieldMap Map<String,String> map);
    //用户加入某个圈子无审核
    @FormUrlEncoded
    @POST("circleUserReview/joinCircle")
    Flowable<CircleDetail> joinCircleNoAudit(@Header("token") String token , @FieldMap Map<String,String> map);
    //邀请码校验
    @FormUrlEncoded
    @POST("circleUserReview/checkInviteCode")
    Flowable<BaseModel> joinCodeVerify(@Header("token") String token , @FieldMap Map<String,String> map);
    //待审核数量
    @FormUrlEncoded
    @POST("circleUserReview/getEnterReviewCount")
    Flowable<CircleAuditNumber> circleAuditNumber(@Header("token") String token , @FieldMap Map<String,String> map);


    //广告用户列表
    @FormUrlEncoded
    @POST("circleAdvertisementUser/query")
    Flowable<CustomerList> customers(@Header("token") String token , @FieldMap Map<String,String> map);







    /**
     * Starts the innerCircle group of list, save, getById, deleteById and updateById calls, each
     * with the token header and a form map. Only the detail and update calls return
     * InnerCircleDetail; save and delete are typed as BaseModel.
     */
    @FormUrlEncoded
    @POST("innerCircle/circleQuery")
    Flowable<InnerCircleList> innerCircleList(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Creation is typed as BaseModel rather than InnerCircleDetail, so the response is parsed only
     * as the shared base model.
     */
    @FormUrlEncoded
    @POST("innerCircle/save")
    Flowable<BaseModel> createInnerCircle(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * InnerCircleDetail is also what innerCircleUpdate, innerCircleCheckCode, innerCircleQuit and
     * innerCircleJoin return, so all of these parse the same object.
     */
    @FormUrlEncoded
    @POST("innerCircle/getById")
    Flowable<InnerCircleDetail> innerCircleDetail(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Deletion on the innerCircle resource, typed as BaseModel. innerCircleMemberDel uses the same
     * deleteById segment under innerCircleUser instead.
     */
    @FormUrlEncoded
    @POST("innerCircle/deleteById")
    Flowable<BaseModel> innerCircleDel(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * The update returns InnerCircleDetail, the same shape as innerCircleDetail, so the response
     * can stand in for a fresh detail fetch.
     */
    @FormUrlEncoded
    @POST("innerCircle/updateById")
    Flowable<InnerCircleDetail> innerCircleUpdate(@Header("token") String token , @FieldMap Map<String,String> map);


    /**
     * The batch request is built only from the form map. Because the map is Map<String,String>,
     * each key appears once with one string value, so the caller has to encode several entries
     * into field values the map can hold.
     */
    @FormUrlEncoded
    @POST("innerCircleUser/batchAdd")
    Flowable<BaseModel> innerCirclePeopleAdd(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Members are parsed into InnerPeopleList, which is a different type from the CircleMembers
     * that circleMembers returns for business circles.
     */
    @FormUrlEncoded
    @POST("innerCircleUser/innerCircleQuery")
    Flowable<InnerPeopleList> innerCirclePeople(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Removes through innerCircleUser/deleteById and returns BaseModel. innerCircleDel posts to
     * innerCircle/deleteById, and the two differ only in the resource segment.
     */
    @FormUrlEncoded
    @POST("innerCircleUser/deleteById")
    Flowable<BaseModel> innerCircleMemberDel(@Header("token") String token , @FieldMap Map<String,String> map);

    /**
     * checkJoinCode, quitByInnerCircleId and joinInnerCircle are all typed as InnerCircleDetail,
     * the same model as the detail fetch.
     */
    @FormUrlEncoded
    @POST("innerCircleUser/checkJoinCode")
    Flowable<InnerCircleDetail> innerCircleCheckCode(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Typed like the join and code-check calls, returning InnerCircleDetail rather than BaseModel.
     */
    @FormUrlEncoded
    @POST("innerCircleUser/quitByInnerCircleId")
    Flowable<InnerCircleDetail> innerCircleQuit(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * For comparison, the business-circle joins, joinCircleAudit and joinCircleNoAudit, return
     * CircleDetail rather than this InnerCircleDetail.
     */
    @FormUrlEncoded
    @POST("innerCircleUser/joinInnerCircle")
    Flowable<InnerCircleDetail> innerCircleJoin(@Header("token") String token , @FieldMap Map<String,String> map);




    @Multipart
    @POST("/user/userEnterprise/getEnterpriseInfoByImage")
    Flowable<CompanyLicenseResult> companyParse(@Header("token") String token, @PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);


    /**
     * Declares no token header, so only the form fields are sent. The options come back as
     * ProjectOptionResult.
     */
    @FormUrlEncoded
    @POST("/user/projectPlatform/getOptionsByProjectType")
    Flowable<ProjectOptionResult> businessResType(@FieldMap Map<String,String> map);
    /**
     * Like businessResType and businessResList, sends no token header, while businessCompanyMy on
     * the same userEnterprise resource does send one.
     */
    @FormUrlEncoded
    @POST("/user/userEnterprise/circleQuery")
    Flowable<BusinessCompanyList> businessCompany(@FieldMap Map<String,String> map);
    /**
     * Returns the same BusinessCompanyList type as businessCompany, so both listings parse alike.
     * This one adds the token header.
     */
    @FormUrlEncoded
    @POST("/user/userEnterprise/myQuery")
    Flowable<BusinessCompanyList> businessCompanyMy(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Update and save on userEnterprise both return BaseModel. Only businessCompanyDetail returns
     * the richer BusinessCompanyResult.
     */
    @FormUrlEncoded
    @POST("/user/userEnterprise/updateById")
    Flowable<BaseModel> businessCompanyUpdate(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Save is typed like update. All of its data travels as string form fields, so the caller must
     * convert any numbers or flags to text before putting them in the map.
     */
    @FormUrlEncoded
    @POST("/user/userEnterprise/save")
    Flowable<BaseModel> businessCompanySave(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Detail for a single entry, parsed into BusinessCompanyResult.
     */
    @FormUrlEncoded
    @POST("/user/userEnterprise/getById")
    Flowable<BusinessCompanyResult> businessCompanyDetail(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Delete returns BaseModel, the same as businessResDelete on the projectPlatform resource.
     */
    @FormUrlEncoded
    @POST("/user/userEnterprise/deleteById")
    Flowable<BaseModel> businessCompanyDelete(@Header("token") String token , @FieldMap Map<String,String> map);


    /**
     * The projectPlatform group follows the same pattern as userEnterprise: a list without a token
     * header, a "my" list with one, then save, update, detail and delete. This listing sends no
     * token header.
     */
    @FormUrlEncoded
    @POST("/user/projectPlatform/circleQuery")
    Flowable<BusinessResList> businessResList(@FieldMap Map<String,String> map);
    /**
     * Same BusinessResList type as businessResList, with the token header added.
     */
    @FormUrlEncoded
    @POST("/user/projectPlatform/myQuery")
    Flowable<BusinessResList> businessResMy(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Publishing returns only BaseModel, not the created entry.
     */
    @FormUrlEncoded
    @POST("/user/projectPlatform/save")
    Flowable<BaseModel> businessResPub(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Update returns BaseModel, unlike the detail call on this resource, which returns
     * BusinessResResult.
     */
    @FormUrlEncoded
    @POST("/user/projectPlatform/updateById")
    Flowable<BaseModel> businessResUpdate(@Header("token") String token , @FieldMap Map<String,String> map);
    @FormUrlEncoded
    @POST(" /user/projectPlatform/getById")
    Flowable<BusinessResResult> businessResDetail(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Delete returns BaseModel.
     */
    @FormUrlEncoded
    @POST("/user/projectPlatform/deleteById")
    Flowable<BaseModel> businessResDelete(@Header("token") String token , @FieldMap Map<String,String> map);





    /**
     * Starts the circleNotify group. query returns CircleNoticeList; getById, updateById and
     * selectOne return CircleNoticeDetail; create and deleteById return BaseModel.
     */
    @FormUrlEncoded
    @POST("circleNotify/query")
    Flowable<CircleNoticeList> circleNotice(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Creating a notice returns BaseModel, not the new notice.
     */
    @FormUrlEncoded
    @POST("circleNotify/create")
    Flowable<BaseModel> circlePublishNotice(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Deletion returns BaseModel.
     */
    @FormUrlEncoded
    @POST("circleNotify/deleteById")
    Flowable<BaseModel> circleNoticeDelete(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Typed as CircleNoticeDetail, which it shares with circleNoticeModify and circleNoticeHome.
     */
    @FormUrlEncoded
    @POST("circleNotify/getById")
    Flowable<CircleNoticeDetail> circleNoticeDetail(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Returns the edited notice as CircleNoticeDetail, so the response has the same shape as
     * circleNoticeDetail.
     */
    @FormUrlEncoded
    @POST("circleNotify/updateById")
    Flowable<CircleNoticeDetail> circleNoticeModify(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * selectOne returns a single CircleNoticeDetail rather than the list that circleNotice
     * returns.
     */
    @FormUrlEncoded
    @POST("circleNotify/selectOne")
    Flowable<CircleNoticeDetail> circleNoticeHome(@Header("token") String token , @FieldMap Map<String,String> map);



    /**
     * Starts the liveBroadcast group. This path has no leading "/" while circleLiveMyList's does.
     * When the base URL has a path, for example /api/, this one resolves to
     * /api/liveBroadcast/circleQuery and the other to /liveBroadcast/myQuery.
     */
    @FormUrlEncoded
    @POST("liveBroadcast/circleQuery")
    Flowable<LiveList> circleLiveList(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Returns the same LiveList as circleLiveList. The leading "/" resolves it from the host root.
     */
    @FormUrlEncoded
    @POST("/liveBroadcast/myQuery")
    Flowable<LiveList> circleLiveMyList(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Publishing returns BaseModel.
     */
    @FormUrlEncoded
    @POST("liveBroadcast/save")
    Flowable<BaseModel> circleLivePub(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Update returns BaseModel.
     */
    @FormUrlEncoded
    @POST("liveBroadcast/updateById")
    Flowable<BaseModel> circleLiveUpdate(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Delete returns BaseModel.
     */
    @FormUrlEncoded
    @POST("liveBroadcast/deleteById")
    Flowable<BaseModel> circleLiveDelete(@Header("token") String token , @FieldMap Map<String,String> map);








    /**
     * Posts to user/coin/seeUserInfoUseByCoin and reads only BaseModel from the reply.
     */
    @FormUrlEncoded
    @POST("user/coin/seeUserInfoUseByCoin")
    Flowable<BaseModel> seeInfoMibi(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * The coin log listing is parsed into MibiList.
     */
    @FormUrlEncoded
    @POST("user/coinLog/myQuery")
    Flowable<MibiList> mibiList(@Header("token") String token , @FieldMap Map<String,String> map);
    @FormUrlEncoded
    @POST("goods/store/withdrawalToUserAmount")
    Flowable<BaseModel> money2Sm(@Header("token") String token , @FieldMap Map<String,String> map);



    /**
     * A single save on notInterested that returns only BaseModel.
     */
    @FormUrlEncoded
    @POST("notInterested/save")
    Flowable<BaseModel> notIntrested(@Header("token") String token , @FieldMap Map<String,String> map);




    /**
     * Starts the contactActivity group, where every path begins with "/". getById, updateById and
     * enable return MeetingDetail; circleQuery and query return MeetingList; save and deleteById
     * return BaseModel.
     */
    @FormUrlEncoded
    @POST("/contactActivity/getById")
    Flowable<MeetingDetail> getMeetingDetail(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Returns the same MeetingList as getMeetingAll. The two differ only in the final path
     * segment.
     */
    @FormUrlEncoded
    @POST("/contactActivity/circleQuery")
    Flowable<MeetingList> getMeetingCircle(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Same contract as getMeetingCircle, but on the query path.
     */
    @FormUrlEncoded
    @POST("/contactActivity/query")
    Flowable<MeetingList> getMeetingAll(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Update returns MeetingDetail, so the edited meeting comes back in the same shape as
     * getMeetingDetail.
     */
    @FormUrlEncoded
    @POST("/contactActivity/updateById")
    Flowable<MeetingDetail> updateMeeting(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Publishing returns BaseModel only.
     */
    @FormUrlEncoded
    @POST("/contactActivity/save")
    Flowable<BaseModel> pubMeeting(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Delete returns BaseModel.
     */
    @FormUrlEncoded
    @POST("/contactActivity/deleteById")
    Flowable<BaseModel> deleteMeeting(@Header("token") String token , @FieldMap Map<String,String> map);

    /**
     * Returns MeetingDetail, like the detail and update calls.
     */
    @FormUrlEncoded
    @POST("/contactActivity/enable")
    Flowable<MeetingDetail> enableMeeting(@Header("token") String token , @FieldMap Map<String,String> map);


    /**
     * Has no leading "/", so it resolves under the base URL's path, while the other
     * contactActivityMember paths start at the host root. It returns MeetingRecordsDetail, like
     * meetingMembersDetail.
     */
    @FormUrlEncoded
    @POST("contactActivityMember/confirmSingIn")
    Flowable<MeetingRecordsDetail> meetingSign(@Header("token") String token , @FieldMap Map<String,String> map);


    /**
     * A single member record, parsed into MeetingRecordsDetail.
     */
    @FormUrlEncoded
    @POST("/contactActivityMember/getById")
    Flowable<MeetingRecordsDetail> meetingMembersDetail(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Returns MeetingRecordsList, the same type as myMeetingRecords.
     */
    @FormUrlEncoded
    @POST("/contactActivityMember/activityQuery")
    Flowable<MeetingRecordsList> meetingMembers(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Updates a member record and returns BaseModel.
     */
    @FormUrlEncoded
    @POST("/contactActivityMember/updateById")
    Flowable<BaseModel> updateMeetingJoin(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Shares MeetingRecordsList with meetingMembers, and differs in path only.
     */
    @FormUrlEncoded
    @POST("/contactActivityMember/myQuery")
    Flowable<MeetingRecordsList> myMeetingRecords(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Joining is a save on contactActivityMember that returns BaseModel.
     */
    @FormUrlEncoded
    @POST("/contactActivityMember/save")
    Flowable<BaseModel> joinMeeting(@Header("token") String token , @FieldMap Map<String,String> map);


    /**
     * Reuses ConversationList, the type that conversationList and conversationListMy return, so
     * the same message-list model parses both sources.
     */
    @FormUrlEncoded
    @POST("activitySiteInformation/activityQuery")
    Flowable<ConversationList> meetingChatList(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Sending returns ConversationResult, like sendMsg.
     */
    @FormUrlEncoded
    @POST("activitySiteInformation/save")
    Flowable<ConversationResult> meetingChatSend(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Deletion returns BaseModel.
     */
    @FormUrlEncoded
    @POST("activitySiteInformation/delete")
    Flowable<BaseModel> meetingChatDel(@Header("token") String token , @FieldMap Map<String,String> map);



    /**
     * The activityTrends listing is parsed into MeetingDynamicList.
     */
    @FormUrlEncoded
    @POST("activityTrends/activityQuery")
    Flowable<MeetingDynamicList> meetingDynamicList(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Publishing returns the created MeetingDynamicDetail, unlike most save calls in this
     * interface, which return BaseModel.
     */
    @FormUrlEncoded
    @POST("activityTrends/save")
    Flowable<MeetingDynamicDetail> meetingDynamicPub(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Delete returns BaseModel.
     */
    @FormUrlEncoded
    @POST("activityTrends/delete")
    Flowable<BaseModel> meetingDynamicDel(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * The only activityTrends path with a leading "/", so it resolves from the host root while its
     * siblings resolve under the base URL's path. It returns BaseModel.
     */
    @FormUrlEncoded
    @POST("/activityTrends/changeTop")
    Flowable<BaseModel> meetingDynamicTop(@Header("token") String token , @FieldMap Map<String,String> map);



    /**
     * Creating a product review returns BaseModel.
     */
    @FormUrlEncoded
    @POST("goods/productReview/create")
    Flowable<BaseModel> evaluateGoods(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * GoodsDetail is also what updateGoods, agentGoods and cancelAgent return, so product detail,
     * edit and agent calls share one model.
     */
    @FormUrlEncoded
    @POST("goods/product/getById")
    Flowable<GoodsDetail> goodsDetailSq(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Reviews for a product are parsed into GoodsEvaluateList.
     */
    @FormUrlEncoded
    @POST("goods/productReview/productQuery")
    Flowable<GoodsEvaluateList> goodsEvaluateList(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Returns GoodsList, the type shared by shopUnSaleGoods, shopSaleGoods, outShopGoods,
     * agentMarket and storeAgentGoods, so one list model serves every product listing.
     */
    @FormUrlEncoded
    @POST("goods/product/getPageRecommendQuery")
    Flowable<GoodsList> goodsRecommend(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Same GoodsList contract as shopSaleGoods, on a different path.
     */
    @FormUrlEncoded
    @POST("goods/product/querySkuByStoreId")
    Flowable<GoodsList> shopUnSaleGoods(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Differs from shopUnSaleGoods only in the path segment.
     */
    @FormUrlEncoded
    @POST("goods/product/querySalesByStoreId")
    Flowable<GoodsList> shopSaleGoods(@Header("token") String token , @FieldMap Map<String,String> map);

    /**
     * Another GoodsList listing that uses the token header and the form map.
     */
    @FormUrlEncoded
    @POST("goods/product/queryOutStore")
    Flowable<GoodsList> outShopGoods(@Header("token") String token , @FieldMap Map<String,String> map);



    /**
     * Unfollow and follow both return UserResult, so the caller reads the same model after either
     * call.
     */
    @FormUrlEncoded
    @POST("user/accounts/unFollow")
    Flowable<UserResult> focusCancel(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * The counterpart of focusCancel, with the same contract on the follow path.
     */
    @FormUrlEncoded
    @POST("user/accounts/follow")
    Flowable<UserResult> focusUser(@Header("token") String token , @FieldMap Map<String,String> map);




    //store
    @FormUrlEncoded
    @POST("goods/storeCert/create")
    Flowable<BaseModel> shopCert(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Returns StoreVerifyInfo, while shopCert on the same storeCert resource returns BaseModel
     * only.
     */
    @FormUrlEncoded
    @POST("goods/storeCert/getByStoreId")
    Flowable<StoreVerifyInfo> shopCertStatus(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Product update returns the product as GoodsDetail.
     */
    @FormUrlEncoded
    @POST("goods/product/updateById")
    Flowable<GoodsDetail> updateGoods(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * Returns GroupResult, as carChoose does, so selection by store and by single item parse into
     * one type.
     */
    @FormUrlEncoded
    @POST("goods/cart/setChooseByStore")
    Flowable<GroupResult> carChooseShop(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     * Adding to the cart returns BaseModel, not the updated cart.
     */
    @FormUrlEncoded
    @POST("goods/cart/add")
    Flowable<BaseModel> addCar(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     * A GET with only the token header and no parameters, parsed into CarAll.
     */
    @GET("goods/cart/getTotalMoney")
    Flowable<CarAll> carAll(@Header("token") String token);
    @POST("goods/consignee/getDefault")
    Flowable<AddressDefault> addressDefault(@Header("token") String token);
    /**
     * Another empty-body POST with just the token header. It returns SettlementInfo, while
     * settlementInfo below takes form fields and returns SettlementSingleInfo.
     */
    @POST("goods/cart/checkout")
    Flowable<SettlementInfo> carCheckOut(@Header("token") String token);
    /**
     * Sends form fields and returns SettlementSingleInfo, the single-item counterpart of
     * carCheckOut.
     */
    @FormUrlEncoded
    @POST("goods/productOrder/getOneCartItemInfo")
    Flowable<SettlementSingleInfo> settlementInfo(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     * A GET with the token header only. CarList is also what carSelectAll and carDeleteSelect
     * return, so the cart view can be rebuilt from any of the three.
     */
    @GET("goods/cart/myCart")
    Flowable<CarList> myCar(@Header("token") String token);
    /**
     * Returns GroupResult, like carChooseShop.
     */
    @FormUrlEncoded
    @POST("goods/cart/setChoose")
    Flowable<GroupResult> carChoose(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     * Returns the whole cart as CarList, with the form fields sent in the body.
     */
    @FormUrlEncoded
    @POST("goods/cart/chooseAll")
    Flowable<CarList> carSelectAll(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     * An empty-body POST. The call passes nothing but the token, and the response is the cart as
     * CarList.
     */
    @POST("goods/cart/delete")
    Flowable<CarList> carDeleteSelect(@Header("token") String token);
    /**
     * Changing an item's count returns ChildResult. The new count goes into the map as a string.
     */
    @FormUrlEncoded
    @POST("goods/cart/updateCartItemById")
    Flowable<ChildResult> carModifyGoodsNum(@Header("token") String token, @FieldMap Map<String, String> map);




    /**
     * Returns StoreList, the only StoreList call here.
     */
    @FormUrlEncoded
    @POST("goods/product/queryAgentStores")
    Flowable<StoreList> storeList(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     * Returns GoodsList, like the other product listings.
     */
    @FormUrlEncoded
    @POST("goods/product/queryAgentMarket")
    Flowable<GoodsList> agentMarket(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     * The same GoodsList contract as agentMarket, on the queryAgentStore path.
     */
    @FormUrlEncoded
    @POST("goods/product/queryAgentStore")
    Flowable<GoodsList> storeAgentGoods(@Header("token") String token, @FieldMap Map<String, String> map);




    /**
     * Returns OrderList, which it shares with orderListStore. The two differ only in the path
     * segment.
     */
    @FormUrlEncoded
    @POST("goods/productOrder/myOrders")
    Flowable<OrderList> orderListMy(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     * Same OrderList contract as orderListMy.
     */
    @FormUrlEncoded
    @POST("goods/productOrder/storeOrders")
    Flowable<OrderList> orderListStore(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     * Returns OrderInfo, like orderCreateCar. The RxJava adapter issues a new request for each
     * subscription, so subscribing twice to one returned Flowable sends the creation request
     * twice. A non-2xx reply reaches onError as an HttpException rather than as a parsed
     * OrderInfo.
     */
    @FormUrlEncoded
    @POST("goods/productOrder/createOrder")
    Flowable<OrderInfo> orderCreateSingle(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     * Same OrderInfo result as orderCreateSingle, but on the createCartOrder path.
     */
    @FormUrlEncoded
    @POST("goods/productOrder/createCartOrder")
    Flowable<OrderInfo> orderCreateCar(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     * orderCancelUser, orderCloseStore, orderDetail, deliverProduct, orderCancelStore,
     * receiveProduct and refoundProduct all return OrderDetail, so each order action yields an
     * order in the same shape.
     */
    @FormUrlEncoded
    @POST("goods/productOrder/cancelOrder")
    Flowable<OrderDetail> orderCancelUser(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     * Posts to cancelOrderByStore and returns OrderDetail.
     */
    @FormUrlEncoded
    @POST("goods/productOrder/cancelOrderByStore")
    Flowable<OrderDetail> orderCloseStore(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     * The order detail fetch, returning OrderDetail.
     */
    @FormUrlEncoded
    @POST("goods/productOrder/getById")
    Flowable<OrderDetail> orderDetail(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     * Returns OrderDetail, like the other order actions.
     */
    @FormUrlEncoded
    @POST("goods/productOrder/deliverProduct")
    Flowable<OrderDetail> deliverProduct(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     * Posts to setOrderFailed and returns OrderDetail.
     */
    @FormUrlEncoded
    @POST("goods/productOrder/setOrderFailed")
    Flowable<OrderDetail> orderCancelStore(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     * Posts to receiveProduct and returns OrderDetail.
     */
    @FormUrlEncoded
    @POST("goods/productOrder/receiveProduct")
    Flowable<OrderDetail> receiveProduct(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     * Posts to refundProduct and returns OrderDetail.
     */
    @FormUrlEncoded
    @POST("goods/productOrder/refundProduct")
    Flowable<OrderDetail> refoundProduct(@Header("token") String token, @FieldMap Map<String, String> map);

    /**
     * An empty-body POST with only the token header, parsed into AdsList.
     */
    @POST("goods/product/getAdList")
    Flowable<AdsList> platformAds(@Header("token") String token);



    /**
     * distributionGoodsList, distributionCircleList, distributionCircle and distributionStore all
     * return DistributionList and differ only in path.
     */
    @FormUrlEncoded
    @POST("trDistributionLog/myProductQuery")
    Flowable<DistributionList> distributionGoodsList(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     * Same DistributionList contract, on the myCircleQuery path.
     */
    @FormUrlEncoded
    @POST("trDistributionLog/myCircleQuery")
    Flowable<DistributionList> distributionCircleList(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     * Same DistributionList contract, on the circleQuery path.
     */
    @FormUrlEncoded
    @POST("trDistributionLog/circleQuery")
    Flowable<DistributionList> distributionCircle(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     * Same DistributionList contract, on the storeProductQuery path.
     */
    @FormUrlEncoded
    @POST("trDistributionLog/storeProductQuery")
    Flowable<DistributionList> distributionStore(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     * An empty-body POST with no fields, parsed into DistributionMoney.
     */
    @POST("trDistributionLog/getMyTotalDistributionMoney")
    Flowable<DistributionMoney> distributionMoney(@Header("token") String token);
    /**
     * Returns AccountingList, which it shares with storeAccounting. The two differ in the
     * unsettled and settled path segment.
     */
    @FormUrlEncoded
    @POST("goods/productOrder/storeUnsettledIncomeQuery")
    Flowable<AccountingList> storeUnAccounting(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     * The path here is written out as a literal with the same text as STORE_ACCOUNT, rather than
     * referring to that constant.
     */
    @FormUrlEncoded
    @POST("goods/productOrder/storeSettledIncomeQuery")
    Flowable<AccountingList> storeAccounting(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     * Income entries are parsed into OrderWaterList.
     */
    @FormUrlEncoded
    @POST("goods/storeIncomeDetail/query")
    Flowable<OrderWaterList> storeOrderWaterList(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     * Returns GoodsDetail, like goodsDetailSq and updateGoods.
     */
    @FormUrlEncoded
    @POST("goods/product/createAgentProduct")
    Flowable<GoodsDetail> agentGoods(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     * Posts to goods/product/deleteById and still returns GoodsDetail, not BaseModel.
     */
    @FormUrlEncoded
    @POST("goods/product/deleteById")
    Flowable<GoodsDetail> cancelAgent(@Header("token") String token, @FieldMap Map<String, String> map);
    /**
     * Its leading "/" resolves from the host root. Entries are parsed into BlackList, while
     * setBlack and delBlack return BaseModel.
     */
    @FormUrlEncoded
    @POST("/user/accounts/getBlackList")
    Flowable<BlackList> getBlackList(@Header("token") String token, @FieldMap Map<String, String> map);




    /**
     * Returns MoneyBindResult, as moneyBindAlipay does. Both paths begin with "/", while the GET
     * in moneyBindInfo does not.
     */
    @FormUrlEncoded
    @POST("/user/tripartiteWithdrawal/save")
    Flowable<MoneyBindResult> moneyBindWeicaht(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Same MoneyBindResult contract as moneyBindWeicaht, on the saveAliYun path.
     */
    @FormUrlEncoded
    @POST("/user/tripartiteWithdrawal/saveAliYun")
    Flowable<MoneyBindResult> moneyBindAlipay(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * A GET with only the token header, returning MoneyBindInfoResult.
     */
    @GET("user/tripartiteWithdrawal/myTripartite")
    Flowable<MoneyBindInfoResult> moneyBindInfo(@Header("token") String token);
    /**
     * Returns PayVerify, the same type as weixinVerify.
     */
    @FormUrlEncoded
    @POST("/accounts/alipay/alipayVerification")
    Flowable<PayVerify> aliPayVerify(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Returns WeixinPay. As with every method here, each subscription to the Flowable sends a new
     * request, so re-subscribing repeats the prepay call.
     */
    @FormUrlEncoded
    @POST("accounts/wxpay/prepay")
    Flowable<WeixinPay> weixinPay(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Returns AliPay, the counterpart of weixinPay on the accounts/alipay path.
     */
    @FormUrlEncoded
    @POST("accounts/alipay/prepay")
    Flowable<AliPay> aliPay(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Typed as PayVerify, like aliPayVerify, with the token header and form fields.
     */
    @FormUrlEncoded
    @POST("accounts/wxpay/notify")
    Flowable<PayVerify> weixinVerify(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Returns WaterList, which it shares with getWaterRecord.
     */
    @FormUrlEncoded
    @POST("/accounts/myself/capitalConsumption")
    Flowable<WaterList> getWaterList(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Returns BaseModel. The amount goes into the form map as a string.
     */
    @FormUrlEncoded
    @POST("accounts/alipay/withdrawDepositNoRatio")
    Flowable<BaseModel> moneyToAlipay(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Same contract as moneyToAlipay, on the accounts/wxpay path.
     */
    @FormUrlEncoded
    @POST("accounts/wxpay/withdrawDepositNoRatio")
    Flowable<BaseModel> moneyToWechat(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Same WaterList type as getWaterList, on a different path.
     */
    @FormUrlEncoded
    @POST("accounts/myself/queryMyWithdrawDeposit")
    Flowable<WaterList> getWaterRecord(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * rewardDynamic and rewardArticle both return RewardResult and differ only in path.
     */
    @FormUrlEncoded
    @POST("accounts/getTrendsByPayOrderNo")
    Flowable<RewardResult> rewardDynamic(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Same RewardResult contract as rewardDynamic.
     */
    @FormUrlEncoded
    @POST("accounts/getArticleByPayOrderNo")
    Flowable<RewardResult> rewardArticle(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Takes its path from the SET_BLACK constant rather than a literal.
     */
    @FormUrlEncoded
    @POST(SET_BLACK)
    Flowable<BaseModel> setBlack(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Returns BaseModel and uses a literal path under the same user/accounts resource as
     * SET_BLACK.
     */
    @FormUrlEncoded
    @POST("user/accounts/delBlack")
    Flowable<BaseModel> delBlack(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Returns OrderResult, where sn2circle returns CircleDetail.
     */
    @FormUrlEncoded
    @POST("accounts/getOrdersByPayOrderNo")
    Flowable<OrderResult> sn2order(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Returns CircleDetail, the same type that circleDetail and the business-circle joins return.
     */
    @FormUrlEncoded
    @POST("accounts/getCircleByPayOrderNo")
    Flowable<CircleDetail> sn2circle(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * A GET with neither token nor parameters, parsed into StringModel, like getNickname.
     */
    @GET("accounts/alipay/getAuthInfo")
    Flowable<StringModel> alipayAuth();



    /**
     * The leading "/" resolves from the host root. It returns SmPay.
     */
    @FormUrlEncoded
    @POST("/accounts/myself/payway")
    Flowable<SmPay> smPay(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * A GET with neither token nor parameters, returning SmPoster.
     */
    @GET("trPoster/selectList")
    Flowable<SmPoster> smPoster();
    /**
     * Sends form fields without a token header, returning SmAdsList.
     */
    @FormUrlEncoded
    @POST("trAdvertisement/selectList")
    Flowable<SmAdsList> smAds(@FieldMap Map<String,String> map);



    /**
     * Sends the token header and form fields, returning ParseLink.
     */
    @FormUrlEncoded
    @POST("url/parsingInfo")
    Flowable<ParseLink> parseLink(@Header("token") String token , @FieldMap Map<String,String> map);
    /**
     * Sends no token header. The leading "/" resolves from the host root, and the result is parsed
     * into WeixinArticle.
     */
    @FormUrlEncoded
    @POST("/url/wxArticleParsing")
    Flowable<WeixinArticle> weixinUrlParse(@FieldMap Map<String,String> map);
    /**
     * Returns FileVideo, the same type uploadVideo returns, so both produce the same video model.
     */
    @FormUrlEncoded
    @POST("/video/getVideoInfoByUrl")
    Flowable<FileVideo> getVideoInfo(@Header("token") String token , @FieldMap Map<String,String> map);



    /**
     * Sends no token header and returns SysMsg.
     */
    @FormUrlEncoded
    @POST("indexnotice/getTrNoticeListByType")
    Flowable<SysMsg> getSysMsg(@FieldMap Map<String,String> map);
    /**
     * An empty-body POST with only the token header. It returns Info, the same type as
     * getSomeoneInfo.
     */
    @POST("/user/accounts/myProfile")
    Flowable<Info> myInfo(@Header("token")String token);





    /**
     * 单张上传
     * @param file
     * @return
     */
    @Multipart
    @POST("image/upload")
    Flowable<FileImage> upLoadImage(@Header("token")String token, @Part MultipartBody.Part file);

    /**
     * Sends one multipart file part, just as upLoadImage does, but on the uploadToUrl path. The
     * reply is parsed into ImgResult instead of FileImage.
     */
    @Multipart
    @POST("image/uploadToUrl")
    Flowable<ImgResult> upLoadSingleImage(@Header("token")String token, @Part MultipartBody.Part file);

    /**
     * 图片云上传
     * @param files
     * @return
     */
    @Multipart
    @POST("images/upload")
    Flowable<FileImages> uploadImages(@Header("token")String token, @Part List<MultipartBody.Part> files);

    /**
     * 视频上传
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("video/uploadVideoInfo")
    Flowable<FileVideo> uploadVideo(@Header("token") String token, @Part MultipartBody.Part file);

}
