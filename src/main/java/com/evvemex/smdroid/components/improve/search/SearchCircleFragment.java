/*
 * Searches circles by keyword page by page and lists them, showing a hint when the result is
 * empty. A shared query map holds the keyword and a fixed circle type, and the refresh and
 * load-more listeners change only its page number before asking the presenter. Page numbers double
 * as request tags, so showData sets or appends rows. Tapping a row asks for that circle's details
 * under tag -2, and showData then opens either the circle screen or its preview depending on
 * whether the user has joined.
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
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.evvemex.smdroid.components.improve.circle.adapter.CircleItemAdapter;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.circle.model.CircleList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class SearchCircleFragment
        extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.recycler)
    XRecyclerView recyclerView;

    CircleItemAdapter adapter;

    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * Only "pageNum" changes after initData fills it; keyword and circle type stay fixed for this
     * fragment's lifetime.
     */
    private Map<String,String> map;

    public static Fragment instantiate(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        Fragment fragment = new SearchCircleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        String content = getArguments().getString("content");

        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        // Circle type is sent as "0" on every page request made through this map.
        map.put("circleType","0");
        map.put("keyword",content);
        getP().circleList(1,map);
        // The hint covers the list until the first page arrives and shows whether there are
        // results.
        recyclerView.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);

    }

    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the shared map to page 1, so the reply replaces the list instead
                // of appending to it.
                map.put("pageNum", "1");
                getP().circleList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number is written into the map as text and also passed as the tag that
                // showData branches on.
                map.put("pageNum", page + "");
                getP().circleList(page, map);
            }
        });
        recyclerView.loadMoreFooterView(new LoadMoreFooter1(context));
        recyclerView.setRefreshEnabled(true);
        recyclerView.noDivider();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_stander;
    }

    /**
     * Built once; the row click does not open a screen directly but first fetches the circle's
     * details.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null){
            adapter = new CircleItemAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<CircleItem, CircleItemAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CircleItem model, int tag, CircleItemAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // This is a new local map, so the shared search map and its page number are
                    // left untouched.
                    Map<String,String> map = new HashMap<>();
                    map.put("circleId",model.getCircleId());
                    // Tag -2 lies outside the page numbers, so showData can tell this detail reply
                    // from a page of circles.
                    getP().circleDetail(-2,map);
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
    public void showError(int tag, NetError error) {
        if(error != null){
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if(data instanceof CircleList){
            CircleList model = (CircleList) data;
            // Tag 1 marks the first page, so the rows replace any earlier ones; any other page
            // appends.
            if(tagOrPage ==1) {
                getAdapter().setData(model.getResult().getList());
            }
            else{
                getAdapter().addData(model.getResult().getList());
            }
            // Passing the current and total page count lets the list compare them to decide on
            // further load-more calls.
            recyclerView.setPage(tagOrPage,model.getResult().getPagination().getTotalPage());

            // Emptiness is judged on all rows loaded so far, not just the latest page.
            if(adapter.getDataSource().size()>0){
                recyclerView.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
            }else{
                recyclerView.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText("未搜索到记录");
            }

        }

        // Detail replies come back here with tag -2; only code 200 navigates, and any other code
        // shows the server message.
        if(tagOrPage == -2){
            CircleDetail model = (CircleDetail) data;
            if(model.getCode() == 200){
                CircleItem item = model.getResult();
                // The join flag picks the destination: members go straight to the circle, others
                // get the preview.
                if(item.isJoinFlag()) {
                    CircleActivity.launch(context,item.getCircleId());
                }
                else {
                    CirclePreviewActivity.launch(context,item.getCircleId());
                }
            }
            else{
                QMUtil.showMsg(context,model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

}
