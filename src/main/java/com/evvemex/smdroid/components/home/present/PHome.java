/*
 * Sends each home-screen request through the shared Api service, applies the library's API
 * transformer and then its scheduler, and hands each result or NetError back to the attached view
 * through one shared pair of callbacks, showData and showError, keyed by the caller's tag. Almost
 * every request carries the user token from AccountManager. The exceptions are getDynamicComments,
 * getSysMsg and shareNumDynamic, which send params only. dynamicPrise, dynamicComment, focus and
 * cancelFocus first check login with the stored Context and quietly do nothing when that check
 * fails. Every callback tests getV(), so a view that has detached before the reply arrives
 * receives nothing. Requests may overlap, and only the tag tells their answers apart.
 */
package com.evvemex.smdroid.components.home.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.model.AliPay;
import com.evvemex.smdroid.components.blend.model.PayVerify;
import com.evvemex.smdroid.components.blend.model.WeixinPay;
import com.evvemex.smdroid.components.home.model.Comments;
import com.evvemex.smdroid.components.home.model.Dynamic;
import com.evvemex.smdroid.components.home.model.DynamicInfo;
import com.evvemex.smdroid.components.home.model.SysMsg;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.BaseModel;

import java.util.Map;

/**
 * 蓝图--具体业务操作类
 */
public class PHome extends XPresent<IntfHomeV> {

    /**
     * Used only by AccountManager.isLogin in the four guarded methods; no request uses it
     * directly.
     */
    private Context context;

    /**
     * The Context is stored as given and is first read when a guarded method calls isLogin.
     */
    public PHome(Context context){
        this.context = context;
    }

    /**
     * 动态列表
     * @param tag   区分独立的网络请求
     */
    public void getDynamicList(final int tag, Map<String, String> params) {
        // Token and params are passed straight to the endpoint. The params map is neither read nor
        // changed here, so the caller alone decides which keys are sent.
        Api.getApiHome().getDynamicList(
                AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<Dynamic>getApiTransformer())
                .compose(XApi.<Dynamic>getScheduler())
                .subscribe(new ApiSubscriber<Dynamic>() {
                    // Failures reach the view under the same tag as successes, so the view's
                    // showError has to branch on tag just as showData does.
                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(Dynamic result) {
                        // The null check matters because the reply can arrive after the view has
                        // detached; in that case the result is dropped without any error.
                        if(getV()!=null) getV().showData(tag,result);
                    }
                });
    }

    /**
     * 搜索关注的人技能帖
     * @param tag   区分独立的网络请求
     */
    public void getFcousDynamicList(final int tag, Map<String, String> params) {
        // Same pipeline as getDynamicList, only against a different endpoint. The result is also a
        // Dynamic, so the view can route both through the same handling, chosen by tag.
        Api.getApiHome().getFcousDynamicList(
                AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<Dynamic>getApiTransformer())
                .compose(XApi.<Dynamic>getScheduler())
                .subscribe(new ApiSubscriber<Dynamic>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(Dynamic result) {
                        if(getV()!=null) getV().showData(tag,result);
                    }
                });
    }

    /**
     * 搜索某个人拥有的技能帖
     */
    public void getSomeoneDynamicList(final int tag, Map<String, String> params) {
        // Identical flow again. Which person's posts are returned depends only on what the caller
        // puts in params, since nothing is added here.
        Api.getApiHome().getSomeoneDynamicList(
                AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<Dynamic>getApiTransformer())
                .compose(XApi.<Dynamic>getScheduler())
                .subscribe(new ApiSubscriber<Dynamic>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(Dynamic result) {
                        if(getV()!=null) getV().showData(tag,result);
                    }
                });
    }

    /**
     * 动态详情
     * @param tag   区分独立的网络请求
     */
    public void getDynamicInfo(final int tag, Map<String, String> params) {
        // Returns a DynamicInfo rather than a Dynamic. The view must therefore decide by tag what
        // kind of object showData received before it casts it.
        Api.getApiHome().getDynamicInfo(
                AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicInfo>getApiTransformer())
                .compose(XApi.<DynamicInfo>getScheduler())
                .subscribe(new ApiSubscriber<DynamicInfo>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(DynamicInfo result) {
                        if(getV()!=null) getV().showData(tag,result);
                    }
                });
    }

    /**
     * 点赞转发
     * @param tag   区分独立的网络请求
     */
    public void dynamicPrise(final int tag, Map<String, String> params) {
        // When isLogin returns false, the method returns before any request is built, so neither
        // showData nor showError is called. The view cannot tell this case from a request still in
        // flight.
        if(!AccountManager.getInstance().isLogin(context)) return;

        // Only a BaseModel comes back, so the view learns whether the call succeeded but gets no
        // updated counts. Declaring onNext before onFail here has no effect on behaviour.
        Api.getApiHome().dynamicPrise(
                AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if(getV()!=null) getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null) getV().showError(tag,error);
                    }
                });
    }

    /**
     * 置顶
     * @param tag   区分独立的网络请求
     */
    public void stickDynamic(final int tag, Map<String, String> params) {
        // There is no login guard here, unlike dynamicPrise. The request goes out with whatever
        // value getUserToken returns.
        Api.getApiHome().stickDynamic(
                AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if(getV()!=null) getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null) getV().showError(tag,error);
                    }
                });
    }

    /**
     * 获取帖子评论
     * @param tag   区分独立的网络请求
     */
    public void getDynamicComments(final int tag, Map<String, String> params) {
            // Sends params only, with no user token, so this request does not depend on login
            // state at all. The parameter named baseModel actually holds a Comments object.
            Api.getApiHome().getDynamicComments(params)
                .compose(XApi.<Comments>getApiTransformer())
                .compose(XApi.<Comments>getScheduler())
                .subscribe(new ApiSubscriber<Comments>() {
                    @Override
                    public void onNext(Comments baseModel) {
                        if(getV()!=null) getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null) getV().showError(tag,error);
                    }
                });
    }

    /**
     * 发帖评论
     * @param tag   区分独立的网络请求
     */
    public void dynamicComment(final int tag, Map<String, String> params) {
        // Same guard as dynamicPrise: a failed login check means an early return with no callback.
        // Any progress state the view set before calling must be cleared some other way.
        if(!AccountManager.getInstance().isLogin(context)) return;

        Api.getApiHome().dynamicComment(
                AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if(getV()!=null) getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null) getV().showError(tag,error);
                    }
                });
    }

    /**
     * 加关注
     * @param tag   区分独立的网络请求
     */
    public void focus(final int tag, Map<String, String> params) {
        // Guarded like dynamicPrise. Everything the endpoint receives apart from the token comes
        // from params.
        if(!AccountManager.getInstance().isLogin(context)) return;

        Api.getApiHome().focus(
                AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if(getV()!=null) getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null) getV().showError(tag,error);
                    }
                });
    }

    /**
     * 取消关注
     * @param tag   区分独立的网络请求
     */
    public void cancelFocus(final int tag, Map<String, String> params) {
        // Shares the guard and the BaseModel reply with focus, so the view can tell the two
        // answers apart only by tag.
        if(!AccountManager.getInstance().isLogin(context)) return;

        Api.getApiHome().cancelFocus(
                AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if(getV()!=null) getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null) getV().showError(tag,error);
                    }
                });
    }

    /**
     * 微信支付
     * @param tag   区分独立的网络请求
     */
    public void weixinPay(Map<String, String> params,final int  tag) {
        // Parameters come in the order params, then tag, the reverse of the methods above. Because
        // the two types differ, a swapped call fails to compile rather than misrouting. There is
        // no login guard, so the token is sent as it stands.
        Api.getApiHome().weixinPay(
                AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<WeixinPay>getApiTransformer())
                .compose(XApi.<WeixinPay>getScheduler())
                .subscribe(new ApiSubscriber<WeixinPay>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(WeixinPay result) {
                        // The WeixinPay result is passed to the view unchanged; nothing here acts
                        // on its contents.
                        if(getV()!=null) getV().showData(tag,result);
                    }
                });
    }
    /**
     * 支付宝支付
     * @param tag   区分独立的网络请求
     */
    public void aliPay(Map<String, String> params,final int  tag) {
        // Mirrors weixinPay but calls a different endpoint and yields an AliPay result.
        Api.getApiHome().aliPay(
                AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<AliPay>getApiTransformer())
                .compose(XApi.<AliPay>getScheduler())
                .subscribe(new ApiSubscriber<AliPay>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(AliPay result) {
                        if(getV()!=null) getV().showData(tag,result);
                    }
                });
    }

    /**
     * 获取财务信息
     * @param tag   区分独立的网络请求
     */
    public void getFinanceMsg(final int tag) {
        // Takes no params: the token is the only value sent.
        Api.getApiHome().getFinanceMsg(
                AccountManager.getInstance().getUserToken())
                .compose(XApi.<FinanceMsg>getApiTransformer())
                .compose(XApi.<FinanceMsg>getScheduler())
                .subscribe(new ApiSubscriber<FinanceMsg>() {
                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null) getV().showError(tag,error);
                    }

                    @Override
                    public void onNext(FinanceMsg result) {
                        if(getV()!=null) getV().showData(tag,result);
                    }
                });
    }

    /**
     * 豆支付
     * @param tag   区分独立的网络请求
     */
    public void smPay(Map<String, String> params,final int  tag) {
        // The reply is a bare BaseModel, so any figures the view took from getFinanceMsg are not
        // refreshed by this call. The view must call getFinanceMsg again to see a change.
        Api.getApiHome().smPay(
                AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if(getV()!=null) getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null) getV().showError(tag,error);
                    }
                });
    }

    /**
     * 豆币充值-支付宝
     * @param tag   区分独立的网络请求
     */
    public void aliPayVerify(Map<String, String> params,final int  tag) {
        // Yields a PayVerify, and is wired exactly like weixinVerify below apart from the
        // endpoint.
        Api.getApiHome().aliPayVerify(
                AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<PayVerify>getApiTransformer())
                .compose(XApi.<PayVerify>getScheduler())
                .subscribe(new ApiSubscriber<PayVerify>() {
                    @Override
                    public void onNext(PayVerify baseModel) {
                        if(getV()!=null) getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null) getV().showError(tag,error);
                    }
                });
    }

    /**
     * 豆币充值-微信
     * @param tag   区分独立的网络请求
     */
    public void weixinVerify(Map<String, String> params,final int  tag) {
        Api.getApiHome().weixinVerify(
                AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<PayVerify>getApiTransformer())
                .compose(XApi.<PayVerify>getScheduler())
                .subscribe(new ApiSubscriber<PayVerify>() {
                    @Override
                    public void onNext(PayVerify baseModel) {
                        if(getV()!=null) getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null) getV().showError(tag,error);
                    }
                });
    }

    /**
     * 获取系统消息
     * @param tag   区分独立的网络请求
     */
    public void getSysMsg(Map<String, String> params,final int  tag) {
        // Goes through getApiBlend instead of getApiHome and sends no token. The reply still
        // reaches this presenter's view under the caller's tag.
        Api.getApiBlend().getSysMsg(params)
                .compose(XApi.<SysMsg>getApiTransformer())
                .compose(XApi.<SysMsg>getScheduler())
                .subscribe(new ApiSubscriber<SysMsg>() {
                    @Override
                    public void onNext(SysMsg baseModel) {
                        if(getV()!=null) getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null) getV().showError(tag,error);
                    }
                });
    }

    /**
     * 删除技能帖
     * @param tag   区分独立的网络请求
     */
    public void deleteDynamic(Map<String, String> params,final int  tag) {
        // Unguarded, unlike dynamicPrise: with no user logged in, the request still goes out with
        // whatever getUserToken returns.
        Api.getApiHome().deleteDynamic(AccountManager.getInstance().getUserToken(),
                params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if(getV()!=null) getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null) getV().showError(tag,error);
                    }
                });
    }

    /**
     * 帖子分享量
     * @param tag   区分独立的网络请求
     */
    public void shareNumDynamic(Map<String, String> params,final int  tag) {
        // Sends params without a token, so this request is neither guarded nor tied to the
        // account. The BaseModel reply only confirms the call.
        Api.getApiHome().shareNumDynamic(params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if(getV()!=null) getV().showData(tag,baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if(getV()!=null) getV().showError(tag,error);
                    }
                });
    }

}
