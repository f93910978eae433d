/*
 * Shows one user's business-circle list, identified by the "uniqueId" argument, in a
 * pull-to-refresh list that loads ten items per page. initData builds a shared parameter map and
 * asks the presenter for page 1. Responses come back through showData: a CircleList is merged into
 * the adapter by setListData and moves the page counter forward, while a CircleDetail (tag -2)
 * opens the tapped circle. onRefreshing and onLoadMore reuse the same map, changing only "pageNum"
 * before each request.
 */
package com.evvemex.smdroid.components.improve.circle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.evvemex.smdroid.components.improve.circle.adapter.CircleItemSpAdapter;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.circle.model.CircleList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.EmptyLayout1;
import com.evvemex.smdroid.widget.oschina.RecyclerRefreshLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 他人商圈动态fragment
 */
public class CircleSomeoneOscFragment extends XFragment<PImprove> implements IntfImproveV, RecyclerRefreshLayout.SuperRefreshLayoutListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    CircleItemSpAdapter adapter;

    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;

    /**
     * Set by onRefreshing and cleared by onComplete; while true, the next CircleList response
     * replaces the list instead of appending to it.
     */
    protected boolean isRefreshing;

    /**
     * Request parameters shared by the first load, refresh and load-more calls; only "pageNum"
     * changes after initData.
     */
    private Map<String, String> map;
    private int clickedPosition;

    /**
     * Number of the next page to request; showData increments it while pages remain and
     * onRefreshing resets it to 1.
     */
    int page = 1;

    /**
     * Puts the user id into the arguments bundle, because initData reads it back from there.
     */
    public static Fragment instantiate(String uniqueId){
        Bundle bundle = new Bundle();
        bundle.putString("uniqueId", uniqueId);
        Fragment fragment = new CircleSomeoneOscFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String uniqueId = getArguments().getString("uniqueId");
        // The adapter is set up before the first request so that the response has a list to fill.
        initAdapter();
        map = new HashMap<>();
        map.put("pageNum","1");
        map.put("pageSize","10");
        map.put("circleType","0");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date currentDate = new Date();
        sdf.format(currentDate);
        map.put("uniqueId",uniqueId);
        // The tag passed to the presenter is the page number, which showData later compares with
        // the total page count.
        getP().circleSomeoneList(1,map);

    }

    private void initAdapter() {

        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(getAdapter());
        // Hides the soft keyboard as soon as the user starts dragging the list.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                        ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                    }
                }
            }

        });
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        adapter.setState(5,false);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }


    /**
     * Ends the refresh or load-more indicator and lets the next response append again.
     */
    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    public CircleItemSpAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CircleItemSpAdapter(context,2);
            // A tap fetches the circle's detail under tag -2; showData then opens either the
            // circle or its preview.
            adapter.setOnItemClickListener((position, itemId) -> {
                CircleItem circleItem = adapter.getItem(position);
                Map<String,String> map = new HashMap<>();
                map.put("circleId",circleItem.getCircleId());
                this.getP().circleDetail(-2, map);
            });
        }
        return adapter;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Replaces the adapter contents during a refresh and appends them otherwise, then shows the
     * empty layout if the adapter holds no items.
     */
    protected void setListData(CircleList.ResultBean list) {
        if(list != null) {
            List<CircleItem> items = list.getList();
            if(items != null){
                boolean isEmpty = items == null || items.size() == 0;

                if (isRefreshing) {
                    adapter.clear();
                    adapter.addAll(items);
                    // A refresh re-enables loading more pages, which may have been switched off by
                    // an earlier last page.
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    adapter.addAll(items);
                }

                // A page shorter than the page size (10) means no further items, so the adapter is
                // put into its end state.
                if(items == null || items.size() < 10){
                    adapter.setState(1,true);
                }

                // An empty page also stops further load-more requests.
                if (isEmpty) {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }

        }

        // Visibility is decided by the total adapter contents, so an empty later page still leaves
        // earlier items shown.
        if(adapter.getItems().size() > 0){
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }else{
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无商圈");
        }
    }

    /**
     * Only stops the refresh spinner and shows the error text; the list and the page counter stay
     * as they were.
     */
    @Override
    public void showError(int errorType, NetError error) {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }

        if(error != null) {
            QMUtil.showMsg(context,
                    error.getMessage(),
                    QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Routes presenter results: a CircleList updates the list and paging, and tag -2 carries a
     * CircleDetail for a tapped item.
     */
    @Override
    public void showData(int tag, Object o) {
        if(o instanceof CircleList) {
            CircleList circleList = (CircleList) o;

            if (circleList.getCode() == 200) {

                setListData(circleList.getResult());

                // With 3 pages in total, the responses for tags 1 and 2 raise page to 2 and then
                // 3, and the response for tag 3 meets this test, which ends loading.
                if(tag >= circleList.getResult().getPagination().getTotalPage()){
                    adapter.setState(1,true);
                    mRefreshLayout.setCanLoadMore(false);
                }

                if(tag < circleList.getResult().getPagination().getTotalPage()){
                    this.page ++;
                }


            } else {
                QMUtil.showMsg(context,
                        circleList.getMsg(),
                        QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Must run after setListData, because setListData reads isRefreshing to choose between
        // replacing and appending.
        onComplete();

        if(tag == -2){
            CircleDetail circleDetail = (CircleDetail) o;
            if (circleDetail.getCode() == 200) {
                CircleItem circleItem = circleDetail.getResult();
                if(circleItem.isJoinFlag()){
                    CircleActivity.launch(context,circleItem.getCircleId());
                }else{
                    CirclePreviewActivity.launch(context,circleItem.getCircleId());
                }
            } else {
                QMUtil.showMsg(context,
                        circleDetail.getMsg(),
                        QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }



    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public void onScrollToBottom() {

    }

    /**
     * Restarts from page 1; setListData then clears the old items because isRefreshing is true.
     */
    @Override
    public void onRefreshing() {
        isRefreshing = true;
        this.page = 1;
        map.put("pageNum",""+this.page);
        getP().circleSomeoneList(this.page,map);
    }

    @Override
    public void onLoadMore() {
        // The adapter state chosen here depends on whether a refresh is still running.
        adapter.setState(isRefreshing ? 5 : 8, true);

        // Requests the page held in page, which showData advanced after the previous response.
        map.put("pageNum",""+this.page);
        getP().circleSomeoneList(this.page,map);
    }
}
