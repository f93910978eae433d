/*
 * Paged list of the user's item cards, with navigation when a card is tapped. initData builds the
 * adapter, asks the presenter for page one and subscribes to PurposeEvent, so any purchase or use
 * event reloads the list from page one; onDestroyView disposes that subscription. Results come
 * back through showData, where page 1 replaces the list and later pages append to it. Tapping a
 * used card fetches the target it was applied to and opens that detail screen, while an unused
 * card opens the screen where that card type can be applied.
 */
package com.evvemex.smdroid.components.improve.purpose.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
import com.evvemex.smdroid.components.improve.article.model.ArticleDetail;
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.components.improve.business.activity.BusinessCompanyActivity;
import com.evvemex.smdroid.components.improve.business.activity.BusinessResActivity;
import com.evvemex.smdroid.components.improve.business.model.BusinessCompanyResult;
import com.evvemex.smdroid.components.improve.business.model.BusinessResResult;
import com.evvemex.smdroid.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultipleDetail;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.purpose.activity.PurposeArticleActivity;
import com.evvemex.smdroid.components.improve.purpose.activity.PurposeBusinessCompanyActivity;
import com.evvemex.smdroid.components.improve.purpose.activity.PurposeBusinessResActivity;
import com.evvemex.smdroid.components.improve.purpose.activity.PurposeDynamicActivity;
import com.evvemex.smdroid.components.improve.purpose.adapter.PurposeMyAdapter;
import com.evvemex.smdroid.components.improve.purpose.event.PurposeEvent;
import com.evvemex.smdroid.components.improve.purpose.model.PurposeCard;
import com.evvemex.smdroid.components.improve.purpose.model.PurposeCardResult;
import com.evvemex.smdroid.components.improve.shop.event.ShopEvent;
import com.evvemex.smdroid.components.improve.shop.model.OrderDetail;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class PurposeMyFragment extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created lazily by getAdapter, so the click callback is attached only once.
     */
    PurposeMyAdapter adapter;

    /**
     * Dismissed by showData and showError whenever it is set.
     */
    private QMUITipDialog tipDialog;
    private int clickedPosition;
    /**
     * Request parameters shared by initRequest and the refresh and load-more callbacks; each
     * caller overwrites pageSize and pageNum and passes this same map to the presenter.
     */
    private Map<String, String> map;
    /**
     * Held so onDestroyView can end the subscription; otherwise the callback would keep referring
     * to this fragment after its views are gone.
     */
    private Disposable busDisposable;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The recycler and adapter must be ready before the first request, because showData writes
        // directly into getAdapter and contentLayout.
        initAdapter();

        // Must exist before initRequest, which writes into it.
        map = new HashMap<>();

        initRequest();

        receiveBus();

    }

    /**
     * Always asks for page one with ten items and tag 1, so showData replaces the current list
     * instead of appending.
     */
    private void initRequest() {
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().purposeCardList(1,map);
    }

    private void receiveBus() {
        // toFlowable passes on only PurposeEvent instances, so other bus events never reach this
        // consumer.
        busDisposable = BusProvider.getBus().toFlowable(PurposeEvent.class).subscribe(new Consumer<PurposeEvent>() {
            @Override
            public void accept(PurposeEvent event) throws Exception {
                // All five PurposeEvent tags trigger a reload, so after a purchase or any kind of
                // use the list is fetched again from page one.
                if (event.getTag() == PurposeEvent.PAY_OK || event.getTag() == PurposeEvent.USE_RES || event.getTag() == PurposeEvent.USE_COMPANY || event.getTag() == PurposeEvent.USE_ARTICLE || event.getTag() == PurposeEvent.USE_DYNAMIC) {
                    //这个判断的作用是,在此刻,activity是否存活
                    if (ObjectUtil.isEmpty(context)) {
                        return;
                    }
                    // A finishing activity is skipped as well, so no request is sent for a screen
                    // that is about to close.
                    if (context.isFinishing()) {
                        return;
                    }
                    initRequest();

                }
            }
        });
    }

    private void initAdapter() {
        contentLayout.getRecyclerView().setBackgroundResource(R.color.white);
        //这里用线性显示 类似于listview
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Refresh is switched off here and switched back on two lines below; the later call
        // decides, so pull to refresh stays enabled.
        contentLayout.getRecyclerView().setRefreshEnabled(false);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        // The gap is given as 15 in dp units and converted to pixels inside the decoration.
        contentLayout.getRecyclerView().addItemDecoration(new SpaceItemGridDecoration(context,15));
        contentLayout.getRecyclerView()
                .setRefreshEnabled(true);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Same request as initRequest, so a pull to refresh replaces the list with page
                // one.
                map.put("pageSize", "10");
                map.put("pageNum", "1");
                getP().purposeCardList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // page comes from the recycler's paging state, which showData updates through
                // setPage. It is sent as a string and also used as the tag, so showData appends;
                // for example, page 3 gives pageNum "3" and tag 3, which goes to addData.
                map.put("pageSize", "10");
                map.put("pageNum", page+ "");
                getP().purposeCardList(page,map);
            }
        });
    }

    public PurposeMyAdapter getAdapter() {
        if (null == adapter) {
            adapter = new PurposeMyAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<PurposeCard, PurposeMyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, PurposeCard model, int tag, PurposeMyAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // A used card names its target through getTargetId, and this branch fetches
                    // that target to open its detail. An unused card goes to the else branch,
                    // which opens the screen where that card type can be applied.
                    if (model.isUsedFlag()){
                        // Each type check is a separate if rather than else-if; a card matches at
                        // most one of them, because the type strings all differ.
                        if (model.getType().equals("TRENDS")){
                            // A local map, separate from the paging field of the same name, so a
                            // detail request never changes pageNum or pageSize.
                            Map<String, String> map = new HashMap<>();
                            map.put("trendsId", model.getTargetId());
                            Api.getApiImprove()
                                    .dynamicDetail(AccountManager.getInstance().getUserToken(),map)
                                    .compose(XApi.getApiTransformer())
                                    .compose(XApi.getScheduler())
                                    .safeSubscribe(new ApiSubscriber<DynamicMultipleDetail>() {
                                        @Override
                                        protected void onFail(NetError error) {
                                            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
                                        }

                                        @Override
                                        public void onNext(DynamicMultipleDetail baseModel) {
                                            // Code 200 counts as success; any other code shows the
                                            // server message and opens nothing.
                                            if (baseModel.getCode()==200){
                                                DynamicMultiple result = baseModel.getResult();
                                                // The detail screen receives the id, the whole item
                                                // as a Serializable and its source flag; isJoin is
                                                // added only when sourceFlag is 1, and
                                                // getBusinessCircle is read only in that case.
                                                Bundle bundle = new Bundle();
                                                bundle.putString("trendsId", result.getId());
                                                bundle.putBoolean("isCircleRequest", false);
                                                bundle.putBoolean("isAdminFlag", false);
                                                bundle.putInt("sourceFlag", result.getSourceFlag());//来源
                                                bundle.putSerializable("DynamicItem", result);
                                                if (result.getSourceFlag()==1){
                                                    bundle.putBoolean("isJoin", result.getBusinessCircle().isJoinFlag());
                                                }

                                                DynamicDetailSqActivity.launch(context, bundle);
                                            }else {
                                                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                                            }
                                        }
                                    });
                        }
                        // Article targets go through articleDetail with the key "id".
                        if (model.getType().equals("ARTICLE")){
                            Map<String, String> map = new HashMap<>();
                            map.put("id", model.getTargetId());
                            Api.getApiImprove()
                                    .articleDetail(AccountManager.getInstance().getUserToken(),map)
                                    .compose(XApi.getApiTransformer())
                                    .compose(XApi.getScheduler())
                                    .safeSubscribe(new ApiSubscriber<ArticleDetail>() {
                                        @Override
                                        protected void onFail(NetError error) {
                                            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
                                        }

                                        @Override
                                        public void onNext(ArticleDetail baseModel) {
                                            if (baseModel.getCode()==200){
                                                ArticleItem result = baseModel.getResult();
                                                // Article details use the bundle key "ID" rather
                                                // than "trendsId"; isJoin again depends on
                                                // sourceFlag being 1.
                                                Bundle bundle = new Bundle();
                                                bundle.putString("ID", result.getId());
                                                bundle.putInt("sourceFlag", result.getSourceFlag());
                                                bundle.putSerializable("articleItem", result);
                                                if (result.getSourceFlag()==1){
                                                    bundle.putBoolean("isJoin", result.getBusinessCircle().isJoinFlag());
                                                }

                                                ArticleDetailSqActivity.launch(context, bundle);
                                            }else {
                                                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                                            }
                                        }
                                    });
                        }

                        // All five resource types share requestRes, because their targets are
                        // fetched by the same businessResDetail call.
                        if (model.getType().equals("FIND_COOPERATION")){
                            requestRes(model);
                        }
                        if (model.getType().equals("FIND_PROJECT")){
                            requestRes(model);
                        }
                        if (model.getType().equals("FIND_PARTNER")){
                            requestRes(model);
                        }
                        if (model.getType().equals("FIND_CAPITAL")){
                            requestRes(model);
                        }
                        if (model.getType().equals("SUPPLY_AND_DEMAND")){
                            requestRes(model);
                        }

                        // Company cards fetch through businessCompanyDetail and pass the returned
                        // result object straight to BusinessCompanyActivity.
                        if (model.getType().equals("COMPANY_INFO")){
                            Map<String, String> map = new HashMap<>();
                            map.put("id", model.getTargetId());
                            Api.getApiImprove()
                                    .businessCompanyDetail(AccountManager.getInstance().getUserToken(),map)
                                    .compose(XApi.getApiTransformer())
                                    .compose(XApi.getScheduler())
                                    .safeSubscribe(new ApiSubscriber<BusinessCompanyResult>() {
                                        @Override
                                        protected void onFail(NetError error) {
                                            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
                                        }

                                        @Override
                                        public void onNext(BusinessCompanyResult baseModel) {
                                            if (baseModel.getCode()==200){
                                                BusinessCompanyActivity.launch(context, baseModel.getResult());
                                            }else {
                                                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                                            }

                                        }
                                    });
                        }
                    }else {
                        // Unused cards open the screen for applying that type, and no target id is
                        // passed.
                        if (model.getType().equals("TRENDS")){
                            PurposeDynamicActivity.launch(context);
                        }
                        if (model.getType().equals("ARTICLE")){
                            PurposeArticleActivity.launch(context);
                        }
                        // Each resource type maps to a fixed index for PurposeBusinessResActivity:
                        // FIND_COOPERATION 0, FIND_PROJECT 1, FIND_PARTNER 2, FIND_CAPITAL 3,
                        // SUPPLY_AND_DEMAND 4.
                        if (model.getType().equals("FIND_COOPERATION")){
                            PurposeBusinessResActivity.launch(context, 0);
                        }
                        if (model.getType().equals("FIND_PROJECT")){
                            PurposeBusinessResActivity.launch(context,  1);
                        }
                        if (model.getType().equals("FIND_PARTNER")){
                            PurposeBusinessResActivity.launch(context, 2);
                        }
                        if (model.getType().equals("FIND_CAPITAL")){
                            PurposeBusinessResActivity.launch(context, 3);
                        }
                        if (model.getType().equals("SUPPLY_AND_DEMAND")){
                            PurposeBusinessResActivity.launch(context,  4);
                        }
                        if (model.getType().equals("COMPANY_INFO")){
                            PurposeBusinessCompanyActivity.launch(context);
                        }
                    }
                }
            });
        }
        return adapter;
    }

    /**
     * Detail fetch for the five resource card types. On code 200 the result goes to
     * BusinessResActivity; any other code shows the server message, and network failures are shown
     * through onFail.
     */
    void requestRes(PurposeCard model) {
        Map<String, String> map = new HashMap<>();
        map.put("id", model.getTargetId());
        // Follows the same pipeline as the other detail requests: the user token and the id map go
        // to the call, which passes through the XApi transformer and scheduler before subscribing.
        Api.getApiImprove()
                .businessResDetail(AccountManager.getInstance().getUserToken(),map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .safeSubscribe(new ApiSubscriber<BusinessResResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
                    }

                    @Override
                    public void onNext(BusinessResResult baseModel) {
                        if (baseModel.getCode()==200){
                            BusinessResActivity.launch(context, baseModel.getResult());
                        }else {
                            QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                        }

                    }
                });
    }


    /**
     * Vertical list layout, one card per row.
     */
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        // Uses the fragment_explore_circle layout, which has to contain content_layout for the
        // binding to succeed.
        return R.layout.fragment_explore_circle;
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // A null error only dismisses the dialog; restoring the content view and showing a message
        // both need a non-null error.
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the bus subscription together with the view, so a later reload event cannot reach a
        // destroyed list; nulling the field makes a repeated call do nothing.
        if (busDisposable != null) {
            busDisposable.dispose();
            busDisposable = null;
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        // Negative tags carry action results rather than pages: -2 brings a BaseModel and -3 an
        // OrderDetail. Each posts a ShopEvent on code 200 and shows the server message otherwise.
        if (tagOrPage == -2) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "操作成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                BusProvider.getBus().post(new ShopEvent(106));
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tagOrPage == -3) {
            OrderDetail orderDetail = (OrderDetail) data;
            if (orderDetail.getCode() == 200) {
                QMUtil.showMsg(context, "操作成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                BusProvider.getBus().post(new ShopEvent(107));
            } else {
                QMUtil.showMsg(context, orderDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Page results are recognised by their type rather than their tag, which leaves the tag
        // free to carry the page number.
        if (data instanceof PurposeCardResult) {
            PurposeCardResult result = (PurposeCardResult) data;

            // Page 1 replaces and any other page appends; for example, a refresh with tag 1 resets
            // the list, and load more with page 2 adds the next ten cards below.
            if (tagOrPage == 1) {
                getAdapter().setData(result.getResult().getList());
            } else {
                getAdapter().addData(result.getResult().getList());
            }
            // Records the current page against the server's total so the recycler can tell when
            // the last page is reached, for example page 2 of totalPage 2.
            contentLayout.getRecyclerView().setPage(tagOrPage, result.getResult().getPagination().getTotalPage());

        }
    }


    /**
     * Each call returns a new fragment with no arguments.
     */
    public static Fragment instantiate() {//静态
        return new PurposeMyFragment();
    }

    /**
     * Gives every card a gap below it, and the first card a gap above as well, so the list has the
     * same spacing at the top, between cards and after the last card.
     */
    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration { //列表 间隔

        private int space;

        public SpaceItemGridDecoration(Context context, int space) {//边距
            // Converted once here, so getItemOffsets can work directly in pixels.
            this.space = ScreenUtil.dip2px(context, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            }

        }
    }
}
