/*
 * Shows a paged, pull-to-refresh list of articles from one of three sources chosen by the fragment
 * arguments: a circle board, a single circle, or the general feed. initData reads the arguments,
 * builds the adapter, fills the shared request map and asks the presenter for page 1. The
 * presenter answers through showData or showError, using the page number as the tag. Refresh,
 * load-more and bus events all reuse the same map and the same three-way choice. Tapping an
 * article opens its detail screen; tapping its circle fetches circle details under tag -100 to
 * pick which circle screen to open.
 */
package com.evvemex.smdroid.components.improve.article.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
import com.evvemex.smdroid.components.improve.article.adapter.ArticleAdapter;
import com.evvemex.smdroid.components.improve.article.event.ArticleEvent;
import com.evvemex.smdroid.components.improve.article.model.ArticleItem;
import com.evvemex.smdroid.components.improve.article.model.ArticleList;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.login.event.LoginEvent;
import com.evvemex.smdroid.components.my.event.ExitEvent;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class ArticleFragment extends XFragment<PImprove> implements IntfImproveV {

    ArticleAdapter adapter;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Query parameters shared by every list request. pageSize stays 10 and pageNum is rewritten
     * before each call. For circle requests, blockId or circleId is added and kept for later
     * pages.
     */
    private Map<String, String> map;
    private String circleId;
    private String blockId;
    private int po;
    private boolean isCircleRequest;        //资讯动态或者圈子用户动态
    private boolean isBlock;                //true调用圈子板块查询圈子用户动态接口；false调用圈子查询圈子用户动态接口

    /**
     * Arguments kept so that bus handlers can read isBlock, blockId and circleId again later.
     */
    private Bundle bundle;
    /**
     * Holds the bus subscriptions made in receiveBus. Clearing them in onDestroyView stops events
     * from starting requests once the view is gone.
     */
    private final CompositeDisposable busDisposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_explore_circle;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        busDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bundle = getArguments();
        // Read before initAdapter, because getAdapter checks isCircleRequest only once, when it
        // first creates the adapter.
        isCircleRequest = bundle.getBoolean("isCircleRequest",false);
        initAdapter();
        // The refresh and load-more listeners set in initAdapter read map only when they fire, so
        // assigning it here, before initRequest, is enough.
        map = new HashMap<>();

        initRequest();

        receiveBus();
    }

    /**
     * Starts page 1 for the source named in the arguments. For example, isCircleRequest true,
     * isBlock false and circleId "c1" leave map as pageSize 10, pageNum 1, circleId c1, then call
     * articleInList(1, map). It also sets isBlock, which the refresh and load-more listeners
     * depend on.
     */
    private void initRequest(){
        map.put("pageSize","10");
        map.put("pageNum","1");
        if(isCircleRequest) {
            isBlock = bundle.getBoolean("isBlock",false);
            if (isBlock) {      //板块传过来的动态
                blockId = bundle.getString("blockId");
                map.put("blockId", blockId);
                getP().articleCircleBlock(1, map);
            } else {          //圈子信息传过来的动态
                circleId = bundle.getString("circleId");
                map.put("circleId", circleId);
                getP().articleInList(1, map);
            }
        }
        else
            getP().articleOutList(1, map);
    }


    private void receiveBus(){
        // A LoginEvent with tag 101 reloads page 1; other login tags are ignored.
        busDisposables.add(BusProvider.getBus().toFlowable(LoginEvent.class).subscribe(userAccount -> {
            if(userAccount.getTag() == 101)
                initRequest();
        }));
        // Every ExitEvent reloads page 1.
        busDisposables.add(BusProvider.getBus().toFlowable(ExitEvent.class).subscribe(exit -> {
            initRequest();
        }));
        busDisposables.add(BusProvider.getBus().toFlowable(ArticleEvent.class).subscribe(updateFlag -> {
            switch(updateFlag.getTag()){
                // UPDATE and DELETE change nothing here, and DASANG has no case.
                case ArticleEvent.UPDATE:
                    break;
                case ArticleEvent.DELETE:

                    break;
                // Repeats initRequest's branch from page 1, so showData replaces the list.
                case ArticleEvent.PUBLISH:
                    map.put("pageNum","1");
                    if(isCircleRequest) {
                        isBlock = bundle.getBoolean("isBlock",false);
                        if (isBlock) {      //板块传过来的动态
                            blockId = bundle.getString("blockId");
                            map.put("blockId", blockId);
                            getP().articleCircleBlock(1, map);
                        } else {          //圈子信息传过来的动态
                            circleId = bundle.getString("circleId");
                            map.put("circleId", circleId);
                            getP().articleInList(1, map);
                        }
                    }
                    else
                        getP().articleOutList(1, map);
                    break;
            }


        }));
    }

    private void initAdapter(){
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Both callbacks reuse the source chosen by initRequest, so isBlock must already be set.
        // The page passed to the presenter comes back as tagOrPage in showData.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                    // Resets the pageNum left by load-more. Tag 1 makes showData replace the list.
                    map.put("pageNum","1");
                if(isCircleRequest) {
                    if (isBlock) {      //板块传过来的动态
                        getP().articleCircleBlock(1, map);
                    } else {          //圈子信息传过来的动态
                        getP().articleInList(1, map);
                    }
                }
                else
                    getP().articleOutList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                    // Page 3, for example, becomes pageNum "3"; since 3 is not 1, showData appends
                    // the results.
                    map.put("pageNum",""+page);
                if(isCircleRequest) {
                    if (isBlock) {      //板块传过来的动态
                        getP().articleCircleBlock(page, map);
                    } else {          //圈子信息传过来的动态
                        getP().articleInList(page, map);
                    }
                }
                else
                    getP().articleOutList(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().noDivider();
    }

    public ArticleAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ArticleAdapter(context);
            if(isCircleRequest)
                adapter.setCircleRequest(true);
            // Opens the detail screen with the article id and its sourceFlag.
            adapter.setRecItemClick(new RecyclerItemCallback<ArticleItem, RecyclerView.ViewHolder>() {
                @Override
                public void onItemClick(int position, ArticleItem model, int tag, RecyclerView.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle bundle = new Bundle();
                    bundle.putString("ID",model.getId());
                    bundle.putInt("sourceFlag",model.getSourceFlag());
                    // Only articles with sourceFlag 1 also pass whether the user has joined their
                    // circle.
                    if(model.getSourceFlag()==1)
                        bundle.putBoolean("isJoin",model.getBusinessCircle().isJoinFlag());
                    ArticleDetailSqActivity.launch(context,bundle);
                }
            });
            adapter.setOnCircleClickListener((position, item) -> {
                // Uses a separate local map, so the circleId lookup leaves the paging map
                // untouched. Tag -100 marks the response for showData.
                final Map<String, String> map = new HashMap<>();
                map.put("circleId",item.getBusinessCircle().getCircleId());
                getP().circleDetail(-100,map);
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
        // Stops the refresh spinner so a failed pull does not leave it running.
        if(contentLayout.getSwipeRefreshLayout().isRefreshing())
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        if(error!=null){
            if(contentLayout!=null)
                contentLayout.showContent();
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object t) {
        if(contentLayout!=null)
            contentLayout.showContent();
        if(t instanceof ArticleList){
            ArticleList list = (ArticleList) t;
            // Page 1 replaces the adapter's data; any other page is appended.
            if(tagOrPage==1)
                getAdapter().setData(list.getResult().getList());
            else
                getAdapter().addData(list.getResult().getList());
            // Gives the list the current page and the total page count, e.g. page 2 of 5, for its
            // load-more handling.
            contentLayout.getRecyclerView().setPage(tagOrPage, list.getResult().getPagination().getTotalPage());
        }
        // Tag -100 is the circle detail lookup started by a circle tap.
        if(tagOrPage==-100){
            CircleDetail circleItem = (CircleDetail) t;
            if(circleItem.getCode()==200){
                CircleItem circle = circleItem.getResult();
                // Code 200 opens the full circle screen if the user has joined, and the preview
                // otherwise. Any other code shows the server message.
                if(circle.isJoinFlag())
                    CircleActivity.launch(context,circle.getCircleId());
                else
                    CirclePreviewActivity.launch(context,circle.getCircleId());
            }else
                QMUtil.showMsg(context, circleItem.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
