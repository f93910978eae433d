package com.evvemex.smdroid.components.improve.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.blend.model.Goods;
import com.evvemex.smdroid.components.improve.article.model.ArticleList;
import com.evvemex.smdroid.components.improve.chat.model.ConversationList;
import com.evvemex.smdroid.components.improve.chat.model.ConversationResult;
import com.evvemex.smdroid.components.improve.circle.model.BlockResult;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleList;
import com.evvemex.smdroid.components.improve.explosives.model.ExplosiveResult;
import com.evvemex.smdroid.components.improve.explosives.model.ExplosivesList;
import com.evvemex.smdroid.components.improve.model.CommentList;
import com.evvemex.smdroid.components.improve.model.CommentResult;
import com.evvemex.smdroid.components.improve.model.PriseList;
import com.evvemex.smdroid.components.improve.model.ReplyResult;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.login.model.Info;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.BaseModel;
import java.util.Map;

/**
 * Presenter for the improve screens. Each request method calls the API and
 * forwards the outcome to the view.
 */
public class PImprove extends XPresent<IntfImproveV> {

    /**
     * Read only by the login checks in focus and focusUser. No other request in this presenter
     * consults it.
     */
    private final Context context;

    /**
     * Sends a delete to the improve API with the current user token and reports a BaseModel. Every
     * method here hands its result to the same showData and showError. The caller's flag comes
     * back unchanged so that one view can tell which request a callback belongs to.
     */
    public void circleBlockDelete(final int flag, Map<String,String> params){
        // The token is read once, when the request is built. A later logout or token change does
        // not alter a request that is already on its way.
        Api.getApiImprove().circleBlockDelete(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    // Receives the NetError produced by ApiSubscriber. The same flag goes back
                    // with it, so the view can match the failure to the request that caused it.
                    @Override
                    protected void onFail(NetError error) {
                        // The view may have detached before the reply arrives. getV() is then null
                        // and the outcome is dropped with no further notice. The subscription is
                        // not stored, so nothing in this class cancels the request itself.
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        // This is the same guard as in onFail. A success that arrives for a
                        // detached view is discarded.
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Returns a BlockResult rather than a plain BaseModel, so the view must cast according to the
     * flag.
     */
    public void circleBlockEdit(final int flag, Map<String,String> params){
        Api.getApiImprove().circleBlockEdit(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BlockResult>getApiTransformer())
                .compose(XApi.<BlockResult>getScheduler())
                .subscribe(new ApiSubscriber<BlockResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(BlockResult result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Any paging or filter values travel only inside params. This method passes them through to
     * the API without reading or changing them.
     */
    public void articleCircleBlock(final int flag, Map<String,String> params){
        Api.getApiImprove().articleCircleBlock(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<ArticleList>getApiTransformer())
                .compose(XApi.<ArticleList>getScheduler())
                .subscribe(new ApiSubscriber<ArticleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(ArticleList result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Reports an ExplosiveResult. explosivesDetail and priseExplosives report the same type, so
     * the flag is the only way for the view to tell these three apart.
     */
    public void pubExplosives(final int flag, Map<String,String> params){
        Api.getApiImprove().pubExplosives(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<ExplosiveResult>getApiTransformer())
                .compose(XApi.<ExplosiveResult>getScheduler())
                .subscribe(new ApiSubscriber<ExplosiveResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(ExplosiveResult result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Only a BaseModel comes back, so the view gets no updated item from this call.
     */
    public void updateExplosives(final int flag, Map<String,String> params){
        Api.getApiImprove().updateExplosives(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Uses the same result type as pubExplosives. A view that calls both must give them different
     * flags.
     */
    public void explosivesDetail(final int flag, Map<String,String> params){
        Api.getApiImprove().explosivesDetail(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<ExplosiveResult>getApiTransformer())
                .compose(XApi.<ExplosiveResult>getScheduler())
                .subscribe(new ApiSubscriber<ExplosiveResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(ExplosiveResult result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * explosivesMyList also reports an ExplosivesList. A view that loads both lists needs a
     * separate flag for each.
     */
    public void explosivesList(final int flag, Map<String,String> params){
        Api.getApiImprove().explosivesList(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<ExplosivesList>getApiTransformer())
                .compose(XApi.<ExplosivesList>getScheduler())
                .subscribe(new ApiSubscriber<ExplosivesList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(ExplosivesList result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Same result type as explosivesList, and the same rule about distinct flags applies.
     */
    public void explosivesMyList(final int flag, Map<String,String> params){
        Api.getApiImprove().explosivesMyList(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<ExplosivesList>getApiTransformer())
                .compose(XApi.<ExplosivesList>getScheduler())
                .subscribe(new ApiSubscriber<ExplosivesList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(ExplosivesList result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Only a BaseModel comes back. Any removal from a list already on screen is left to the view.
     */
    public void deleteExplosives(final int flag, Map<String,String> params){
        Api.getApiImprove().deleteExplosives(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Reports a CommentResult. The comment list itself is fetched separately through
     * explosivesComments.
     */
    public void commentExplosives(final int flag, Map<String,String> params){
        Api.getApiImprove().commentExplosives(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<CommentResult>getApiTransformer())
                .compose(XApi.<CommentResult>getScheduler())
                .subscribe(new ApiSubscriber<CommentResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(CommentResult result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Reports a CommentList. Any paging keys are carried in params alone.
     */
    public void explosivesComments(final int flag, Map<String,String> params){
        Api.getApiImprove().explosivesComments(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<CommentList>getApiTransformer())
                .compose(XApi.<CommentList>getScheduler())
                .subscribe(new ApiSubscriber<CommentList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(CommentList result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Only a BaseModel comes back. The view decides what to remove from what it is showing.
     */
    public void explosivesCommentDelete(final int flag, Map<String,String> params){
        Api.getApiImprove().explosivesCommentDelete(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Reports a PriseList, which is a different type from the ExplosiveResult returned by
     * priseExplosives.
     */
    public void explosivesPriseList(final int flag, Map<String,String> params){
        Api.getApiImprove().explosivesPriseList(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<PriseList>getApiTransformer())
                .compose(XApi.<PriseList>getScheduler())
                .subscribe(new ApiSubscriber<PriseList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(PriseList result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Reports an ExplosiveResult, the same type as pubExplosives and explosivesDetail, so the flag
     * must tell them apart.
     */
    public void priseExplosives(final int flag, Map<String,String> params){
        Api.getApiImprove().priseExplosives(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<ExplosiveResult>getApiTransformer())
                .compose(XApi.<ExplosiveResult>getScheduler())
                .subscribe(new ApiSubscriber<ExplosiveResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(ExplosiveResult result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * replyExplosivesReply also reports a ReplyResult. A view that can send both kinds of reply
     * needs distinct flags for them.
     */
    public void replyExplosivesComment(final int flag, Map<String,String> params){
        Api.getApiImprove().replyExplosivesComment(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<ReplyResult>getApiTransformer())
                .compose(XApi.<ReplyResult>getScheduler())
                .subscribe(new ApiSubscriber<ReplyResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(ReplyResult result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Same result type as replyExplosivesComment, so the same rule about distinct flags applies.
     */
    public void replyExplosivesReply(final int flag, Map<String,String> params){
        Api.getApiImprove().replyExplosivesReply(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<ReplyResult>getApiTransformer())
                .compose(XApi.<ReplyResult>getScheduler())
                .subscribe(new ApiSubscriber<ReplyResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(ReplyResult result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Only a BaseModel comes back for this delete.
     */
    public void explosivesReplyDelete(final int flag, Map<String,String> params){
        Api.getApiImprove().explosivesReplyDelete(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Only a BaseModel comes back, with no data about the forwarded item.
     */
    public void explosivesForward(final int flag, Map<String,String> params){
        Api.getApiImprove().explosivesForward(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void getSomeoneInfo(final int flag, Map<String,String> params) {
        // Reports an Info model from the login package, fetched through the improve API with the
        // current token.
        Api.getApiImprove().getSomeoneInfo(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<Info>getApiTransformer())
                .compose(XApi.<Info>getScheduler())
                .subscribe(new ApiSubscriber<Info>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(Info result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });

    }

    /**
     * Parameters are in the opposite order from every other method here: params first, then flag.
     * It goes through the blend API rather than the improve API.
     */
    public void byebye(Map<String,String> params,final int flag){
        Api.getApiBlend().byebye(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Follow request on the blend API. It reports a BaseModel, unlike focusUser, which reports a
     * UserResult.
     */
    public void focus(final int flag, Map<String, String> params) {
        // When isLogin is false, the method returns before any request is built. Neither showData
        // nor showError is called, so a view waiting on this flag gets no callback at all.
        if (!AccountManager.getInstance().isLogin(context)) {
            return;
        }
        Api.getApiBlend().focus(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {

                    // The two callbacks are declared in the reverse order here. Declaration order
                    // has no effect on which one runs.
                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }


                });
    }

    /**
     * conversationListMy also reports a ConversationList, so the two calls need different flags.
     */
    public void conversationList(final int flag, Map<String,String> params) {
        Api.getApiImprove().conversationList(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<ConversationList>getApiTransformer())
                .compose(XApi.<ConversationList>getScheduler())
                .subscribe(new ApiSubscriber<ConversationList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(ConversationList result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Reports a ConversationResult. Any refresh of the conversation list is left to the view.
     */
    public void sendMsg(final int flag, Map<String,String> params){
        Api.getApiImprove().sendMsg(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.<ConversationResult>getApiTransformer())
                .compose(XApi.<ConversationResult>getScheduler())
                .subscribe(new ApiSubscriber<ConversationResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(ConversationResult result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Same result type as conversationList, so the same rule about distinct flags applies.
     */
    public void conversationListMy(final int flag, Map<String,String> params) {
        Api.getApiImprove().conversationListMy(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<ConversationList>getApiTransformer())
                .compose(XApi.<ConversationList>getScheduler())
                .subscribe(new ApiSubscriber<ConversationList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(ConversationList result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Only a BaseModel comes back for this delete.
     */
    public void deleteMsg(final int flag, Map<String,String> params) {
        Api.getApiImprove().deleteMsg(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * Reports a DynamicMultipleList fetched through the improve API.
     */
    public void someoneVideo(final int flag, Map<String,String> params) {
        Api.getApiImprove().someoneVideo(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(DynamicMultipleList result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * This is the only request here that sends no user token. Only params reach the blend API, so
     * it does not depend on the login state.
     */
    public void getGoodsList(final int flag, Map<String, String> params) {
        // Uses safeSubscribe instead of subscribe. RxJava then wraps the subscriber so that an
        // exception thrown from onNext or onFail is handled inside the stream rather than escaping
        // from the callback.
        Api.getApiBlend().getGoodsList(params)
                .compose(XApi.<Goods>getApiTransformer())
                .compose(XApi.<Goods>getScheduler())
                .safeSubscribe(new ApiSubscriber<Goods>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(Goods result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });
    }

    /**
     * 关注用户
     */
    public void focusUser(final int flag, Map<String, String> params) {
        // Same guard as in focus. A user who is not logged in causes no request and no callback.
        if (!AccountManager.getInstance().isLogin(context)) {
            return;
        }
        // Reports a UserResult, the same type that focusCancel returns. The flag is what tells
        // follow and unfollow apart.
        Api.getApiImprove().focusUser(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<UserResult>getApiTransformer())
                .compose(XApi.<UserResult>getScheduler())
                .subscribe(new ApiSubscriber<UserResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(UserResult result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });


    }

    /**
     * 取关
     */
    public void focusCancel(final int flag, Map<String, String> params) {
        // There is no login check here, unlike focusUser. The request goes out with whatever
        // getUserToken returns, and any rejection reaches the view through onFail.
        Api.getApiImprove().focusCancel(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.<UserResult>getApiTransformer())
                .compose(XApi.<UserResult>getScheduler())
                .subscribe(new ApiSubscriber<UserResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(flag, error);
                        }
                    }

                    @Override
                    public void onNext(UserResult result) {
                        if (getV() != null) {
                            getV().showData(flag, result);
                        }
                    }
                });

    }
}
