/*
 * Shows one store's goods in a two-column grid, with pull-to-refresh, load-more paging and an ad
 * banner as the list header. initData reads storeId and circleId from the arguments. initRequest
 * then builds the adapter, asks the PImprove presenter for goods page 1 and for banner ads, and
 * subscribes to ShopEvent. Replies arrive in showData, which either fills the grid through
 * setListData and moves page forward, or fills the banner. Refresh, load-more and showData share
 * the map field and page as the goods query state, and isRefreshing tells setListData whether to
 * replace the list or append to it.
 */
package com.evvemex.smdroid.components.improve.shop.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseGeneralRecyclerAdapter;
import com.evvemex.smdroid.components.improve.ad.model.Adver;
import com.evvemex.smdroid.components.improve.ad.model.AdverBannerList;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.activity.GoodsDetailActivity;
import com.evvemex.smdroid.components.improve.shop.activity.ShoppingCarActivity;
import com.evvemex.smdroid.components.improve.shop.adapter.CircleGoodsSpAdapter;
import com.evvemex.smdroid.components.improve.shop.event.ShopEvent;
import com.evvemex.smdroid.components.improve.shop.model.GoodsItem;
import com.evvemex.smdroid.components.improve.shop.model.GoodsList;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.EmptyLayout1;
import com.evvemex.smdroid.widget.banner.widget.banner.BannerItem;
import com.evvemex.smdroid.widget.banner.widget.banner.SimpleImageBanner;
import com.evvemex.smdroid.widget.oschina.RecyclerRefreshLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 圈子商城
 */
public class CircleShopOscFragment extends XFragment<PImprove> implements IntfImproveV, BaseGeneralRecyclerAdapter.Callback, RecyclerRefreshLayout.SuperRefreshLayoutListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;
    CircleGoodsSpAdapter mAdapter;
    @BindView(R.id.float_btn_car)
    ImageView ivCar;
    private SimpleImageBanner banner;

    /**
     * Set only by onRefreshing and cleared in onComplete; while it is true, setListData replaces
     * the list instead of appending.
     */
    protected boolean isRefreshing;
    /**
     * The next goods page to request: it starts at 1, is reset to 1 on refresh, and showData
     * raises it after each success that is below the total page count.
     */
    int page = 1;
    /**
     * Holds only the goods query (pageSize 10, pageNum, storeId); the banner queries use separate
     * local maps, so this map keeps its paging values.
     */
    private Map<String, String> map;
    private RequestManager mImgLoader;
    private String storeId;
    private String circleId;
    private Disposable shopEventDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    /**
     * initData reads both ids with getArguments, so the fragment should be built here, where the
     * arguments are always set.
     */
    public static Fragment instantiate(String storeId, String circleId) {
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        bundle.putString("circleId", circleId);
        Fragment f = new CircleShopOscFragment();
        f.setArguments(bundle);
        return f;
    }

    @OnClick({R.id.float_btn_car})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.float_btn_car:
                ShoppingCarActivity.launch(context);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        storeId = bundle.getString("storeId");
        circleId = bundle.getString("circleId");
        ivCar.setVisibility(View.VISIBLE);
        // mAdapter is set only by the first setup, so a second call does not repeat the requests
        // or add a second bus subscription.
        if (mAdapter == null) {
            initRequest();
        }
    }

    private void initRequest() {
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("storeId", storeId);
        // The tag 1 matches page 1; showData compares its page argument against the total page
        // count.
        getP().shopSaleGoods(1, map);

        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        map.put("locationType", "2");
        // showData treats a banner reply as valid only when its page argument is -400.
        getP().adverBanner(-400, map);
        receiveBus();
    }

    private void receiveBus() {
        // The subscription is kept so onDestroy can dispose it; only PUB_GOODS_OK causes a
        // refresh.
        shopEventDisposable = BusProvider.getBus().toFlowable(ShopEvent.class).subscribe(shopEvent -> {
            if (shopEvent.getTag() == ShopEvent.PUB_GOODS_OK) {
                // Skips the refresh when there is no context or its activity is finishing, because
                // the refresh touches views and the presenter.
                if (ObjectUtil.isEmpty(context)) {
                    return;
                }
                if (context.isFinishing()) {
                    return;
                }
                onRefreshing();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (shopEventDisposable != null && !shopEventDisposable.isDisposed()) {
            shopEventDisposable.dispose();
        }
        super.onDestroy();
    }

    public void initAdapter() {
        // The header view is inflated without a parent; it holds the banner that showData fills
        // later.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ad_shop_head, null);
        banner = view.findViewById(R.id.banner);
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRefreshLayout.setBackgroundResource(R.color.background);
        mRecyclerView.setLayoutManager(getLayoutManager());
        // This check runs before getAdapter creates mAdapter, so the spacing decoration is added
        // only on the first setup; adding it again would stack the spacing.
        if (mAdapter == null) {
            mRecyclerView.addItemDecoration(new SpaceItemGridDecoration(context, 5));
        }
        mRecyclerView.setAdapter(getAdapter());
        getAdapter().setHeaderView(view);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the soft keyboard as soon as the user starts dragging the list.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {//拖动开始值为1
                    if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                        ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                    }
                }
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        mAdapter.setState(5, false);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(context, 2);
    }

    public CircleGoodsSpAdapter getAdapter() {
        if (mAdapter == null) {
            // Clicking a goods item opens its detail screen using the item's id.
            mAdapter = new CircleGoodsSpAdapter(context, 3);
            mAdapter.setState(5, false);
            mAdapter.setOnItemClickListener((position, itemId) -> {
                GoodsItem t = mAdapter.getItem(position);
                GoodsDetailActivity.launch(context, t.getId());
            });
        }
        return mAdapter;
    }

    public void setLayoutManager(XRecyclerView xRecyclerView) {
        xRecyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Creates the Glide RequestManager once, lazily, bound to the application context; the method
     * is synchronized so concurrent callers share one instance.
     */
    @Override
    public synchronized RequestManager getImgLoader() {
        if (null == mImgLoader) {
            mImgLoader = Glide.with(context.getApplicationContext());
        }
        return mImgLoader;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Date getSystemTime() {
        return new Date();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefreshing() {
        isRefreshing = true;
        // Refresh asks for page 1 again, and because isRefreshing is set, setListData clears the
        // old items before adding the new ones.
        page = 1;
        map.put("pageNum", "" + page);
        getP().shopSaleGoods(1, map);

        Map<String, String> map = new HashMap<>();
        map.put("circleId", circleId);
        map.put("locationType", "2");
        getP().adverBanner(-400, map);
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void onLoadMore() {
        // Posts the current page, which showData already moved past the last page loaded; for
        // example, after page 1 succeeds with totalPage 3, this asks for pageNum 2.
        mAdapter.setState(isRefreshing ? 5 : 8, true);
        map.put("pageNum", "" + page);
        getP().shopSaleGoods(page, map);
    }

    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    protected void setListData(GoodsList.ResultBean resultBean) {
        if (null != resultBean) {
            List<GoodsItem> items = resultBean.getList();
            if (null != items) {
                // dataSize is 1 for an empty page and 0 otherwise; it is used below to turn off
                // load-more.
                int dataSize = (null == items || items.size() == 0) ? 1 : 0;
                if (isRefreshing) {
                    mAdapter.clear();
                    mAdapter.addAll(items);
                    // A refresh turns load-more back on, since an earlier short or last page may
                    // have turned it off.
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    mAdapter.addAll(items);
                }
                // A page with fewer than 10 items, the requested pageSize, marks the list as
                // finished.
                if (null == items || items.size() < 10) {
                    mAdapter.setState(1, true);
                }
                if (dataSize != 0) {//为空时
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }

        // The empty view is chosen by the adapter's total item count, not by the page just
        // received, so an empty later page keeps earlier items visible.
        if (mAdapter.getItems().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无内容");
        }
    }

    @Override
    public void showError(int page, NetError error) {
        // Any error ends the refresh spinner and clears isRefreshing, so a later load-more appends
        // instead of replacing.
        onComplete();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object o) {
        if (o instanceof GoodsList) {
            GoodsList orderList = (GoodsList) o;
            // Only code 200 updates the list; any other code shows the server message, and
            // onComplete runs in both cases.
            if (orderList.getCode() == 200) {
                setListData(orderList.getResult());
                // For example, with totalPage 3, a page-3 reply stops load-more, while a page-1
                // reply raises page to 2.
                if (page >= orderList.getResult().getPagination().getTotalPage()) {
                    mAdapter.setState(1, true);
                    mRefreshLayout.setCanLoadMore(false);
                }
                if (page < orderList.getResult().getPagination().getTotalPage()) {
                    CircleShopOscFragment.this.page++;
                }
            } else {
                QMUtil.showMsg(context, orderList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
            onComplete();
        }
        //广告位
        if (o instanceof AdverBannerList) {
            AdverBannerList data = (AdverBannerList) o;
            // Any AdverBannerList reply whose page is not -400, or that has no ads, hides the
            // banner.
            if (page == -400) {
                if (data.getResult().size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                    List<Adver> source = data.getResult();
                    List<BannerItem> list = new ArrayList<>();
                    for (Adver adver : source) {
                        BannerItem item = new BannerItem();
                        item.setImgUrl(adver.getAvatarInfo().getSource());
                        list.add(item);
                    }
                    // Each banner slot uses the same index as source. Ads with adType 1 open a
                    // goods detail by productId; any other type opens shareUrl in a web view. The
                    // banner does not loop when there is only one page.
                    banner.setSource(list).setOnItemClickL(position -> {
                        if (source.get(position).getAdType() == 1) {
                            GoodsDetailActivity.launch(context, source.get(position).getProductId());
                        } else {
                            WebCommonActivity.launch(context, source.get(position).getShareUrl());
                        }
                    }).setIsOnePageLoop(false).startScroll();
                } else {
                    banner.setVisibility(View.GONE);
                }
            } else {
                banner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds a bottom gap below every grid cell, plus left and right gaps that depend on whether the
     * layout position is even or odd.
     */
    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemGridDecoration(Context context, int space) {
            // The space is given in dp and converted to pixels once through ScreenUtil.dip2px.
            this.space = ScreenUtil.dip2px(context, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
            // Position 0 gets only the bottom gap, with its left set to 0.
            if (parent.getChildLayoutPosition(view) == 0) { // 是第一个
                outRect.left = 0;
            } else {// 不是第一个的格子按奇偶设置左右间距
                // Even positions get the full gap on the right and half on the left; odd positions
                // get the reverse. With a 10px space, position 2 gets left 5 and right 10, and
                // position 3 gets left 10 and right 5.
                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    outRect.right = space;
                    outRect.left = space / 2;
                } else {
                    outRect.left = space;
                    outRect.right = space / 2;
                }
            }
        }
    }

}
