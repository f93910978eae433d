/*
 * Searches for items by name through the PBlend presenter and lists the paged results, opening a
 * detail screen when a row is tapped. search builds a query map keyed by tissueName that the
 * refresh and load-more listeners reuse, changing only pageNum, so later pages always follow the
 * latest keyword. Results arrive in showData, which accepts only an Article response, replaces the
 * rows on page 1, appends on other pages and passes the current and total page counts to the list.
 * Both showData and showError dismiss the loading tip opened by search.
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
import com.evvemex.smdroid.components.blend.activity.RevealDetailActivity;
import com.evvemex.smdroid.components.blend.adapter.RevealAdapter;
import com.evvemex.smdroid.components.blend.model.Article;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class SearchRevealFragment extends XFragment<PBlend> implements IntfBlendV {
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    private QMUITipDialog tipDialog;
    /**
     * Shared with the listeners; null until the first search, and replaced on each new one.
     */
    private Map<String, String> map;
    RevealAdapter adapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
    }

    public void search(String key) {
        // Kept so the response callbacks can close it.
        tipDialog = QMUtil.showLoading(context, "请稍后");

        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // The keyword is sent as tissueName, starting at page 1 with 10 rows per page.
        map.put("tissueName", key);
        getP().getRevealList(map, 1);
    }


    private void initAdapter() {
        // The hint shows until the first Article result replaces it.
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Without a prior search there is nothing to reload, so the list is set to page 1
                // of 1 and no request is made.
                if (map == null) {
                    recyclerView.setPage(1, 1);
                    return;
                }
                map.put("pageNum", "1");
                getP().getRevealList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // Updates pageNum in place, so the next refresh has to reset it to 1.
                map.put("pageNum", page + "");
                getP().getRevealList(map, page);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }

    public SimpleRecAdapter getAdapter() {
        // Created once; initAdapter hands this instance to the list and showData fills it through
        // the same getter, so both work on one adapter.
        if (adapter == null) {
            adapter = new RevealAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean, RevealAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, RevealAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the detail screen for the tapped row, passing its id as text together
                    // with the fixed code 1004.
                    RevealDetailActivity.launch(context, model.getId() + "", 1004);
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
        if (o instanceof Article) {
            Article data = (Article) o;
            tvHint.setVisibility(View.GONE);
            // Page 1 replaces the list, any other page appends, e.g. a load-more for page 2 adds
            // 10 more rows below the first 10.
            if (tagOrPage == 1) {
                getAdapter().setData(data.getResult().getList());
            } else {
                getAdapter().addData(data.getResult().getList());
            }
            // The total page count from the response tells the list whether further pages remain.
            recyclerView.setPage(tagOrPage, data.getResult().getPagination().getTotalPage());
        }
    }
}
