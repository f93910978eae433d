package com.evvemex.smdroid.components.improve.present;
import android.net.Uri;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.circle.model.CircleVerifyInfo;
import com.evvemex.smdroid.components.improve.model.ImgResult;
import com.evvemex.smdroid.components.improve.model.UserList;
import com.evvemex.smdroid.components.improve.shop.model.CarAll;
import com.evvemex.smdroid.components.improve.shop.model.CarList;
import com.evvemex.smdroid.components.improve.shop.model.ChildResult;
import com.evvemex.smdroid.components.improve.shop.model.GoodsDetail;
import com.evvemex.smdroid.components.improve.shop.model.GoodsList;
import com.evvemex.smdroid.components.improve.shop.model.GroupResult;
import com.evvemex.smdroid.components.improve.shop.model.StoreInfo;
import com.evvemex.smdroid.components.improve.shop.model.StoreVerifyInfo;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.BaseModel;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Presenter for the improve screens. Every request sends the current user token from
 * AccountManager. The caller's int tag comes back unchanged in showData or showError, so one view
 * can tell several requests apart. Nothing is delivered when no view is attached. Result types
 * differ from call to call, so the view has to choose its cast by tag.
 */
public class PImprove extends XPresent<IntfImproveV> {

    /**
     * 上传单张照片
     */
    public void uploadSingleImage(final int tag, File mFile) {

        // The part is always declared as image/png, whatever format the file is actually in. The
        // server gets only this type and the name below to go on.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), mFile);
        // "imgFile" is the form field both upload methods send. Renaming it in one method only
        // makes the two uploads differ from each other.
        MultipartBody.Part part = MultipartBody.Part.createFormData("imgFile", mFile.getName(), requestFile);

        // The token is read once, while the call is built, so this request keeps that token even
        // if the account changes before it completes. The two uploads are the only requests
        // subscribed with safeSubscribe, which wraps the subscriber in a SafeSubscriber. All other
        // methods here use plain subscribe, so keep that difference in mind when copying code
        // between the two groups.
        Api.getApiImprove()
                .upLoadSingleImage(AccountManager.getInstance().getUserToken(), part)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .safeSubscribe(new ApiSubscriber<ImgResult>() {
                    @Override
                    protected void onFail(NetError error) {

                        // The view may be detached before the upload finishes. The error is then
                        // dropped and nothing else is notified.
                        if (getV() != null)
                            getV().showError(tag, error);


                    }

                    @Override
                    public void onNext(ImgResult upLoadBean) {
                        // Same rule on success: with no view attached, the ImgResult is discarded
                        // and the upload is not reported anywhere.
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }
                });
    }
    /**
     * Same endpoint, field and callbacks as uploadSingleImage, but the input is a path string. The
     * path is parsed as a Uri and handed to createRequestBody instead of being opened as a File.
     */
    public void uploadSingleImageQ(final int tag, String path) {

        RequestBody requestFile =createRequestBody(Uri.parse(path),MediaType.parse("image/png"));
        // The file name is not taken from the path. It is made from the current time in
        // milliseconds, so a clock reading of 1234567890123 sends 1234567890123.jpg. Two uploads
        // started in the same millisecond send the same name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("imgFile", System.currentTimeMillis()+".jpg", requestFile);

        Api.getApiImprove()
                .upLoadSingleImage(AccountManager.getInstance().getUserToken(), part)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .safeSubscribe(new ApiSubscriber<ImgResult>() {
                    @Override
                    protected void onFail(NetError error) {

                        if (getV() != null)
                            getV().showError(tag, error);


                    }

                    @Override
                    public void onNext(ImgResult upLoadBean) {
                        if (getV() != null) {
                            getV().showData(tag, upLoadBean);
                        }
                    }
                });
    }

    /**
     * 店铺认证
     */
    public void shopCert(final int tag, Map<String, String> params) {

        // The params map is passed as given, so the keys have to be the ones this endpoint
        // expects. The reply reaches the view as a plain BaseModel.
        Api.getApiImprove()
                .shopCert(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            // shopCert's view receives the BaseModel as is. Any success check on
                            // its fields is left to the view.
                            getV().showData(tag, baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            // Failures of every request arrive here as a NetError with the same
                            // tag as the request. They never come back as a null passed to
                            // showData.
                            getV().showError(tag, error);
                        }
                    }
                });
    }
    /**
     * 圈子认证
     */
    public void circleCert(final int tag, Map<String, String> params) {

        // Same shape as shopCert, with the same BaseModel reply, so a view that sends both has to
        // keep their tags distinct.
        Api.getApiImprove()
                .circleCert(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }
    /**
     * 圈子认证情况
     */
    public void circleCertStatus(final int tag, Map<String, String> params) {

        // Reads the circle verification state, delivered as CircleVerifyInfo rather than
        // BaseModel.
        Api.getApiImprove()
                .circleCertStatus(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<CircleVerifyInfo>() {
                    @Override
                    public void onNext(CircleVerifyInfo baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }
    /**
     * 店铺认证情况
     */
    public void shopCertStatus(final int tag, Map<String, String> params) {

        // Reads the shop verification state as StoreVerifyInfo. This is a separate type from the
        // CircleVerifyInfo that circleCertStatus returns.
        Api.getApiImprove()
                .shopCertStatus(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<StoreVerifyInfo>() {
                    @Override
                    public void onNext(StoreVerifyInfo baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }
    /**
     * 店铺详细信息
     */
    public void shopInfo(final int tag, Map<String, String> params) {

        // shopInfo and storeOpen both deliver StoreInfo. Only the tag lets the view know which of
        // the two answered.
        Api.getApiImprove()
                .shopInfo(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<StoreInfo>() {
                    @Override
                    public void onNext(StoreInfo baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }
    /**
     * 店铺开通
     */
    public void storeOpen(final int tag, Map<String, String> params) {

        // Opening a shop replies with StoreInfo, not BaseModel, so the view gets the store data
        // back from this call.
        Api.getApiImprove()
                .storeOpen(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<StoreInfo>() {
                    @Override
                    public void onNext(StoreInfo baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }
    /**
     * 店铺查看分销商品
     */
    public void storeAgentGoods(final int tag, Map<String, String> params) {

        // Delivers a GoodsList, the same type as shopSaleGoods, shopUnSaleGoods, outShopGoods and
        // agentMarket.
        Api.getApiImprove()
                .storeAgentGoods(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<GoodsList>() {
                    @Override
                    public void onNext(GoodsList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }
    /**
     * 更新店铺信息
     */
    public void updateShopInfo(final int tag, Map<String, String> params) {

        // updateShopInfo replies with BaseModel only. Fresh shop data has to be read again through
        // shopInfo.
        Api.getApiImprove()
                .updateShopInfo(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }
    /**
     * 发布商品动态
     */
    public void pubGoods(final int tag, Map<String, String> params) {

        // pubGoods replies with BaseModel, not with the created goods.
        Api.getApiImprove()
                .pubGoods(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }
    /**
     * 在售商品
     */
    public void shopSaleGoods(final int tag, Map<String, String> params) {

        // shopSaleGoods and shopUnSaleGoods hit different endpoints but both deliver GoodsList.
        // Give them different tags if both lists live on one screen.
        Api.getApiImprove()
                .shopSaleGoods(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<GoodsList>() {
                    @Override
                    public void onNext(GoodsList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }
    /**
     * 下架商品
     */
    public void shopUnSaleGoods(final int tag, Map<String, String> params) {

        Api.getApiImprove()
                .shopUnSaleGoods(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<GoodsList>() {
                    @Override
                    public void onNext(GoodsList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }
    /**
     * 商铺商品详情
     */
    public void goodsDetailSq(final int tag, Map<String, String> params) {

        // Delivers GoodsDetail. agentGoods, updateGoods and cancelAgent deliver the same type.
        Api.getApiImprove()
                .goodsDetailSq(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<GoodsDetail>() {
                    @Override
                    public void onNext(GoodsDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }
    public void outShopGoods(final int tag, Map<String, String> params) {

        // Same request and callback shape as shopUnSaleGoods, delivering GoodsList.
        Api.getApiImprove()
                .outShopGoods(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<GoodsList>() {
                    @Override
                    public void onNext(GoodsList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }
    /**
     * 商品分销市场
     */
    public void agentMarket(final int tag, Map<String, String> params) {

        // Delivers GoodsList, so the view tells this list from the shop lists by tag alone.
        Api.getApiImprove()
                .agentMarket(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<GoodsList>() {
                    @Override
                    public void onNext(GoodsList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }
    /**
     * 店铺代发商品详情
     */
    public void agentGoods(final int tag, Map<String, String> params) {

        // Same reply type as goodsDetailSq, but sent to a separate endpoint.
        Api.getApiImprove()
                .agentGoods(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<GoodsDetail>() {
                    @Override
                    public void onNext(GoodsDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }
    /**
     * 店铺更改商品
     */
    public void updateGoods(final int tag, Map<String, String> params) {

        // Unlike updateShopInfo, this update replies with a GoodsDetail rather than a plain
        // BaseModel.
        Api.getApiImprove()
                .updateGoods(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<GoodsDetail>() {
                    @Override
                    public void onNext(GoodsDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }
    /**
     * 取消代发
     */
    public void cancelAgent(final int tag, Map<String, String> params) {

        // Cancelling also delivers GoodsDetail, so a view that handles both updateGoods and
        // cancelAgent must branch on the tag.
        Api.getApiImprove()
                .cancelAgent(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<GoodsDetail>() {
                    @Override
                    public void onNext(GoodsDetail baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }
    /**
     * 关注列表
     */
    public void someoneFocus(final int tag, Map<String, String> params) {

        // someoneFocus and someoneFans both deliver UserList. The tag is the only thing that
        // separates the two lists in showData.
        Api.getApiImprove()
                .someoneFocus(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<UserList>() {
                    @Override
                    public void onNext(UserList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }
    /**
     * 粉丝列表
     */
    public void someoneFans(final int tag, Map<String, String> params) {

        Api.getApiImprove()
                .someoneFans(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<UserList>() {
                    @Override
                    public void onNext(UserList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }
    /**
     * 加入购物车
     */
    public void addCar(final int tag, Map<String, String> params) {

        // Adding to the cart replies with BaseModel only. The cart contents come from myCar or
        // carAll.
        Api.getApiImprove()
                .addCar(AccountManager.getInstance().getUserToken(), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }
    /**
     * 我的购物车
     */
    public void myCar(final int tag) {

        // Sends only the token and no params, so the cart returned depends on the token alone.
        // Nothing here selects a page or a filter.
        Api.getApiImprove()
                .myCar(AccountManager.getInstance().getUserToken())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<CarList>() {
                    @Override
                    public void onNext(CarList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }
    /**
     * 我的选购
     */
    public void carChoose(final int tag,Map<String, String> params) {

        // carChoose and carChooseShop both deliver GroupResult, while carSelectAll delivers
        // CarList. The three selection calls do not share a reply type.
        Api.getApiImprove()
                .carChoose(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<GroupResult>() {
                    @Override
                    public void onNext(GroupResult baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }
    /**
     * 单选全选
     */
    public void carSelectAll(final int tag,Map<String, String> params) {

        // Delivers CarList, the same type as myCar and carDeleteSelect.
        Api.getApiImprove()
                .carSelectAll(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<CarList>() {
                    @Override
                    public void onNext(CarList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }
    /**
     * 店铺选购
     */
    public void carChooseShop(final int tag,Map<String, String> params) {

        // Same reply type as carChoose, sent to the shop-level endpoint.
        Api.getApiImprove()
                .carChooseShop(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<GroupResult>() {
                    @Override
                    public void onNext(GroupResult baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }
    /**
     * 购物车汇总
     */
    public void carAll(final int tag) {

        // Sends only the token and delivers CarAll. This type differs from the CarList the other
        // cart reads return.
        Api.getApiImprove()
                .carAll(AccountManager.getInstance().getUserToken())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<CarAll>() {
                    @Override
                    public void onNext(CarAll baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }
    /**
     * 删除选中项
     */
    public void carDeleteSelect(final int tag) {

        // Sends no item ids, only the token, so the items to delete cannot be chosen in this call.
        // The reply arrives as a CarList.
        Api.getApiImprove()
                .carDeleteSelect(AccountManager.getInstance().getUserToken())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<CarList>() {
                    @Override
                    public void onNext(CarList baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }
    /**
     * 购物车修改商品数量
     */
    public void carModifyGoodsNum(final int tag,Map<String, String> params) {

        // The goods and the new number travel in params. The reply is a ChildResult, not a
        // CarList, so the whole cart does not come back from this call.
        Api.getApiImprove()
                .carModifyGoodsNum(AccountManager.getInstance().getUserToken(),params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ChildResult>() {
                    @Override
                    public void onNext(ChildResult baseModel) {
                        if (getV() != null) {
                            getV().showData(tag, baseModel);
                        }
                    }
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().showError(tag, error);
                        }
                    }
                });
    }

}
