/*
 * Searches goods by keyword with no store filter and lists them in a two-column grid, ten per
 * page. initData fills a parameter map and asks the presenter's outShopGoods for page 1. The
 * refresh and load-more callbacks reuse that same map, changing only pageNum. Each reply reaches
 * showData, which replaces or extends the adapter and swaps the grid for a hint when nothing was
 * found. The map has to be built before the user can trigger either callback.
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

public class SearchGoodsFragment extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.recycler)
    XRecyclerView recyclerView;
    GoodsPlatformAdapter adapter;

    @BindView(R.id.tv_hint)
    TextView tvHint;
    private Map<String, String> map;

    /**
     * Only the search text is stored, in the fragment arguments, which survive recreation by the
     * framework. initData reads it back under the same key.
     */
    public static Fragment instantiate(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        Fragment fragment = new SearchGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The callbacks set up here read map, which is assigned just below. This is fine only
        // because they fire later, from user gestures.
        initAdapter();
        String content = getArguments().getString("content");
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // This endpoint gets the search text under "keyword", and no store id is sent.
        map.put("keyword", content);
        getP().outShopGoods(1, map);
        // The grid stays hidden and the layout's hint shows until the first reply arrives.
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
                // A refresh asks for page 1 again, so the reply overwrites the list instead of
                // extending it.
                map.put("pageNum", "1");
                getP().outShopGoods(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // Converts the widget's page to the string the map holds, e.g. 2 becomes "2", and
                // passes it as the tag that showData branches on.
                map.put("pageNum", page + "");
                getP().outShopGoods(page, map);
            }
        });
        recyclerView.loadMoreFooterView(new LoadMoreFooter1(context));
        recyclerView.setRefreshEnabled(true);
        recyclerView.setVerticalScrollBarEnabled(false);

        recyclerView.addItemDecoration(new SpaceItemGridDecoration(context, 5));
    }

    /**
     * Built on first use, so the grid setup and showData always work on the same adapter.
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
        // Failures only show a message. The list and hint keep their state, and a null error shows
        // nothing.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (o instanceof GoodsList) {
            GoodsList list = (GoodsList) o;
            // Tag 1 means a first load or a refresh, so the data is replaced; higher pages are
            // appended after what is already shown.
            if (tagOrPage == 1) {
                getAdapter().setData(list.getResult().getList());
            } else {
                getAdapter().addData(list.getResult().getList());
            }
            // Gives the widget the page just loaded and totalPage so it knows where paging ends,
            // e.g. page 2 of 2 is the last.
            recyclerView.setPage(tagOrPage, list.getResult().getPagination().getTotalPage());

            // Visibility depends on the total accumulated rows, so a page that comes back empty
            // does not hide earlier results.
            if (adapter.getDataSource().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
            } else {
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
            // The dp value is turned into pixels once, at construction.
            this.space = ScreenUtil.dip2px(context, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
            // A top margin goes only on the first two positions, which form the first row of the
            // two columns.
            if (parent.getChildLayoutPosition(view) == 0 || parent.getChildLayoutPosition(view) == 1) {
                outRect.top = space;
            }
            // For a 2-span grid, even positions sit on the left and odd on the right. The outer
            // side gets the full space and the inner side half of it. With 10px, 5 + 5 makes a
            // middle gap equal to the outer margins.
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
