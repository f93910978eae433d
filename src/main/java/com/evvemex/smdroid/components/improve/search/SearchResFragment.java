/*
 * Searches business resources by keyword within a circle and project type, and lists them with
 * paging. initData builds one request map from the three fragment arguments plus page size 10 and
 * page 1, then asks the PImprove presenter for page 1. Refresh and load-more change only pageNum
 * in that same map. Replies arrive in showData, where tag 1 replaces the list and other page tags
 * append. Tapping a row opens BusinessResActivity for that item.
 */
package com.evvemex.smdroid.components.improve.search;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.business.activity.BusinessResActivity;
import com.evvemex.smdroid.components.improve.business.adapter.BusinessResAdapter;
import com.evvemex.smdroid.components.improve.business.model.BusinessRes;
import com.evvemex.smdroid.components.improve.business.model.BusinessResList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class SearchResFragment extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.recycler)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    BusinessResAdapter adapter;
    private Map<String, String> map;


    /**
     * All three values are read back from the arguments in initData, so the fragment should be
     * created here.
     */
    public static Fragment instantiate(String text, int projectType, String circleId) {
        Bundle bundle = new Bundle();
        bundle.putString("content", text);
        bundle.putInt("projectType", projectType);
        bundle.putString("circleId", circleId);
        Fragment fragment = new SearchResFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_stander;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list and its listeners are set up before the first request, so the reply has an
        // adapter to fill.
        initAdapter();


        Bundle bundle = getArguments();
        String content = bundle.getString("content");
        int projectType = bundle.getInt("projectType");
        String circleId = bundle.getString("circleId");
        map = new HashMap<>();
        map.put("pageSize", "10");//默认分页条数
        map.put("pageNum", "1");//默认值
        map.put("keyword", content);//搜索关键字
        map.put("circleId", circleId);
        // projectType is sent as decimal text; for example, 2 becomes "2".
        map.put("projectType", projectType + "");

        // The first argument is the page number and also returns as showData's tag; 1 means
        // replace the list.
        getP().businessResList(1, map);

        // The list stays hidden behind the hint until showData sees at least one item.
        recyclerView.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
    }


    private void initAdapter() {

        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh resets the shared map to page 1, so the reply replaces the current
                // rows instead of adding to them.
                map.put("pageNum", "1");
                getP().businessResList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // For example, page 2 sends pageNum "2" and returns with tag 2, so its rows are
                // appended.
                map.put("pageNum", page + "");
                getP().businessResList(page, map);
            }
        });
        recyclerView.loadMoreFooterView(new LoadMoreFooter1(context));
        recyclerView.setRefreshEnabled(true);
        recyclerView.noDivider();
    }


    /**
     * Creates the adapter on first use and returns the same instance afterwards; initAdapter and
     * showData both go through here.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new BusinessResAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<BusinessRes, BusinessResAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, BusinessRes model, int tag, BusinessResAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the detail screen with the tapped item's model.
                    BusinessResActivity.launch(context, model);
                }
            });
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

    @Override
    public void showError(int tag, NetError err) {
        if (err != null) {
            QMUtil.showMsg(context, err.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object object) {

        if (object instanceof BusinessResList) {
            BusinessResList result = (BusinessResList) object;
            if (tag == 1) {
                getAdapter().setData(result.getResult().getList());
            } else {
                getAdapter().addData(result.getResult().getList());
            }
            recyclerView.setPage(tag, result.getResult().getPagination().getTotalPage());
            // The check uses the adapter's total size, so the no-results hint appears only when
            // nothing at all has loaded.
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
}
