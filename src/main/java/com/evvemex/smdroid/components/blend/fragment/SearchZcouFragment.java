/*
 * Searches Zcou entries by title through the PBlend presenter and shows the paged results, opening
 * ZcouDetailActivity when a row is tapped. search builds a query map keyed by fundTitle that the
 * refresh and load-more listeners reuse, changing only pageNum, so every later page belongs to the
 * latest keyword. showData handles only a ZcouList result: it replaces the rows on page 1, appends
 * on other pages and passes the current and total page counts to the list. Both showData and
 * showError dismiss the loading tip that search opens.
 */
package com.evvemex.smdroid.components.blend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.activity.ZcouDetailActivity;
import com.evvemex.smdroid.components.blend.adapter.ZcouAdapter;
import com.evvemex.smdroid.components.blend.model.ZcouList;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class SearchZcouFragment extends XFragment<PBlend> implements IntfBlendV {
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    private QMUITipDialog tipDialog;
    /**
     * Shared query for search, refresh and load-more; null until the first search.
     */
    private Map<String, String> map;
    ZcouAdapter adapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
    }

    public void search(String key) {
        // Stored so whichever callback answers can close the tip.
        tipDialog = QMUtil.showLoading(context, "请稍后");

        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // The keyword is sent as fundTitle, starting at page 1 with 10 rows per page.
        map.put("fundTitle", key);
        // getZcouList takes the page number before the query map.
        getP().getZcouList(1, map);
    }


    private void initAdapter() {
        // The hint stays until the first ZcouList result arrives.
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh before any search has nothing to reload, so the list is set to page 1
                // of 1 with no request.
                if (map == null) {
                    recyclerView.setPage(1, 1);
                    return;
                }
                map.put("pageNum", "1");
                getP().getZcouList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // Writes the requested page into the shared map, which onRefresh resets to 1.
                map.put("pageNum", page + "");
                getP().getZcouList(page, map);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            // Created once; initAdapter and showData both reach the same instance through this
            // getter.
            adapter = new ZcouAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ZcouList.ResultBean.ListBean, ZcouAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ZcouList.ResultBean.ListBean model, int tag, ZcouAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the detail screen for the tapped row using its id as text.
                    ZcouDetailActivity.launch(context, model.getId() + "");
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
        return R.layout.fragment_search_asso;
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
        if (o instanceof ZcouList) {
            ZcouList data = (ZcouList) o;
            tvHint.setVisibility(View.GONE);
            // Page 1 replaces the rows and any other page appends them, e.g. page 3 adds rows 21
            // to 30.
            if (tagOrPage == 1) {
                getAdapter().setData(data.getResult().getList());
            } else {
                getAdapter().addData(data.getResult().getList());
            }
            // The total page count from the response tells the list when no more pages remain.
            recyclerView.setPage(tagOrPage, data.getResult().getPagination().getTotalPage());
        }
    }
}
