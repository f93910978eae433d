/*
 * Shows a two-column, paged grid of goods that match a search text within one store. initData
 * builds the request-parameter map and asks the presenter for page 1. The refresh and load-more
 * callbacks rewrite that map's pageNum entry and request again. showData receives each page,
 * replaces or appends the adapter data, and switches between the grid and a hint text. The map is
 * shared state between initData and the callbacks, so it must exist before any refresh or
 * load-more fires.
 */
package com.evvemex.smdroid.components.improve.search;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.adapter.GoodsPlatformAdapter;
import com.evvemex.smdroid.components.improve.shop.model.GoodsList;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class SearchGoodsCircleFragment extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.recycler)
    XRecyclerView recyclerView;
    GoodsPlatformAdapter adapter;

    @BindView(R.id.tv_hint)
    TextView tvHint;
    private Map<String, String> map;

    /**
     * Puts the search text and store id in the arguments Bundle rather than in fields, so Android
     * can restore them when it recreates the fragment. initData reads them back by the same two
     * keys.
     */
    public static Fragment instantiate(String content, String storeId) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("storeId", storeId);
        Fragment fragment = new SearchGoodsCircleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The listener is registered before map is assigned below. That works only because the
        // callbacks run later, on user pull or scroll.
        initAdapter();
        String content = getArguments().getString("content");
        String storeId = getArguments().getString("storeId");
        map = new HashMap<>();
        // Page numbers travel as strings inside the map. pageSize stays at 10 for every request,
        // and only pageNum is ever rewritten.
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("name", content);
        map.put("storeId", storeId);
        // newP supplies the presenter that getP returns. Page 1 is passed as the tag so showData
        // treats the reply as a fresh result set.
        getP().shopSaleGoods(1, map);
        // Until a reply arrives the grid is hidden and the hint view shows whatever its layout
        // gives it.
        recyclerView.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);

        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.background));
    }

    private void initAdapter() {
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1, so showData replaces the adapter contents instead of
                // appending to them.
                map.put("pageNum", "1");
                getP().shopSaleGoods(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The widget's page number is written into the shared map, so page 3 becomes
                // pageNum "3". It is also passed as the tag so showData can tell a follow-up page
                // from the first.
                map.put("pageNum", page + "");
                getP().shopSaleGoods(page, map);
            }
        });
        recyclerView.loadMoreFooterView(new LoadMoreFooter1(context));
        recyclerView.setRefreshEnabled(true);
        recyclerView.setVerticalScrollBarEnabled(false);

        // The spacing is given in dp, and the decoration converts it to pixels.
        recyclerView.addItemDecoration(new SearchGoodsCircleFragment.SpaceItemGridDecoration(context, 5));
    }

    /**
     * Creates the adapter lazily, so initAdapter and showData share one instance whichever calls
     * first.
     */
    public GoodsPlatformAdapter getAdapter() {
        if (adapter == null) {
            adapter = new GoodsPlatformAdapter(context);
        }
        return adapter;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // 店铺商品
        if (o instanceof GoodsList) {
            GoodsList list = (GoodsList) o;
            // Page 1, from the first load or a refresh, replaces the data; any other page appends.
            // For example, page 2 with 10 items after page 1 gives 20 rows.
            if (tagOrPage == 1) {
                getAdapter().setData(list.getResult().getList());
            } else {
                getAdapter().addData(list.getResult().getList());
            }
            // Hands the current page and totalPage to the list widget so it can track whether more
            // pages remain, e.g. page 3 of 3 is the last.
            recyclerView.setPage(tagOrPage, list.getResult().getPagination().getTotalPage());

            // The check counts the whole adapter contents, not just this page, so an empty later
            // page leaves earlier results visible.
            if (adapter.getDataSource().size()>0){
                recyclerView.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
            }else{
                recyclerView.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText("未搜索到记录");


            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_stander;
    }

    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemGridDecoration(Context context, int space) {
            // Converted to pixels once here, and every offset below reuses this value.
            this.space = ScreenUtil.dip2px(context, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
            // Only positions 0 and 1, the first row of the two-column grid, get a top margin.
            // Lower rows get their gap from the bottom margin of the row above.
            if (parent.getChildLayoutPosition(view) == 0 || parent.getChildLayoutPosition(view) == 1) {
                outRect.top = space;
            }
            // Even positions form the left column, with the full margin on the outer left and half
            // toward the middle; odd positions mirror this. With space 10px the halves make a 10px
            // middle gap that matches the edges. An odd value such as 15 gives 7 + 7 because of
            // integer division.
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = space;
                outRect.right = space / 2;
            } else {
                outRect.right = space;
                outRect.left = space / 2;
            }
        }
    }
}
