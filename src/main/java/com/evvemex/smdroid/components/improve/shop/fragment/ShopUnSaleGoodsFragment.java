/*
 * Lists one store's goods that are not on sale as a vertical, paged list, using the store id
 * passed in the fragment arguments. initData sends page 1, pull-to-refresh sends page 1 again, and
 * load-more sends the next page, each with the same query map. showData replaces the list on page
 * 1 and appends otherwise. Any ShopEvent tagged 102 reloads page 1 while the context is usable,
 * and the bus subscription ends in onDestroyView.
 */
package com.evvemex.smdroid.components.improve.shop.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.adapter.GoodsManageAdapter;
import com.evvemex.smdroid.components.improve.shop.event.ShopEvent;
import com.evvemex.smdroid.components.improve.shop.model.GoodsList;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ShopUnSaleGoodsFragment extends XFragment<PImprove> implements IntfImproveV {

    /**
     * Created once by getAdapter; showData fills this same instance.
     */
    GoodsManageAdapter adapter;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    private Bundle bundle;
    private String storeId;
    private Map<String, String> map;
    private Disposable shopEventDisposable;
    private int po;

    @Override
    public void initData(Bundle savedInstanceState) {
        bundle = getArguments();
        // Needs arguments holding a "storeId" string; a null Bundle makes this line throw.
        storeId = bundle.getString("storeId");
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", 10 + "");
        map.put("pageNum", 1 + "");
        map.put("storeId", storeId);
        // Sent with tag 1, so the answer replaces whatever the list held.
        getP().shopUnSaleGoods(1, map);

        //接收广播
        receiveBus();
    }

    private void receiveBus() {
        // Stored so that onDestroyView can dispose it.
        shopEventDisposable = BusProvider.getBus().toFlowable(ShopEvent.class).subscribe(shopEvent -> {
            // These guards run before the tag is read, so events of every tag are dropped while
            // the context is empty or finishing.
            if (ObjectUtil.isEmpty(context))
                return;
            if (context.isFinishing())
                return;
            switch (shopEvent.getTag()) {
                // Tag 102 resets the query to page 1 of 10 for this store and reloads; other tags
                // do nothing.
                case 102: {
                    map.put("pageSize", 10 + "");
                    map.put("pageNum", 1 + "");
                    map.put("storeId", storeId);
                    getP().shopUnSaleGoods(1, map);
                }
            }
        });
    }

    /**
     * 数据适配器
     */
    private void initAdapter() {
        contentLayout.getRecyclerView().setBackgroundResource(R.color.background);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        //刷新
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over at page 1, and showData then swaps in the new items.
                map.put("pageNum", 1 + "");
                getP().shopUnSaleGoods(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number is used both as the query value and as the tag, so showData
                // appends it.
                map.put("pageNum", "" + page);
                getP().shopUnSaleGoods(page, map);
            }
        });
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        // 10 dp below every row, plus 10 dp above the first row.
        contentLayout.getRecyclerView().addItemDecoration(new SpaceItemGridDecoration(context, 10));
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
    }

    public GoodsManageAdapter getAdapter() {
        if (adapter == null) {
            adapter = new GoodsManageAdapter(context);
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Only a non-null error is handled: the content view comes back and the message is shown as a
     * fail tip.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (data instanceof GoodsList) {
            GoodsList goodsList = (GoodsList) data;
            // Page 1 replaces the list and later pages append. For example, a load-more for page 3
            // adds its items after those from pages 1 and 2.
            if (tagOrPage == 1) {
                getAdapter().setData(goodsList.getResult().getList());
            } else {
                getAdapter().addData(goodsList.getResult().getList());
            }
            // The current page and the server's total page count decide whether the list offers
            // more pages.
            contentLayout.getRecyclerView().setPage(tagOrPage, goodsList.getResult().getPagination().getTotalPage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_explore_circle;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Ends the bus subscription before the view goes, so a ShopEvent that arrives later cannot
        // start a reload.
        if (shopEventDisposable != null && !shopEventDisposable.isDisposed()) {
            shopEventDisposable.dispose();
        }
        super.onDestroyView();
    }

    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemGridDecoration(Context context, int space) {
            this.space = ScreenUtil.dip2px(context, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every row gets the gap below it, and layout position 0 also gets it on top. With 10
            // dp, the first row starts 10 dp from the top edge.
            outRect.bottom = space;

            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }
}
