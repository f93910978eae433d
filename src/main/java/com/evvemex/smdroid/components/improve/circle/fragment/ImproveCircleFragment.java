/*
 * Builds a circle-browsing screen with two lists: a horizontal list of recommended circles inside
 * a header view, and a paged vertical list of circles below it. initRequest sends both requests
 * with one shared parameter map, and showData tells the results apart by tag (-1 for
 * recommendations, page numbers for the main list, -2 for a tapped circle's detail). A tap records
 * which list and row was used, and a later CircleEvent with tag 102 marks that row as joined.
 * Login, logout and circle events arrive over the bus, and the subscriptions are cleared in
 * onDestroyView.
 */
package com.evvemex.smdroid.components.improve.circle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleRecommendActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CircleSearchActivity;
import com.evvemex.smdroid.components.improve.circle.adapter.CircleItemAdapter;
import com.evvemex.smdroid.components.improve.circle.adapter.CircleRecommendAdapter;
import com.evvemex.smdroid.components.improve.circle.adapter.SpaceItemDecoration;
import com.evvemex.smdroid.components.improve.circle.event.CircleEvent;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.circle.model.CircleList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.login.event.LoginEvent;
import com.evvemex.smdroid.components.my.event.ExitEvent;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 探索-商圈
 */
@Deprecated
public class ImproveCircleFragment extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    CircleItemAdapter adapter;
    CircleRecommendAdapter recommendAdapter;
    private RecyclerView recyclerRecommend;
    private Map<String, String> map;
    /**
     * True when the last tap was in the recommendation list; the CircleEvent handler reads it to
     * pick which adapter to update.
     */
    private boolean isRecommendBack;
    /**
     * Row of the last tapped item, read back when the join event arrives.
     */
    private int clickedPosition;
    /**
     * Holds every bus subscription made in receiveBus so that onDestroyView can drop them
     * together.
     */
    private final CompositeDisposable busDisposables = new CompositeDisposable();

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();

        map = new HashMap<>();
        initRequest();
        receiveBus();
    }

    /**
     * Resets paging to the first page and reloads both lists; it runs on start, after a login
     * event with tag 101 and after an exit event.
     */
    public void initRequest() {
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("circleType", "0");
        getP().circleList(1, map);
        // The recommendation request uses tag -1 with the same map, so its pageNum matches
        // whatever the map holds at that moment.
        getP().circleRecommend(-1, map);
    }

    /**
     * The three subscriptions run for the life of the view and reload or patch the lists when
     * login, logout or circle events are published.
     */
    private void receiveBus() {
        //接受登录登出
        busDisposables.add(BusProvider.getBus().toFlowable(LoginEvent.class)
                .subscribe(loginEvent -> {
                    if (loginEvent.getTag() == 101) {
                        initRequest();
                    }
                }));

        //退出
        busDisposables.add(BusProvider.getBus().toFlowable(ExitEvent.class)
                .subscribe(exitEvent -> {
                    initRequest();
                }));

        //商圈
        busDisposables.add(BusProvider.getBus().toFlowable(CircleEvent.class)
                .subscribe(updateInfoEvent -> {
                    // Events are dropped when the host activity is missing or finishing, so no
                    // adapter is touched during teardown.
                    if(ObjectUtil.isEmpty(context)){
                        return;
                    }
                    if(context.isFinishing()){
                        return;
                    }
                    // Tag 102 carries the circle with its new user count; the row recorded at tap
                    // time is marked joined and redrawn in place.
                    if(updateInfoEvent.getTag() == 102){
                        CircleItem circleItem = updateInfoEvent.getResultData();

                        if(isRecommendBack){
                            CircleItem model = recommendAdapter.getDataSource().get(clickedPosition);
                            model.setJoinFlag(true);
                            model.setUserCount(circleItem.getUserCount());
                            recommendAdapter.updateElement(model, clickedPosition);
                        }else{
                            CircleItem model = adapter.getDataSource().get(clickedPosition);
                            model.setJoinFlag(true);
                            model.setUserCount(circleItem.getUserCount());
                            adapter.updateElement(model, clickedPosition);
                        }
                    }

                }));
    }

    /**
     * Builds the header with its own recommendation list and buttons, then sets up the main
     * refreshable list and attaches the header to it.
     */
    private void initAdapter() {
        // Inflated without a parent; addHeaderView attaches it at the end of this method.
        View headView = LayoutInflater.from(context).inflate(R.layout.layout_explore_cirlce_head, null, false);
        recyclerRecommend = headView.findViewById(R.id.recycler_recommend);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerRecommend.setLayoutManager(linearLayoutManager);
        recyclerRecommend.setAdapter(getRecommendAdapter());
        recyclerRecommend.addItemDecoration(new SpaceItemDecoration(context, 15));

        /**
         * 点击事件
         * */
        headView.findViewById(R.id.ll_all_recommend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleRecommendActivity.launch(context);
            }
        });
        /**
         * 点击事件
         * */
        headView.findViewById(R.id.ll_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleSearchActivity.launch(context);
            }
        });

        // The main list gets a vertical layout, the circle adapter, and listeners that map refresh
        // and load-more to presenter calls.
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads page 1 and the recommendations, as initRequest does.
                map.put("pageNum", "1");
                getP().circleList(1, map);
                getP().circleRecommend(-1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number comes from the list widget and is also used as the request tag,
                // so showData can tell page 1 apart from later pages.
                map.put("pageNum", "" + page);
                getP().circleList(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().addHeaderView(headView);
    }

    /**
     * Creates the main adapter once; its click handler records the row and list, then fetches the
     * circle's detail under tag -2.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CircleItemAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<CircleItem, CircleItemAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CircleItem model, int tag, CircleItemAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    clickedPosition = position;
                    isRecommendBack = false;

                    Map<String, String> map = new HashMap<>();
                    map.put("circleId", model.getCircleId());
                    getP().circleDetail(-2, map);

                }
            });

        }
        return adapter;
    }

    /**
     * Creates the recommendation adapter once, with the same detail fetch on tap but with
     * isRecommendBack set to true.
     */
    public SimpleRecAdapter getRecommendAdapter() {
        if (recommendAdapter == null) {
            recommendAdapter = new CircleRecommendAdapter(context);
            recommendAdapter.setRecItemClick(new RecyclerItemCallback<CircleItem, CircleRecommendAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CircleItem model, int tag, CircleRecommendAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    clickedPosition = position;
                    isRecommendBack = true;

                    Map<String, String> map = new HashMap<>();
                    map.put("circleId", model.getCircleId());
                    getP().circleDetail(-2, map);

                }
            });

        }
        return recommendAdapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Stops the refresh spinner and, when an error is given, shows the content and the error text.
     */
    @Override
    public void showError(int errorType, NetError error) {
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }

        if(error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context,
                    error.getMessage(),
                    QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Any result first switches the layout back to content; the tag then decides which list
     * receives the data, or whether a detail opens.
     */
    @Override
    public void showData(int tag, Object o) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if(o instanceof CircleList) {
            CircleList circleList = (CircleList) o;
            // Recommendations are always replaced and never paged.
            if (tag == -1) {
                getRecommendAdapter().setData(circleList.getResult().getList());
            }else {
                // Page 1 replaces the main list and any later page appends to it; for example,
                // tags 1, 2 and 3 give three pages joined in order.
                if (tag == 1) {
                    getAdapter().setData(circleList.getResult().getList());
                } else {
                    getAdapter().addData(circleList.getResult().getList());
                }

                // Passing the current page and the total page count lets the list widget decide
                // whether load-more is still offered.
                contentLayout.getRecyclerView().setPage(tag, circleList.getResult().getPagination().getTotalPage());
            }
        }

        // A joined circle opens the circle screen, otherwise its preview; a code other than 200
        // only shows the message.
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
        return R.layout.fragment_explore_circle;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Clearing before the superclass call stops bus events from reaching adapters whose views are
     * being destroyed.
     */
    @Override
    public void onDestroyView() {
        busDisposables.clear();
        super.onDestroyView();
    }
}
