/*
 * Searches goods by keyword through the PBlend presenter and shows them in a two-column grid,
 * opening a goods detail screen when an item is tapped. search builds the query map that the
 * refresh and load-more listeners reuse, changing only pageNum, so paging always follows the
 * latest keyword. Responses reach showData, which accepts only a Goods result, replaces the items
 * for page 1, appends for other pages and passes the current and total page counts to the list.
 * The loading tip opened by search is dismissed in both showData and showError.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.GoodsDetailActivity;
import com.evvemex.smdroid.components.blend.adapter.GoodsAdapter;
import com.evvemex.smdroid.components.blend.model.Goods;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class SearchShopFragment extends XFragment<PBlend> implements IntfBlendV {
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    private QMUITipDialog tipDialog;
    /**
     * Query of the latest search; null until search runs, and rebuilt on every new search.
     */
    private Map<String, String> map;
    GoodsAdapter adapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
    }

    public void search(String key) {
        // The tip is stored so either response callback can dismiss it.
        tipDialog = QMUtil.showLoading(context, "请稍后");

        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("keyword", key);
        // getGoodsList takes the page number first and the query map second.
        getP().getGoodsList(1, map);
    }


    private void initAdapter() {
        // The hint stays visible until the first Goods result is shown.
        tvHint.setVisibility(View.VISIBLE);
        // Two items per row; the grid is set here directly, so setLayoutManager, which would apply
        // a vertical list, is not called for this list.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh before any search has no query, so the list is marked as page 1 of 1
                // without a request.
                if (map == null) {
                    recyclerView.setPage(1, 1);
                    return;
                }
                map.put("pageNum", "1");
                getP().getGoodsList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // Stores the requested page in the shared map; onRefresh later puts it back to 1.
                map.put("pageNum", page + "");
                getP().getGoodsList(page, map);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        // Dividers are drawn in both directions because items sit side by side in the grid.
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp_5);
        recyclerView.verticalDivider(R.color.background, R.dimen.dp_5);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            // Built once and reused by initAdapter and showData, so the click handler is attached
            // only once.
            adapter = new GoodsAdapter(context);
            //设置点击哪个信息需要有响应时，则需要根据id来做相对应的操作
            adapter.setRecItemClick(new RecyclerItemCallback<Goods.ResultBean.ListBean, GoodsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Goods.ResultBean.ListBean model, int tag, GoodsAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the detail screen with the tapped item's id converted to text.
                    GoodsDetailActivity.launch(context, model.getId() + "");
                }
            });
        }
        return adapter;
    }


    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }


    @Override
    public int getLayoutId() {
        // Uses its own layout rather than the one shared by the other search lists.
        return R.layout.fragment_search_goods;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (o instanceof Goods) {
            Goods data = (Goods) o;
            tvHint.setVisibility(View.GONE);
            // Page 1 replaces the grid contents, later pages append, e.g. page 2 adds up to 10
            // more items after the first 10.
            if (tagOrPage == 1) {
                getAdapter().setData(data.getResult().getList());
            } else {
                getAdapter().addData(data.getResult().getList());
            }
            // The current page and the total from the response drive the list's load-more state.
            recyclerView.setPage(tagOrPage, data.getResult().getPagination().getTotalPage());
        }
    }
}
