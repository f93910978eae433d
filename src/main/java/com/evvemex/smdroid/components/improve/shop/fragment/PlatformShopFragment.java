/*
 * Shows the platform shop page: a header with an ad banner and a horizontal strip of recommended
 * goods, above a two-column, paged grid of goods. initData builds the lists and then sends three
 * presenter requests, each marked by an int tag: -1 for recommended goods, -2 for ads, and a
 * positive page number for the grid. Pull-to-refresh repeats the same three requests. Each
 * response comes back through showData, or through showError on failure, and showData routes it by
 * tag to the recommend adapter, the grid adapter or the banner. The map field holds the grid's
 * paging query and is rewritten before each grid request.
 */
package com.evvemex.smdroid.components.improve.shop.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.circle.adapter.SpaceItemDecoration;
import com.evvemex.smdroid.components.improve.circle.event.CircleEvent;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.activity.GoodsDetailActivity;
import com.evvemex.smdroid.components.improve.shop.activity.GoodsRecommendActivity;
import com.evvemex.smdroid.components.improve.shop.activity.ShoppingCarActivity;
import com.evvemex.smdroid.components.improve.shop.adapter.GoodsPlatformAdapter;
import com.evvemex.smdroid.components.improve.shop.adapter.GoodsRecommendAdapter;
import com.evvemex.smdroid.components.improve.shop.model.Ad;
import com.evvemex.smdroid.components.improve.shop.model.AdsList;
import com.evvemex.smdroid.components.improve.shop.model.GoodsList;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.evvemex.smdroid.widget.banner.widget.banner.BannerItem;
import com.evvemex.smdroid.widget.banner.widget.banner.SimpleImageBanner;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlatformShopFragment extends XFragment<PImprove> implements IntfImproveV {

    /**
     * Created lazily by getAdapter and reused, so showData fills the same adapter that initAdapter
     * attached to the grid.
     */
    GoodsPlatformAdapter adapter = null;
    private int po;
    private boolean isRecommendBack ;
    GoodsRecommendAdapter recommendAdapter;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    private SimpleImageBanner bannerView;
    private RecyclerView recyclerRecommend;
    /**
     * Paging query for the grid only. It is created in initData just after initAdapter, and the
     * refresh and load-more listeners registered there read it only when they fire later.
     */
    private Map<String, String> map;

    /**
     * The cart opens only when AccountManager reports a logged-in user; otherwise the tap does
     * nothing here.
     */
    @OnClick({R.id.float_btn_car})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.float_btn_car:
                if (AccountManager.getInstance().isLogin(context)) {
                    ShoppingCarActivity.launch(context);
                }
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must come first, because showData writes into bannerView and the adapters that
        // initAdapter sets up.
        initAdapter();
        map = new HashMap<>();

        map.put("pageSize", 10 + "");
        map.put("pageNum", 1 + "");
        // The recommend strip has its own query, so it always asks for page 1 of 10, whatever page
        // the grid map has reached.
        Map<String,String>goodsMap = new HashMap<>();
        goodsMap.put("pageSize", 10 + "");
        goodsMap.put("pageNum", 1 + "");
        // The tags do not collide: grid pages start at 1, while -1 and -2 mark the recommend and
        // ads answers in showData.
        getP().goodsRecommend(-1,goodsMap);
        getP().outShopGoods(1,map);
        getP().platformAds(-2);
        BusProvider.getBus().toFlowable(CircleEvent.class).subscribe(updateInfoEvent -> {
        });

    }

    /**
     * Set adapter
     */
    private void initAdapter() {
        // Inflated without a parent and added as a grid header at the end of initAdapter, so the
        // banner and recommend strip scroll together with the goods.
        View headView = LayoutInflater.from(context).inflate(R.layout.layout_platform_shop_head,null,false);
        bannerView = headView.findViewById(R.id.banner);
        recyclerRecommend = headView.findViewById(R.id.recycler_recommend);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//这里用线性横向的布局展示
        recyclerRecommend.setLayoutManager(layoutManager);
        recyclerRecommend.setAdapter(getRecommendAdapter());
        recyclerRecommend.addItemDecoration(new SpaceItemDecoration(context, 15));

        headView.findViewById(R.id.ll_all_recommend).setOnClickListener(v->{
            GoodsRecommendActivity.launch(context);
        });


        GridLayoutManager gridLayoutManager =new GridLayoutManager(context, 2);
        contentLayout.getRecyclerView().setBackgroundResource(R.color.background);
        contentLayout.getRecyclerView().setLayoutManager(gridLayoutManager);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        //刷新
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the grid to page 1 and also reloads the banner and the recommend
                // strip. showData then sees tag 1 and replaces the grid items instead of appending
                // them.
                map.put("pageNum", 1 + "");
                Map<String,String>goodsMap = new HashMap<>();
                goodsMap.put("pageSize", 10 + "");
                goodsMap.put("pageNum", 1 + "");
                getP().goodsRecommend(-1,goodsMap);
                getP().outShopGoods(1,map);
                getP().platformAds(-2);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number from XRecyclerView goes into the query and is also passed as the
                // tag, so showData knows to append that page.
                map.put("pageNum", "" + page);
                getP().outShopGoods(page,map);
            }
        });
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().addItemDecoration(new SpaceItemGridDecoration(context, 5));
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        contentLayout.getRecyclerView().addHeaderView(headView);

    }

    /**
     * Lazy single instance; the same object is returned for the setData and addData calls in
     * showData.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new GoodsPlatformAdapter(context);
        }
        return adapter;
    }

    public SimpleRecAdapter getRecommendAdapter() {
        if (recommendAdapter == null) {
            recommendAdapter = new GoodsRecommendAdapter(context);
        }
        return recommendAdapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // A failed request still has to stop the pull-to-refresh spinner, or it would keep
        // spinning.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            // The tag is not checked, so a failure from any of the three requests shows the same
            // fail tip with the error message.
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        // Both the recommend request and the grid request answer with a GoodsList; only the tag
        // tells them apart.
        if (data instanceof GoodsList) {
            GoodsList goodsList=(GoodsList)data;
          // Tag -1 fills the horizontal strip and leaves the grid's paging alone.
          if(tagOrPage==-1){
              getRecommendAdapter().setData(goodsList.getResult().getList());
          }else {
            // Page 1 replaces the grid and any other page appends. For example, after a refresh,
            // tag 1 drops the old items, and a later load-more with page 2 adds the next 10.
            if(tagOrPage==1){ //主页
                getAdapter().setData(goodsList.getResult().getList());
            } else {
                getAdapter().addData(goodsList.getResult().getList());
            }
            // Gives the list the current page and the server's total page count, so it can tell
            // whether load-more should continue.
            contentLayout.getRecyclerView().setPage(tagOrPage, goodsList.getResult().getPagination().getTotalPage());
          }
        }
        // Tag -2 marks the ads answer, which is cast to AdsList without a type check, so the
        // presenter must send only an AdsList with this tag.
        if (-2 == tagOrPage) {
            //轮播
            AdsList adsList=(AdsList)data;


            List<Ad> adList=adsList.getResult();
            List<BannerItem> bannerImages=new ArrayList<>();
            // Each ad becomes one banner image from its image source, in list order, so a banner
            // position is also the index into adList.
            for (Ad ad:adList){
                BannerItem bannerItem=new BannerItem();
                bannerItem.setImgUrl(ad.getImageInfo().getSource());
                bannerImages.add(bannerItem);
            }

            // A click opens the goods detail page for the ad at the clicked position, then
            // auto-scroll starts.
            bannerView.setSource(bannerImages).setOnItemClickL(position -> {
                GoodsDetailActivity.launch(context,adList.get(position).getProductId());
            }).setIsOnePageLoop(false).startScroll();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner. bannerView is assigned in initAdapter, so this depends on initData
        // having run.
        bannerView.recycle();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_platform_shop;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Grid spacing that sets the inner and outer gaps by column parity, with a single converted
     * spacing value.
     */
    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemGridDecoration(Context context, int space) {
            this.space = ScreenUtil.dip2px(context, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets the full spacing below it.
            outRect.bottom = space;

            // Position 0 gets no left inset. Other even positions get the full gap on the right
            // and half on the left, and odd positions get the reverse. If dip2px gives 10 px,
            // position 2 gets left 5 and right 10, and position 3 gets left 10 and right 5.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = 0;
            } else if ((parent.getChildLayoutPosition(view) % 2) == 0) {
                outRect.right = space;
                outRect.left = space / 2;
            } else {
                outRect.left = space;
                outRect.right = space / 2;
            }
        }
    }
}
