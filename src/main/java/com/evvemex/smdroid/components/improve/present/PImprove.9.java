package com.evvemex.smdroid.components.improve.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.ad.model.AdverBannerList;
import com.evvemex.smdroid.components.improve.ad.model.AdverDetail;
import com.evvemex.smdroid.components.improve.ad.model.AdverList;
import com.evvemex.smdroid.components.improve.ad.model.CustomerList;
import com.evvemex.smdroid.components.improve.ad.model.SmAdsList;
import com.evvemex.smdroid.components.improve.article.model.MyVideoList;
import com.evvemex.smdroid.components.improve.business.model.BusinessCompanyList;
import com.evvemex.smdroid.components.improve.business.model.CompanyLicenseResult;
import com.evvemex.smdroid.components.improve.chat.model.ConversationList;
import com.evvemex.smdroid.components.improve.chat.model.ConversationResult;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleTagDetail;
import com.evvemex.smdroid.components.improve.livevideo.model.LiveList;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingRecordsDetail;
import com.evvemex.smdroid.components.improve.model.UserList;
import com.evvemex.smdroid.components.improve.user.model.EnterpriseList;
import com.evvemex.smdroid.components.improve.user.model.EnterpriseResult;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.BaseModel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Presenter with request methods that call the improve API and pass each result,
 * or error, back to the view.
 */
public class PImprove extends XPresent<IntfImproveV> {

    /**
     * Every method below follows the same shape: send the request with the current user token and
     * params, then report to the view via showData or showError. The int tag is passed back
     * unchanged so the view can tell which request a callback belongs to. One view can have
     * several requests open at once.
     */
    public void myVideo(final int tag, Map<String, String> params){
        // getApiTransformer comes before getScheduler. Responses and errors are first turned into
        // the model type or a NetError. The chain is then moved off the main thread for the
        // network call and back onto it for the callbacks. Because of that, getV() is touched only
        // on the main thread.
        Api.getApiImprove().myVideo(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<MyVideoList>getApiTransformer())
                .compose(XApi.<MyVideoList>getScheduler())
                .safeSubscribe(new ApiSubscriber<MyVideoList>() {
                    // Network failures, and responses the transformer rejects, arrive here as a
                    // NetError instead of reaching onNext.
                    @Override
                    protected void onFail(NetError error){
                        // The view may have been detached while the request was running. Without
                        // this check, a late response would call into a view that is gone.
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(MyVideoList baseModel) {

                        // The same null check guards the success path, so a result arriving after
                        // detach is dropped silently.
                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    public void videoDelete(final int tag, Map<String, String> params){
        Api.getApiImprove().videoDelete(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(BaseModel baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Unlike its neighbours, this method takes params first and tag second. Callers must pass them
     * in this order or the int will not compile into the first slot.
     */
    public void getSrList(Map<String, String> params, final int tag) {
        // This chain subscribes with subscribe rather than safeSubscribe. RxJava's safeSubscribe
        // wraps the subscriber so an exception thrown from onNext is routed to the error path.
        // Here that wrapping is not applied.
        Api.getApiImprove().getSrList(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<UserList>getApiTransformer())
                .compose(XApi.<UserList>getScheduler())
                .subscribe(new ApiSubscriber<UserList>() {

                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(UserList login) {

                        if(getV()!=null){
                            getV().showData(tag,login);}}});
    }
    /**
     * Publishing returns only a BaseModel. The view gets no created object back and must reload if
     * it needs the new entry.
     */
    public void pubAD(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().pubAD(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(BaseModel baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    public void adverList(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().adverList(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<AdverList>getApiTransformer())
                .compose(XApi.<AdverList>getScheduler())
                .safeSubscribe(new ApiSubscriber<AdverList>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(AdverList baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    public void adverDetail(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().adverDetail(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<AdverDetail>getApiTransformer())
                .compose(XApi.<AdverDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<AdverDetail>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(AdverDetail baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    public void adverUpdate(final int tag, Map<String, String> params)
    {
        // An update returns the full AdverDetail, not a BaseModel, so the view can refresh from
        // the response without another adverDetail call.
        Api.getApiImprove().adverUpdate(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<AdverDetail>getApiTransformer())
                .compose(XApi.<AdverDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<AdverDetail>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(AdverDetail baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    public void adverDelete(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().adverDelete(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(BaseModel baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    public void adverBanner(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().adverBanner(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<AdverBannerList>getApiTransformer())
                .compose(XApi.<AdverBannerList>getScheduler())
                .safeSubscribe(new ApiSubscriber<AdverBannerList>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(AdverBannerList baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    public void customers(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().customers(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<CustomerList>getApiTransformer())
                .compose(XApi.<CustomerList>getScheduler())
                .safeSubscribe(new ApiSubscriber<CustomerList>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(CustomerList baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    public void enterpriseAdd(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().enterpriseAdd(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<EnterpriseResult>getApiTransformer())
                .compose(XApi.<EnterpriseResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<EnterpriseResult>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(EnterpriseResult baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    public void enterpriseDel(final int tag, Map<String, String> params)
    {
        // Add, delete and update all return EnterpriseResult. showData receives the same type for
        // all three, so the view must branch on tag, not on the model class.
        Api.getApiImprove().enterpriseDel(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<EnterpriseResult>getApiTransformer())
                .compose(XApi.<EnterpriseResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<EnterpriseResult>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(EnterpriseResult baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    public void enterpriseUpdate(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().enterpriseUpdate(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<EnterpriseResult>getApiTransformer())
                .compose(XApi.<EnterpriseResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<EnterpriseResult>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(EnterpriseResult baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    public void enterpriseList(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().enterpriseList(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<EnterpriseList>getApiTransformer())
                .compose(XApi.<EnterpriseList>getScheduler())
                .safeSubscribe(new ApiSubscriber<EnterpriseList>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(EnterpriseList baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    public void circleLiveMyList(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().circleLiveMyList(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<LiveList>getApiTransformer())
                .compose(XApi.<LiveList>getScheduler())
                .safeSubscribe(new ApiSubscriber<LiveList>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(LiveList baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    public void circleLiveUpdate(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().circleLiveUpdate(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(BaseModel baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    public void circleLiveDelete(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().circleLiveDelete(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(BaseModel baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Returns the whole CircleDetail after the change, so the view can redraw the circle straight
     * from this response.
     */
    public void setChanelDefault(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().setChanelDefault(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<CircleDetail>getApiTransformer())
                .compose(XApi.<CircleDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<CircleDetail>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(CircleDetail baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Same contract as setChanelDefault: a CircleDetail comes back, and the two calls can share a
     * tag only if the view does not need to tell them apart.
     */
    public void setColumnDefault(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().setColumnDefault(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<CircleDetail>getApiTransformer())
                .compose(XApi.<CircleDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<CircleDetail>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(CircleDetail baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    public void meetingChatList(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().meetingChatList(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<ConversationList>getApiTransformer())
                .compose(XApi.<ConversationList>getScheduler())
                .safeSubscribe(new ApiSubscriber<ConversationList>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(ConversationList baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    public void meetingChatSend(final int tag, Map<String, String> params)
    {
        // Sending returns a ConversationResult, which the view can append directly instead of
        // reloading meetingChatList.
        Api.getApiImprove().meetingChatSend(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<ConversationResult>getApiTransformer())
                .compose(XApi.<ConversationResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<ConversationResult>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(ConversationResult baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    public void meetingChatDel(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().meetingChatDel(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(BaseModel baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    public void meetingSign(final int tag, Map<String, String> params)
    {
        // Signing in returns a MeetingRecordsDetail rather than a plain BaseModel, so the view
        // gets the updated record in one round trip.
        Api.getApiImprove().meetingSign(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<MeetingRecordsDetail>getApiTransformer())
                .compose(XApi.<MeetingRecordsDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingRecordsDetail>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(MeetingRecordsDetail baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    public void circleTagUpdate(final int tag, Map<String, String> params)
    {
        Api.getApiImprove().circleTagUpdate(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<CircleTagDetail>getApiTransformer())
                .compose(XApi.<CircleTagDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<CircleTagDetail>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(CircleTagDetail baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    public void smAds(final int tag, Map<String, String> params)
    {
        // No user token is sent with this call, so it works without a login. The outcome depends
        // only on params.
        Api.getApiImprove().smAds(params)
                .compose(XApi.<SmAdsList>getApiTransformer())
                .compose(XApi.<SmAdsList>getScheduler())
                .safeSubscribe(new ApiSubscriber<SmAdsList>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(SmAdsList baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    public void businessCompany(final int tag, Map<String, String> params)
    {
        // Like smAds, this lookup sends no token. businessCompanySave below does send one, so a
        // list can be read before login but saving requires a token.
        Api.getApiImprove().businessCompany(params)
                .compose(XApi.<BusinessCompanyList>getApiTransformer())
                .compose(XApi.<BusinessCompanyList>getScheduler())
                .safeSubscribe(new ApiSubscriber<BusinessCompanyList>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(BusinessCompanyList baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    public void businessCompanySave(final int tag, Map<String, String> params)
    {
        // The save sends the user's token and returns only a BaseModel. The view must fetch again
        // to see the stored company.
        Api.getApiImprove().businessCompanySave(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(BaseModel baseModel) {

                        if(getV()!=null){
                            getV().showData(tag,baseModel);}}});
    }
    /**
     * Uploads a business licence image as a multipart request along with the circle id, and passes
     * the parsed CompanyLicenseResult back under the given tag.
     */
    public void companyParse(final int tag, String circleId, File file)
    {

        // Text fields go in this map of separate parts. The file goes in as its own Part, so both
        // reach companyParse as distinct arguments.
        Map<String, RequestBody> params = new HashMap<>();

        // The id is wrapped in a text/plain RequestBody so it is sent as a raw form part. A null
        // circleId fails here, inside convertToRequestBody, before any request starts.
        params.put("circleId", convertToRequestBody(circleId));
        // The part is always labelled image/png, whatever the file's real format is. OkHttp reads
        // the file only when the body is written, so a missing or unreadable file fails during the
        // request, not on this line.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        // The server sees the part named "businessLicenseImgFile" with the local file name.
        // Renaming the field breaks the upload contract.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("businessLicenseImgFile", file.getName(), fileBody);

        // The token is read from AccountManager at call time, so a login or logout takes effect on
        // the next call, not on requests already in flight.
        Api.getApiImprove().companyParse(AccountManager.getInstance().getUserToken(),params,filePart)
                .compose(XApi.<CompanyLicenseResult>getApiTransformer())
                .compose(XApi.<CompanyLicenseResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<CompanyLicenseResult>() {
                    @Override
                    protected void onFail(NetError error){
                        if(getV()!=null){
                            getV().showError(tag,error) ;}}
                    @Override
                    public void onNext(CompanyLicenseResult upLoadBean) {
                        if(getV()!=null){
                            getV().showData(tag,upLoadBean);}}});
    }

    /**
     * Wraps a string as a text/plain part. MediaType "text/plain" carries no charset, so OkHttp
     * encodes the string as UTF-8. A null param throws NullPointerException.
     */
    private RequestBody convertToRequestBody(String param){
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), param);
        return requestBody;
    }
}
