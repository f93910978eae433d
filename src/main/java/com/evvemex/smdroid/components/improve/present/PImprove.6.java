package com.evvemex.smdroid.components.improve.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.home.model.SysMsg;
import com.evvemex.smdroid.components.improve.article.model.ArticleList;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleList;
import com.evvemex.smdroid.components.improve.model.MibiList;
import com.evvemex.smdroid.components.improve.shop.model.AccountingList;
import com.evvemex.smdroid.components.improve.shop.model.AddressDefault;
import com.evvemex.smdroid.components.improve.shop.model.GoodsEvaluateList;
import com.evvemex.smdroid.components.improve.shop.model.OrderDetail;
import com.evvemex.smdroid.components.improve.shop.model.OrderInfo;
import com.evvemex.smdroid.components.improve.shop.model.OrderList;
import com.evvemex.smdroid.components.improve.shop.model.OrderWaterList;
import com.evvemex.smdroid.components.improve.shop.model.SettlementInfo;
import com.evvemex.smdroid.components.improve.shop.model.SettlementSingleInfo;
import com.evvemex.smdroid.components.improve.shop.model.StoreList;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.BaseModel;
import java.util.Map;

/**
 * Presenter that turns each request into one of two view calls, showData or showError, both keyed
 * by the caller's tag. Every result type, from StoreList to a bare BaseModel, arrives through the
 * same showData, so the view must branch on tag rather than on the type of the object. Each
 * request is started and not kept: the subscription is never stored, so nothing in this class
 * cancels it. The getV() checks are the only thing that stops a late reply from reaching a view
 * that has gone.
 */
public class PImprove extends XPresent<IntfImproveV> {

    /**
     * Loads stores for the query in map. The tag is captured by the anonymous subscriber and
     * handed back unchanged, so several calls with different tags can be in flight at once and
     * still be told apart by the view.
     */
    public void storeList(final int tag, Map<String, String> map) {
        // The token is read when the request is built, not when the reply comes back, so a login
        // change in between does not alter a request already sent. Every method here except
        // getSysMsg sends it the same way.
        Api.getApiImprove().storeList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<StoreList>getApiTransformer())
                .compose(XApi.<StoreList>getScheduler())
                .subscribe(new ApiSubscriber<StoreList>() {
                    @Override
                    public void onNext(StoreList baseModel) {
                        // getV() is checked on each callback because the view may have been
                        // detached while the request was running; calling showData on a missing
                        // view would throw instead of dropping the late reply.
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    // Failures reach the view only through here, as a NetError under the same tag
                    // the success path would have used, so the view can clear the loading state of
                    // the right request.
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Checks out the cart. Unlike the other methods it takes no map: the request carries only the
     * token.
     */
    public void carCheckOut(final int tag) {
        Api.getApiImprove().carCheckOut(AccountManager.getInstance().getUserToken())
                .compose(XApi.<SettlementInfo>getApiTransformer())
                .compose(XApi.<SettlementInfo>getScheduler())
                .subscribe(new ApiSubscriber<SettlementInfo>() {
                    @Override
                    public void onNext(SettlementInfo baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Settlement for a single item. The view gets a SettlementSingleInfo, a different type from
     * the cart's SettlementInfo, under whatever tag the caller chose.
     */
    public void settlementInfo(final int tag,Map<String, String> map) {
        Api.getApiImprove().settlementInfo(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<SettlementSingleInfo>getApiTransformer())
                .compose(XApi.<SettlementSingleInfo>getScheduler())
                .subscribe(new ApiSubscriber<SettlementSingleInfo>() {
                    @Override
                    public void onNext(SettlementSingleInfo baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Creates an order for a single item. It delivers the same OrderInfo type as orderCreateCar,
     * so the two can only be told apart by tag.
     */
    public void orderCreateSingle(final int tag,Map<String, String> map) {
        Api.getApiImprove().orderCreateSingle(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<OrderInfo>getApiTransformer())
                .compose(XApi.<OrderInfo>getScheduler())
                .subscribe(new ApiSubscriber<OrderInfo>() {
                    @Override
                    public void onNext(OrderInfo baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Fetches the default address with the token alone; no map is sent.
     */
    public void addressDefault(final int tag) {
        Api.getApiImprove().addressDefault(AccountManager.getInstance().getUserToken())
                .compose(XApi.<AddressDefault>getApiTransformer())
                .compose(XApi.<AddressDefault>getScheduler())
                .subscribe(new ApiSubscriber<AddressDefault>() {
                    @Override
                    public void onNext(AddressDefault baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Creates an order from the cart. Shares the OrderInfo result type with orderCreateSingle, so
     * pass a distinct tag if both can run on one view.
     */
    public void orderCreateCar(final int tag,Map<String, String> map) {
        Api.getApiImprove().orderCreateCar(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<OrderInfo>getApiTransformer())
                .compose(XApi.<OrderInfo>getScheduler())
                .subscribe(new ApiSubscriber<OrderInfo>() {
                    @Override
                    public void onNext(OrderInfo baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Orders of the current user. The result type is OrderList, the same as orderListStore; the
     * tag is what keeps the two lists apart.
     */
    public void orderListMy(final int tag,Map<String, String> map) {
        Api.getApiImprove().orderListMy(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<OrderList>getApiTransformer())
                .compose(XApi.<OrderList>getScheduler())
                .subscribe(new ApiSubscriber<OrderList>() {
                    @Override
                    public void onNext(OrderList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Orders of the store, delivered as OrderList just like orderListMy.
     */
    public void orderListStore(final int tag,Map<String, String> map) {
        Api.getApiImprove().orderListStore(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<OrderList>getApiTransformer())
                .compose(XApi.<OrderList>getScheduler())
                .subscribe(new ApiSubscriber<OrderList>() {
                    @Override
                    public void onNext(OrderList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Loads one order. OrderDetail is also the result of every cancel, close, deliver, receive and
     * refound call below, so a view that issues several of them must give each its own tag.
     */
    public void orderDetail(final int tag,Map<String, String> map) {
        Api.getApiImprove().orderDetail(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<OrderDetail>getApiTransformer())
                .compose(XApi.<OrderDetail>getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * User-side cancel of an order; the reply is an OrderDetail passed straight to the view under
     * the caller's tag.
     */
    public void orderCancelUser(final int tag,Map<String, String> map) {
        Api.getApiImprove().orderCancelUser(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<OrderDetail>getApiTransformer())
                .compose(XApi.<OrderDetail>getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Store-side close of an order, answered with an OrderDetail like the other order actions.
     */
    public void orderCloseStore(final int tag,Map<String, String> map) {
        Api.getApiImprove().orderCloseStore(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<OrderDetail>getApiTransformer())
                .compose(XApi.<OrderDetail>getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Store-side cancel of an order; the reply is an OrderDetail, the same type as
     * orderCancelUser, so only the tag tells them apart.
     */
    public void orderCancelStore(final int tag,Map<String, String> map) {
        Api.getApiImprove().orderCancelStore(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<OrderDetail>getApiTransformer())
                .compose(XApi.<OrderDetail>getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Order water list of the store, delivered as OrderWaterList.
     */
    public void storeOrderWaterList(final int tag,Map<String, String> map) {
        Api.getApiImprove().storeOrderWaterList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<OrderWaterList>getApiTransformer())
                .compose(XApi.<OrderWaterList>getScheduler())
                .subscribe(new ApiSubscriber<OrderWaterList>() {
                    @Override
                    public void onNext(OrderWaterList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Delivery step of an order; the reply is an OrderDetail under the caller's tag.
     */
    public void deliverProduct(final int tag,Map<String, String> map) {
        Api.getApiImprove().deliverProduct(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<OrderDetail>getApiTransformer())
                .compose(XApi.<OrderDetail>getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Receipt step of an order; the reply is an OrderDetail under the caller's tag.
     */
    public void receiveProduct(final int tag,Map<String, String> map) {
        Api.getApiImprove().receiveProduct(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<OrderDetail>getApiTransformer())
                .compose(XApi.<OrderDetail>getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Refound step of an order; the reply is an OrderDetail under the caller's tag.
     */
    public void refoundProduct(final int tag,Map<String, String> map) {
        Api.getApiImprove().refoundProduct(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<OrderDetail>getApiTransformer())
                .compose(XApi.<OrderDetail>getScheduler())
                .subscribe(new ApiSubscriber<OrderDetail>() {
                    @Override
                    public void onNext(OrderDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Submits an evaluation. Only a plain BaseModel comes back, so the view learns success or
     * failure but gets no evaluation data from this call.
     */
    public void evaluateGoods(final int tag,Map<String, String> map) {
        Api.getApiImprove().evaluateGoods(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Evaluations of goods, delivered as GoodsEvaluateList.
     */
    public void goodsEvaluateList(final int tag,Map<String, String> map) {
        Api.getApiImprove().goodsEvaluateList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<GoodsEvaluateList>getApiTransformer())
                .compose(XApi.<GoodsEvaluateList>getScheduler())
                .subscribe(new ApiSubscriber<GoodsEvaluateList>() {
                    @Override
                    public void onNext(GoodsEvaluateList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Publishes an article temp. The result is a plain BaseModel; onFail is declared before onNext
     * here, which does not change which callback runs.
     */
    public void pubArticleTemp(final int tag,Map<String, String> map){
        Api.getApiImprove().pubArticleTemp(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(BaseModel login) {
                        if (getV() != null) {
                            getV().showData(tag,login);
                        }
                    }
                });
    }

    /**
     * Article temp list, delivered as ArticleList under the caller's tag.
     */
    public void articleTempList(final int tag,Map<String, String> map){
        Api.getApiImprove().articleTempList(AccountManager.getInstance().getUserToken(), map)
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

    /**
     * Unaccounted entries of the store. The result type AccountingList is shared with
     * storeAccounting, so the two must use different tags on one view.
     */
    public void storeUnAccounting(final int tag,Map<String, String> map) {
        Api.getApiImprove().storeUnAccounting(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<AccountingList>getApiTransformer())
                .compose(XApi.<AccountingList>getScheduler())
                .subscribe(new ApiSubscriber<AccountingList>() {
                    @Override
                    public void onNext(AccountingList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Accounted entries of the store, delivered as AccountingList like storeUnAccounting.
     */
    public void storeAccounting(final int tag,Map<String, String> map) {
        Api.getApiImprove().storeAccounting(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<AccountingList>getApiTransformer())
                .compose(XApi.<AccountingList>getScheduler())
                .subscribe(new ApiSubscriber<AccountingList>() {
                    @Override
                    public void onNext(AccountingList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Mibi list, delivered as MibiList under the caller's tag.
     */
    public void mibiList(final int tag,Map<String, String> map){
        Api.getApiImprove().mibiList(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<MibiList>getApiTransformer())
                .compose(XApi.<MibiList>getScheduler())
                .subscribe(new ApiSubscriber<MibiList>() {
                    @Override
                    public void onNext(MibiList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Requests seeInfoMibi; only a plain BaseModel comes back, passed to the view unchanged.
     */
    public void seeInfoMibi(final int tag,Map<String, String> map){
        Api.getApiImprove().seeInfoMibi(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Leaves a circle; only a plain BaseModel comes back, so the view refreshes its own state on
     * success.
     */
    public void circleExit(final int tag,Map<String, String> map){
        Api.getApiImprove().circleExit(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Unlike every other method here, the map comes first and the tag second; callers used to the
     * other order must swap their arguments.
     */
    public void getSysMsg(Map<String,String> map,final int tag){
        // This request is built from map alone, with no user token, so it does not depend on who
        // is logged in.
        Api.getApiImprove().getSysMsg(map)
                .compose(XApi.<SysMsg>getApiTransformer())
                .compose(XApi.<SysMsg>getScheduler())
                .subscribe(new ApiSubscriber<SysMsg>() {
                    @Override
                    public void onNext(SysMsg baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Requests money2Sm; the reply is a plain BaseModel carrying only the outcome.
     */
    public void money2Sm(final int tag,Map<String, String> map){
        Api.getApiImprove().money2Sm(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag,baseModel);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }
                });
    }

    /**
     * Focus feed of the dynamic home. All three dynamicHome methods deliver DynamicMultipleList,
     * so a view that loads more than one feed must give each feed its own tag.
     */
    public void dynamicHomeFocus(final int tag,Map<String, String> map){
        Api.getApiImprove().dynamicHomeFocus(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(DynamicMultipleList login) {
                        if (getV() != null) {
                            getV().showData(tag,login);
                        }
                    }
                });
    }

    /**
     * Sm feed of the dynamic home, delivered as DynamicMultipleList like the focus and normal
     * feeds.
     */
    public void dynamicHomeSm(final int tag,Map<String, String> map){
        Api.getApiImprove().dynamicHomeSm(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(DynamicMultipleList login) {
                        if (getV() != null) {
                            getV().showData(tag,login);
                        }
                    }
                });
    }

    /**
     * Normal feed of the dynamic home, delivered as DynamicMultipleList like the other two feeds.
     */
    public void dynamicHomeNormal(final int tag,Map<String, String> map){
        Api.getApiImprove().dynamicHomeNormal(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<DynamicMultipleList>getApiTransformer())
                .compose(XApi.<DynamicMultipleList>getScheduler())
                .subscribe(new ApiSubscriber<DynamicMultipleList>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag,error);
                        }
                    }

                    @Override
                    public void onNext(DynamicMultipleList login) {
                        if (getV() != null) {
                            getV().showData(tag,login);
                        }
                    }
                });
    }
}
