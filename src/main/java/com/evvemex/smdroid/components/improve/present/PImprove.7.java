package com.evvemex.smdroid.components.improve.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.MiniQrCode;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingDetail;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingList;
import com.evvemex.smdroid.components.improve.model.UserList;
import com.evvemex.smdroid.components.improve.my.model.DistributionList;
import com.evvemex.smdroid.components.improve.my.model.DistributionMoney;
import com.evvemex.smdroid.components.improve.my.model.RewardResult;
import com.evvemex.smdroid.components.improve.my.model.WaterList;
import com.evvemex.smdroid.components.improve.shop.model.AdsList;
import com.evvemex.smdroid.components.improve.shop.model.GoodsList;
import com.evvemex.smdroid.components.improve.shop.model.OrderResult;
import com.evvemex.smdroid.components.improve.vote.model.MyVoteList;
import com.evvemex.smdroid.components.improve.vote.model.ToolUrl;
import com.evvemex.smdroid.components.improve.vote.model.VoteList;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.components.main.model.SmPoster;
import com.evvemex.smdroid.components.my.model.BlackList;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.BaseModel;
import java.util.Map;

/**
 * Presenter for the screens behind IntfImproveV. Each method sends one request and hands the
 * outcome to the view as showData(tag, result) or showError(tag, error). The tag is passed back
 * untouched, so one view can run several requests at once and route each reply by tag.
 */
public class PImprove extends XPresent<IntfImproveV> {

	
	//获取人脉列表
	public void getPersonList(final int tag, Map<String, String> map){
		// The token is read from AccountManager on every call rather than stored, so a login or
		// logout between calls takes effect on the next request only. The map is handed to the API
		// as given, so its keys must match what this endpoint expects.
		Api.getApiImprove().getPersonList(AccountManager.getInstance().getUserToken(),map)
				.compose(XApi.<UserList>getApiTransformer())
				.compose(XApi.<UserList>getScheduler())
				.subscribe(new ApiSubscriber<UserList>() {
					// Failures reach the view only through onFail, as a NetError, under the same
					// tag as the request.
					@Override
					protected void onFail(NetError error) {
						// The reply can arrive after the view has detached, and getV() is then
						// null. Every callback in this class checks for that and drops the result
						// instead of touching a missing view.
						if (getV() != null){
							getV().showError(tag,error);
						}
					}

					@Override
					public void onNext(UserList login) {
						if (getV() != null){
							getV().showData(tag,login);
						}
					}
				});
	}

	//获取商城积分列表
	public void getWaterList(final int tag, Map<String, String> map){
		// getWaterList and getWaterRecord both deliver a WaterList. A view that issues both has to
		// tell the replies apart by tag, not by the result's type.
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
		// The reply is the CircleDetail from the server, so the view gets the created circle's
		// data back through showData.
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
		// This request takes no parameters beyond the user's token.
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
		// setBlack and delBlack both answer with a plain BaseModel and no payload, so the tag is
		// the only way the view can tell which one finished.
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
	public void getBlackList(final int tag, Map<String, String> params){
		// From here on most methods use safeSubscribe instead of subscribe. It wraps the
		// subscriber so its callbacks follow the Reactive Streams rules. Both forms end in the
		// same onNext and onFail handlers, and the view sees the same showData and showError calls
		// either way.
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
					public void onNext(BlackList upLoadBean) {
						if (getV() != null) {
							getV().showData(tag,upLoadBean);
						}
					}
				});
	}
	//打赏动态
	public void rewardDynamic(final int tag, Map<String, String> params){
		// rewardDynamic and rewardArticle both deliver a RewardResult, so the caller must give
		// them different tags if both can be pending.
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
					public void onNext(RewardResult upLoadBean) {
						if (getV() != null) {
							getV().showData(tag,upLoadBean);
						}
					}
				});
	}
	//打赏文章
	public void rewardArticle(final int tag, Map<String, String> params){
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
					public void onNext(RewardResult upLoadBean) {
						if (getV() != null) {
							getV().showData(tag,upLoadBean);
						}
					}
				});
	}

	//我的返利-基本信息
	public void myInfo(final int tag){
		// The reply type is the Info model from the login package, not a model from the improve
		// package.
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
		// distributionCircleList, distributionCircle, distributionGoodsList and distributionStore
		// all deliver a DistributionList. Replies that share a view are told apart only by tag.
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
					public void onNext(DistributionList upLoadBean) {
						if (getV() != null) {
							getV().showData(tag,upLoadBean);
						}
					}
				});
	}
	//申请圈子返利
	public void distributionCircle(final int tag, Map<String, String> params){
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
					public void onNext(DistributionList upLoadBean) {
						if (getV() != null) {
							getV().showData(tag,upLoadBean);
						}
					}
				});
	}
	//商城返利列表
	public void distributionGoodsList(final int tag, Map<String, String> params){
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
					public void onNext(DistributionList upLoadBean) {
						if (getV() != null) {
							getV().showData(tag,upLoadBean);
						}
					}
				});
	}
	//商铺返利
	public void distributionStore(final int tag, Map<String, String> params){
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
					public void onNext(DistributionList upLoadBean) {
						if (getV() != null) {
							getV().showData(tag,upLoadBean);
						}
					}
				});
	}
	//返利-余额
	public void distributionMoney(final int tag){
		// Like myInfo, this request takes no map and sends only the token.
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
					public void onNext(DistributionMoney upLoadBean) {
						if (getV() != null) {
							getV().showData(tag,upLoadBean);
						}
					}
				});
	}

	//获取二维码
	public void getMinQrCode(final int tag, Map<String, String> params){
		// The params are forwarded as given. The view receives whatever MiniQrCode the server
		// returns under this tag.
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
					public void onNext(MiniQrCode upLoadBean) {
						if (getV() != null) {
							getV().showData(tag,upLoadBean);
						}
					}
				});
	}
	//获取默认海报
	public void smPoster(final int tag){
		// This request sends no user token, so the reply does not depend on which account is
		// logged in. It also runs when no user is signed in.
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
					public void onNext(SmPoster upLoadBean) {
						if (getV() != null) {
							getV().showData(tag,upLoadBean);
						}
					}
				});
	}
	//投票列表
	public void getVoteList(final int tag, Map<String, String> map){
		// Like smPoster, the vote list is requested without the user's token. Only the map is
		// sent.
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
					public void onNext(VoteList upLoadBean) {
						if (getV() != null) {
							getV().showData(tag,upLoadBean);
						}
					}
				});
	}
	//圈子投票列表
	public void getVoteCircleList(final int tag, Map<String, String> map){
		// No token is sent here either. getVoteList and this method both deliver a VoteList, so
		// the tag must differ if both can be pending.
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
					public void onNext(VoteList upLoadBean) {
						if (getV() != null) {
							getV().showData(tag,upLoadBean);
						}
					}
				});
	}
	//获取直播和投票的url
	public void getToolUrl(final int tag, Map<String, String> map){
		// No token is sent. Any account-specific data can only come through the map.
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
					public void onNext(ToolUrl upLoadBean) {
						if (getV() != null) {
							getV().showData(tag,upLoadBean);
						}
					}
				});
	}
	//我参与投票的列表
	public void getMyVoteList(final int tag, Map<String, String> map){
		// Unlike the other vote lists, this one sends the token, because the list is scoped to the
		// current user.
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
					public void onNext(MyVoteList upLoadBean) {
						if (getV() != null) {
							getV().showData(tag,upLoadBean);
						}
					}
				});
	}
	//投票报名
	public void voteModifyRegist(final int tag, Map<String, String> map){
		// The reply is a bare BaseModel with no payload. The view learns only success or failure
		// under this tag.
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
					public void onNext(BaseModel upLoadBean) {
						if (getV() != null) {
							getV().showData(tag,upLoadBean);
						}
					}
				});
	}

	//约见列表
	public void getMeetingAll(final int tag, Map<String, String> map){
		// getMeetingAll and getMeetingCircle both deliver a MeetingList, so a view that shows both
		// must route them by tag.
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
					public void onNext(MeetingList upLoadBean) {
						if (getV() != null) {
							getV().showData(tag,upLoadBean);
						}
					}
				});
	}
	//约见详情
	public void getMeetingDetail(final int tag, Map<String, String> map){
		// The map selects which meeting to load. It is forwarded as given.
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
					public void onNext(MeetingDetail upLoadBean) {
						if (getV() != null) {
							getV().showData(tag,upLoadBean);
						}
					}
				});
	}
	//圈子内的约见列表
	public void getMeetingCircle(final int tag, Map<String, String> map){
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
					public void onNext(MeetingList upLoadBean) {
						if (getV() != null) {
							getV().showData(tag,upLoadBean);
						}
					}
				});
	}
	//约见发布
	public void pubMeeting(final int tag, Map<String, String> map){
		// Like voteModifyRegist, publishing answers with a bare BaseModel. The view receives no
		// created record back and gets only success or failure under this tag.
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
					public void onNext(BaseModel upLoadBean) {
						if (getV() != null) {
							getV().showData(tag,upLoadBean);
						}
					}
				});
	}

}
