package com.evvemex.smdroid.components.improve.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.InnerCircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.InnerCircleList;
import com.evvemex.smdroid.components.improve.circle.model.InnerPeopleList;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleDetail;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleList;
import com.evvemex.smdroid.components.improve.livevideo.model.LiveList;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingDetail;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingRecordsDetail;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingRecordsList;
import com.evvemex.smdroid.components.improve.model.WeixinArticle;
import com.evvemex.smdroid.components.improve.poster.model.CloudPic;
import com.evvemex.smdroid.components.improve.poster.model.TextGateList;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.BaseModel;
import java.util.Map;

/**
 * Presenter for meeting, inner circle, live, poster and video requests. Every method sends one
 * request and answers through the same two view callbacks: showData for a result and showError for
 * a failure, both carrying the caller's tag. Many requests share these callbacks, and several
 * share a result type, so the tag is the only way the view can tell which request a callback
 * answers. The subscription is not stored and nothing here cancels it. Calling a method twice
 * sends two requests that both report under the same tag, and their replies may arrive in either
 * order.
 */
public class PImprove extends XPresent<IntfImproveV> {


    /**
     * 启用会议
     */
    public void enableMeeting(final int tag,  Map<String, String> params){

        // The token is read from AccountManager on every call rather than kept in a field, so the
        // next request picks up whatever account is current at that moment. params is passed to
        // the endpoint as given, with no keys added or checked here; the endpoint decides which
        // keys it needs. getApiTransformer turns a reply the model reports as failed into a
        // NetError for onFail. getScheduler runs the request off the main thread and delivers both
        // callbacks on it, which the view calls below rely on.
        Api.getApiImprove().enableMeeting(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<MeetingDetail>getApiTransformer())
                .compose(XApi.<MeetingDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingDetail>() {
                    // safeSubscribe is RxJava's guarded subscribe. If showData throws inside
                    // onNext, the stream is cancelled and the exception is passed to onError,
                    // which ApiSubscriber reports here as a NetError. So a failure inside the
                    // view's own handling reaches showError under the same tag as a failed
                    // request.
                    @Override
                    protected void onFail(NetError error) {
                        // The view can be detached while the request is in flight, and getV() then
                        // gives null. Without this check a late reply would throw instead of being
                        // dropped. Each callback repeats the check because the view can detach at
                        // any point before either reply arrives.
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    // Reached only by replies that passed getApiTransformer; a reply the model
                    // marks as failed goes to onFail instead.
                    @Override
                    public void onNext(MeetingDetail upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }
                });
    }

    /**
     * 更新会议
     */
    public void updateMeeting(final int tag,  Map<String, String> params){

        // Answers with MeetingDetail, the same type as enableMeeting, so the two are told apart
        // only by tag. As in every method here, the type given to both compose steps and to
        // ApiSubscriber must match the endpoint's result type. Changing the endpoint means
        // changing all three together.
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
                    public void onNext(MeetingDetail upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }
                });
    }

    /**
     * 删除会议
     */
    public void deleteMeeting(final int tag,  Map<String, String> params){

        // The result is a plain BaseModel with no meeting data. The view learns only whether the
        // server accepted the deletion and must update its own lists itself. The other calls typed
        // with BaseModel here (join, join update, not interested, inner circle create, delete and
        // member changes, live publish, video add) work the same way.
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
                    public void onNext(BaseModel upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }
                });
    }

    /**
     * 会议成员
     */
    public void meetingMembers(final int tag,  Map<String, String> params){

        // Returns MeetingRecordsList, the same type as myMeetingRecords, so a view that issues
        // both must tell the results apart by tag, not by the type of the object.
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
                    public void onNext(MeetingRecordsList upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }
                });
    }

    /**
     * 会议成员详情
     */
    public void meetingMembersDetail(final int tag,  Map<String, String> params){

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
                    public void onNext(MeetingRecordsDetail upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }
                });
    }
    /**
     * 我的会议记录
     */
    public void myMeetingRecords(final int tag,  Map<String, String> params){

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
                    public void onNext(MeetingRecordsList upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }
                });
    }

    /**
     * 加入会议
     */
    public void joinMeeting(final int tag,  Map<String, String> params){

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
                    public void onNext(BaseModel upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }
                });
    }
    /**
     * 更新会议加入信息
     */
    public void updateMeetingJoin(final int tag,  Map<String, String> params){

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
                    public void onNext(BaseModel upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }
                });
    }

    /**
     * 微信文章链接解析
     */
    public void weixinUrlParse(final int tag,  Map<String, String> params){

        // Sent without the user token, unlike most calls here. The request depends only on params
        // and goes out the same whether or not anyone is signed in.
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
                    public void onNext(WeixinArticle upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }
                });
    }
    /**
     * 不感兴趣
     */
    public void notIntrested(final int tag,  Map<String, String> params){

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
                    public void onNext(BaseModel upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }
                });
    }
    /**
     * 创建内圈
     */
    public void createInnerCircle(final int tag,  Map<String, String> params){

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
                    public void onNext(BaseModel upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }
                });
    }
    /**
     * 内圈列表
     */
    public void innerCircleList(final int tag,  Map<String, String> params){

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
                    public void onNext(InnerCircleList upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }
                });
    }
    /**
     * 内圈详情
     */
    public void innerCircleDetail(final int tag,  Map<String, String> params){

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

        // Publishing answers with a single DynamicMultipleDetail, while innerCircleDynamic answers
        // with the list type DynamicMultipleList. A view handling both can tell them apart by type
        // as well as by tag.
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

        // Quitting still answers with an InnerCircleDetail, the same type as detail, update, check
        // code and join. A view that makes more than one of these calls must route the result by
        // tag.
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

        // Editing a channel answers with a CircleDetail, the only call here that returns that
        // type.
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

        // Sent without the user token, like weixinUrlParse. The reply is a TextGateList, the only
        // call here with that type.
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

        // Sent without the user token, like weixinUrlParse and textGate. Only params shapes the
        // request.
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
}
