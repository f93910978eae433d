/*
 * Shows a searchable, paged list of Active items and opens ActiveDetailActivity for a tapped row.
 * initData only prepares the list and shows the hint, so nothing is fetched until search is
 * called. search shows a loading dialog, then stores newsTitle and page 1 in a shared map that the
 * refresh and load-more listeners reuse, changing only pageNum. showData closes the dialog, hides
 * the hint, replaces or appends rows depending on whether the tag is 1, and updates the page
 * count. showError closes the dialog and shows the error message.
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
import com.evvemex.smdroid.components.blend.activity.ActiveDetailActivity;
import com.evvemex.smdroid.components.blend.adapter.ActiveAdapter;
import com.evvemex.smdroid.components.blend.model.Active;
import com.evvemex.smdroid.components.blend.present.IntfBlendV;
import com.evvemex.smdroid.components.blend.present.PBlend;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class SearchActiveFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    ActiveAdapter adapter = null;
    /**
     * Stays null until the first search. onRefresh checks for that case, because before any search
     * there is no query to repeat.
     */
    private Map<String,String> map;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    private QMUITipDialog tipDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
    }

    public void search(String query) {
        // The loading dialog is kept in a field so that whichever callback answers, showData or
        // showError, can dismiss it.
        tipDialog = QMUtil.showLoading(context,"请稍后");
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        // A new map for each query resets pageNum to "1", so a new search always starts from the
        // first page.
        map.put("newsTitle",query);
        getP().getActiveList(map,1);
    }

    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // With no search done yet, refresh ends by telling the view it is on page 1 of 1,
                // and no request is sent.
                if (map == null) {
                    recyclerView.setPage(1, 1);
                    return;
                }
                // Refresh keeps the current newsTitle and goes back to page 1. Tag 1 makes
                // showData replace the rows.
                map.put("pageNum", "1");
                getP().getActiveList(map,1);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number is used as both the request parameter and the tag. For example,
                // page 2 sends pageNum "2" with tag 2, which showData appends.
                map.put("pageNum", ""+page);
                getP().getActiveList(map,page);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }

    /**
     * The adapter is created once and returned on every later call, so the list and showData share
     * the same instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ActiveAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Active.ResultBean.ListBean, ActiveAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Active.ResultBean.ListBean model, int tag, ActiveAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    ActiveDetailActivity.launch(context,""+model.getId());
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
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
        // When error is null, the dialog is still dismissed but no message appears.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object object) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (object instanceof Active) {
            Active active = (Active) object;
            // The hint is hidden as soon as any Active response arrives, even if its list is
            // empty.
            tvHint.setVisibility(View.GONE);
            if (tag == 1) {
                getAdapter().setData(active.getResult().getList());
            } else {
                getAdapter().addData(active.getResult().getList());
            }
            // setPage receives the current page and totalPage. With page 2 of totalPage 2, the
            // view knows no further pages remain.
            recyclerView.setPage(tag,active.getResult().getPagination().getTotalPage());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_asso;
    }
}
