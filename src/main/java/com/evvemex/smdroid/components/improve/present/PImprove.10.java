package com.evvemex.smdroid.components.improve.present;
import android.net.Uri;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.article.model.ArticleList;
import com.evvemex.smdroid.components.improve.business.model.BusinessCompanyList;
import com.evvemex.smdroid.components.improve.business.model.BusinessCompanyResult;
import com.evvemex.smdroid.components.improve.business.model.BusinessResList;
import com.evvemex.smdroid.components.improve.business.model.BusinessResResult;
import com.evvemex.smdroid.components.improve.business.model.CompanyLicenseResult;
import com.evvemex.smdroid.components.improve.business.model.ProjectOptionResult;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingDynamicDetail;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingDynamicList;
import com.evvemex.smdroid.components.improve.model.MoneyBindInfoResult;
import com.evvemex.smdroid.components.improve.model.MoneyBindResult;
import com.evvemex.smdroid.components.improve.purpose.model.PurposeCardList;
import com.evvemex.smdroid.components.improve.purpose.model.PurposeCardResult;
import com.evvemex.smdroid.components.improve.purpose.model.PurposeItemResult;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.StringModel;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Presenter for IntfImproveV. Every method sends one request and reports back through only two
 * view methods: showData on a response and showError on a failure. Both receive the caller's tag
 * unchanged. Because responses of many different types arrive through the same showData, the view
 * must tell them apart by tag, so each concurrent call needs a distinct tag.
 */
public class PImprove extends XPresent<IntfImproveV> {

    //上传营业执照图片（Uri 字符串）进行识别
    public void companyParseQ(final int tag,String circleId,String file) {
        // The multipart map carries the plain form fields. Each value has to be a RequestBody, so
        // circleId is wrapped before it goes in.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("circleId", convertToRequestBody(circleId));
        // file holds a Uri string, not a filesystem path. It is parsed back into a Uri so the
        // image can be read through it.
        RequestBody requestBody = createRequestBody(Uri.parse(file),MediaType.parse("image/png"));
        // The part name "businessLicenseImgFile" is the field the server reads the image from. The
        // file name is the current time in milliseconds plus ".jpg", so uploads made in different
        // milliseconds never share a name.
        MultipartBody.Part imgFile  = MultipartBody.Part.createFormData("businessLicenseImgFile", System.currentTimeMillis()+".jpg", requestBody);
        // The map fields and the image part travel in one request with the current token. The
        // recognised licence comes back as a CompanyLicenseResult under the caller's tag.
        Api.getApiImprove().companyParse(AccountManager.getInstance().getUserToken(),map,imgFile)
                .compose(XApi.<CompanyLicenseResult>getApiTransformer())
                .compose(XApi.<CompanyLicenseResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<CompanyLicenseResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The view may have been detached while the request was in flight. getV()
                        // is checked so that a late response or failure is dropped instead of
                        // reaching a view that is gone. Every callback in this class follows the
                        // same rule.
                        if (getV() != null) {
                            // The NetError is passed on untouched, so the view decides how to
                            // present it.
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(CompanyLicenseResult upLoadBean) {
                        if (getV() != null) {
                            // Only the response object is forwarded. Nothing is cached here, so a
                            // repeated call with the same tag sends a fresh request.
                            getV().showData(tag,upLoadBean);
                        }
                    }
        });
    }

    /**
     * 我的企业
     * @param tag
     * @param jsonText
     */
    public void businessCompanyMy(final int tag,Map<String,String> jsonText){
        // The user token is read from AccountManager at call time, not stored in the presenter. A
        // request therefore carries whichever token is current when it starts. The jsonText map is
        // forwarded as given, and this presenter checks none of its entries.
        Api.getApiImprove().businessCompanyMy(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<BusinessCompanyList>getApiTransformer())
                .compose(XApi.<BusinessCompanyList>getScheduler())
                .safeSubscribe(new ApiSubscriber<BusinessCompanyList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BusinessCompanyList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }

    /**
     * 企业修改
     * @param tag
     * @param jsonText
     */
    public void businessCompanyUpdate(final int tag,Map<String,String> jsonText){
        // The update answers with a bare BaseModel, so the view learns only whether it succeeded,
        // not the new state of the company.
        Api.getApiImprove().businessCompanyUpdate(AccountManager.getInstance().getUserToken(),jsonText)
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
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }

    /**
     * 获取企业详情
     * @param tag
     * @param jsonText
     */
    public void businessCompanyDetail(final int tag,Map<String,String> jsonText){
        Api.getApiImprove().businessCompanyDetail(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<BusinessCompanyResult>getApiTransformer())
                .compose(XApi.<BusinessCompanyResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<BusinessCompanyResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BusinessCompanyResult baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }

    /**
     * 删除企业
     * @param tag
     * @param jsonText
     */
    public void businessCompanyDelete(final int tag,Map<String,String> jsonText){
        // Like the update, the delete answers with a bare BaseModel. The view has to refresh any
        // list it shows itself.
        Api.getApiImprove().businessCompanyDelete(AccountManager.getInstance().getUserToken(),jsonText)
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
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }

    /**
     * 获取商务资源列表
     * @param tag
     * @param jsonText
     */
    public void businessResList(final int tag,Map<String,String> jsonText){
        // This call is sent without the user token, unlike the "my", update, detail and delete
        // calls around it.
        Api.getApiImprove().businessResList(jsonText)
                .compose(XApi.<BusinessResList>getApiTransformer())
                .compose(XApi.<BusinessResList>getScheduler())
                .safeSubscribe(new ApiSubscriber<BusinessResList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BusinessResList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    /**
     * 发布商务资源
     * @param tag
     * @param jsonText
     */
    public void businessResPub(final int tag,Map<String,String> jsonText){
        Api.getApiImprove().businessResPub(AccountManager.getInstance().getUserToken(),jsonText)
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
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }


    /**
     * 获取商务资源的类型
     * @param tag
     * @param jsonText
     */
    public void businessResType(final int tag,Map<String,String> jsonText){
        // The resource types are also fetched without the user token. They arrive as a
        // ProjectOptionResult.
        Api.getApiImprove().businessResType(jsonText)
                .compose(XApi.<ProjectOptionResult>getApiTransformer())
                .compose(XApi.<ProjectOptionResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<ProjectOptionResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(ProjectOptionResult baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }


    /**
     * 我的商务资源
     * @param tag
     * @param jsonText
     */
    public void businessResMy(final int tag,Map<String,String> jsonText){
        // This call returns the same BusinessResList type as businessResList but carries the user
        // token. The view can only distinguish the two by tag.
        Api.getApiImprove().businessResMy(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<BusinessResList>getApiTransformer())
                .compose(XApi.<BusinessResList>getScheduler())
                .safeSubscribe(new ApiSubscriber<BusinessResList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BusinessResList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }

    /**
     * 修改商务资源
     * @param tag
     * @param jsonText
     */
    public void businessResUpdate(final int tag,Map<String,String> jsonText){
        Api.getApiImprove().businessResUpdate(AccountManager.getInstance().getUserToken(),jsonText)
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
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }

    /**
     * 获取商务资源详情
     * @param tag
     * @param jsonText
     */
    public void businessResDetail(final int tag,Map<String,String> jsonText){
        Api.getApiImprove().businessResDetail(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<BusinessResResult>getApiTransformer())
                .compose(XApi.<BusinessResResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<BusinessResResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BusinessResResult baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }

    /**
     * 删除商务资源
     * @param tag
     * @param jsonText
     */
    public void businessResDelete(final int tag,Map<String,String> jsonText){
        Api.getApiImprove().businessResDelete(AccountManager.getInstance().getUserToken(),jsonText)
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
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }


    //绑定信息
    public void moneyBindInfo(final int tag) {
        // This call takes no parameters besides the token.
        Api.getApiImprove().moneyBindInfo(AccountManager.getInstance().getUserToken())
                .compose(XApi.<MoneyBindInfoResult>getApiTransformer())
                .compose(XApi.<MoneyBindInfoResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<MoneyBindInfoResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(MoneyBindInfoResult baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }

    //我的钱包信息
    public void getFinanceMsg(final int tag) {
        // This goes through getApiMy rather than getApiImprove. It attaches with subscribe instead
        // of safeSubscribe, so the ApiSubscriber is not wrapped in a SafeSubscriber first.
        Api.getApiMy().getFinanceMsg(AccountManager.getInstance().getUserToken())
                .compose(XApi.<FinanceMsg>getApiTransformer())
                .compose(XApi.<FinanceMsg>getScheduler())
               .subscribe(new ApiSubscriber<FinanceMsg>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(FinanceMsg login) {
                        if (getV() != null) {
                            getV().showData(tag,login);
                        }
                    }
                });
    }


    //绑定微信
    public void moneyBindWeicaht(final int tag,Map<String,String> jsonText){
        // Binding answers with a MoneyBindResult rather than a bare BaseModel. The same type is
        // returned by moneyBindAlipay.
        Api.getApiImprove().moneyBindWeicaht(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<MoneyBindResult>getApiTransformer())
                .compose(XApi.<MoneyBindResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<MoneyBindResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(MoneyBindResult baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }


    //绑定支付宝
    public void moneyBindAlipay(final int tag,Map<String,String> jsonText){
        Api.getApiImprove().moneyBindAlipay(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<MoneyBindResult>getApiTransformer())
                .compose(XApi.<MoneyBindResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<MoneyBindResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(MoneyBindResult baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    //获取支付宝授权信息
    public void alipayAuth(final int tag){
        // This call carries no token and no parameters. The answer is a StringModel.
        Api.getApiImprove().alipayAuth()
                .compose(XApi.<StringModel>getApiTransformer())
                .compose(XApi.<StringModel>getScheduler())
                .safeSubscribe(new ApiSubscriber<StringModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(StringModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    //转账支付宝
    public void moneyToAlipay(final int tag,Map<String,String> jsonText){
        // The transfer map is sent unchanged, and only a BaseModel comes back. The view learns
        // success or failure through the tag and nothing more.
        Api.getApiImprove().moneyToAlipay(AccountManager.getInstance().getUserToken(),jsonText)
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
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    //转账至微信
    public void moneyToWechat(final int tag,Map<String,String> jsonText){
        // This transfer behaves like moneyToAlipay: the map is sent as given and a BaseModel is
        // returned.
        Api.getApiImprove().moneyToWechat(AccountManager.getInstance().getUserToken(),jsonText)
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
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }



    //需求资源
    public void purposeList(final int tag, Map<String,String> jsonText){
        // The answer type is PurposeItemResult, which differs from the two card queries below.
        Api.getApiImprove().purposeList(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<PurposeItemResult>getApiTransformer())
                .compose(XApi.<PurposeItemResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<PurposeItemResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(PurposeItemResult baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }

    //需求资源列表
    public void purposeCardList(final int tag, Map<String,String> jsonText){
        // The card list answers with a PurposeCardResult, while the filter below answers with a
        // PurposeCardList. A view using both must expect two different types.
        Api.getApiImprove().purposeCardList(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<PurposeCardResult>getApiTransformer())
                .compose(XApi.<PurposeCardResult>getScheduler())
                .safeSubscribe(new ApiSubscriber<PurposeCardResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(PurposeCardResult baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    //需求资源-筛选
    public void purposeCardFilter(final int tag, Map<String,String> jsonText){
        Api.getApiImprove().purposeCardFilter(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<PurposeCardList>getApiTransformer())
                .compose(XApi.<PurposeCardList>getScheduler())
                .safeSubscribe(new ApiSubscriber<PurposeCardList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(PurposeCardList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }

    //需求资源置顶设置
    public void purposeSetTop(final int tag, Map<String,String> jsonText){
        // Setting the top item returns only a BaseModel.
        Api.getApiImprove().purposeSetTop(AccountManager.getInstance().getUserToken(),jsonText)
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
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    //查询会议动态
    public void meetingDynamicList(final int tag, Map<String,String> jsonText){
        Api.getApiImprove().meetingDynamicList(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<MeetingDynamicList>getApiTransformer())
                .compose(XApi.<MeetingDynamicList>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingDynamicList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(MeetingDynamicList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }

    //发布会议动态
    public void meetingDynamicPub(final int tag, Map<String,String> jsonText){
        // Publishing answers with a MeetingDynamicDetail, not a bare BaseModel like the delete and
        // top calls.
        Api.getApiImprove().meetingDynamicPub(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<MeetingDynamicDetail>getApiTransformer())
                .compose(XApi.<MeetingDynamicDetail>getScheduler())
                .safeSubscribe(new ApiSubscriber<MeetingDynamicDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(MeetingDynamicDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    //删除会议动态
    public void meetingDynamicDel(final int tag, Map<String,String> jsonText){
        // The delete returns a BaseModel only.
        Api.getApiImprove().meetingDynamicDel(AccountManager.getInstance().getUserToken(),jsonText)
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
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    //设置置顶会议动态
    public void meetingDynamicTop(final int tag, Map<String,String> jsonText){
        Api.getApiImprove().meetingDynamicTop(AccountManager.getInstance().getUserToken(),jsonText)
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
                            getV().showData(tag,baseModel);
                        }
                    }
                });
    }
    //圈内全部查询
    public void circleInAllQuery(final int tag, Map<String,String> jsonText){
        // Like getFinanceMsg, this attaches with plain subscribe rather than safeSubscribe. The
        // view receives an ArticleList under the caller's tag.
        Api.getApiImprove().circleInAllQuery(AccountManager.getInstance().getUserToken(),jsonText)
                .compose(XApi.<ArticleList>getApiTransformer())
                .compose(XApi.<ArticleList>getScheduler())
                .subscribe(new ApiSubscriber<ArticleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                    @Override
                    public void onNext(ArticleList login) {
                        if (getV() != null) {
                            getV().showData(tag,login);
                        }
                    }
                });
    }

}
