/*
 * Shows a two-column, paginated grid of circles under a search header. Data is requested through
 * the presenter and comes back through showData or showError. initData builds the list, sends the
 * first page and then subscribes to login and logout bus events that resend it. The shared map
 * carries pageSize, pageNum and circleType across refresh and load-more calls. Tapping a circle
 * requests its detail under tag -2, and the reply opens one of two activities depending on whether
 * the user has joined.
 */
package com.evvemex.smdroid.components.improve.circle.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.evvemex.smdroid.components.improve.circle.activity.CircleSearchActivity;
import com.evvemex.smdroid.components.improve.circle.adapter.CircleItemImproveAdapter;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.circle.model.CircleList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.login.event.LoginEvent;
import com.evvemex.smdroid.components.my.event.ExitEvent;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImproveCircleFragment2 extends XFragment<PImprove> implements IntfImproveV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    CircleItemImproveAdapter adapter;
    private Map<String, String> map;
    /**
     * Set to the tapped item's position on each item click.
     */
    private int po;
    /**
     * Holds both bus subscriptions so that onDestroyView can drop them together.
     */
    private final CompositeDisposable busDisposables = new CompositeDisposable();

    @Override
    public void initData(Bundle savedInstanceState) {
        // initAdapter runs before map exists, but its listeners read the field only when they
        // fire, so they see the map created on the next line.
        initAdapter();
        map = new HashMap<>();
        // initRequest writes into map, so it must come after map is created.
        initRequest();
        receiveBus();
    }

    /**
     * Resets pageNum to "1" so that a reload triggered by a bus event restarts the list even after
     * load-more has moved it on. The first argument, 1, is the page value that showData treats as
     * a full replacement.
     */
    public void initRequest(){
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("circleType","0");
        getP().circleList(1,map);
    }

    /*
    事件监听
     */
    private void receiveBus(){
        busDisposables.add(BusProvider.getBus().toFlowable(LoginEvent.class)
                .subscribe(loginEvent -> {
                    // Only login events tagged 101 cause a reload, and other tags are ignored.
                    if (loginEvent.getTag() == 101){
                        initRequest();
                    }
                }));

        //  退出登录后刷新
        busDisposables.add(BusProvider.getBus().toFlowable(ExitEvent.class)
                .subscribe(exitEvent -> {
                    // Every ExitEvent reloads, with no tag check.
                    initRequest();
                }));
    }


    private void initAdapter(){
        // 头部view
        View headView = LayoutInflater.from(context).inflate(R.layout.layout_improve_circle_head,null,false);
        headView.findViewById(R.id.ll_search).setOnClickListener(view -> {
            CircleSearchActivity.launch(context);
        });
        //设置网格布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        contentLayout.getRecyclerView().setLayoutManager(layoutManager);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // onRefresh puts pageNum back to "1". onLoadMore writes the page as a string (page 3
        // becomes "3") and passes the same number as the tag, so showData appends instead of
        // replacing.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().circleList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",page + "");
                getP().circleList(page,map);
            }
        });
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        // The 15 is in dp and is converted to pixels inside the decoration's constructor.
        contentLayout.getRecyclerView().addItemDecoration(new SpaceItemGridDecoration(context, 15));
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        contentLayout.getRecyclerView().addHeaderView(headView);
    }


    /**
     * Creates the adapter on the first call and returns the same instance afterwards. That way
     * setData and addData in showData act on the adapter attached to the RecyclerView.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CircleItemImproveAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<CircleItem, CircleItemImproveAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CircleItem model, int tag, CircleItemImproveAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    po = position;
                    // This local map shadows the field, so a detail request leaves the paging
                    // parameters untouched.
                    Map<String,String> map = new HashMap<>();
                    map.put("circleId",model.getCircleId());
                    // Tag -2 marks the reply as a detail response, which is handled by the second
                    // branch of showData.
                    getP().circleDetail(-2,map);
                }
            });
        }
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_explore_circle;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // The refresh spinner is stopped before the null check, so a failed refresh stops spinning
        // even when no error object comes with it.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        if (error == null) {
            return;
        }
        if (contentLayout != null) contentLayout.showContent();
        QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int page, Object model) {
        if (contentLayout != null) contentLayout.showContent();
        if (model instanceof CircleList) {
            CircleList data = (CircleList) model;
            List<CircleItem> circleList = data.getResult().getList();
            // Page 1 replaces the list and any other page appends. setPage then receives the
            // current and total page counts, for example 2 of 5, so the list can tell whether more
            // pages remain.
            if (page == 1) {
                getAdapter().setData(circleList);
            } else {
                getAdapter().addData(circleList);
            }
            contentLayout.getRecyclerView().setPage(page, data.getResult().getPagination().getTotalPage());
        }
        // Expects every -2 reply to carry a CircleDetail. A code of 200 opens the circle, and any
        // other code shows the server's message.
        if (page == -2) {
            CircleDetail data = (CircleDetail) model;
            if (data.getCode() == 200) {
                CircleItem circleBean = data.getResult();
                if (circleBean.isJoinFlag()) {
                    //  根据joinFlag，如果加入了则CircleActivity，否则CirclePreviewActivity
                    CircleActivity.launch(context, circleBean.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context, circleBean.getCircleId());
                }
            }else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Subscriptions are cleared before the view is torn down, so a bus event can't trigger
        // initRequest once contentLayout's view is gone.
        busDisposables.clear();
        super.onDestroyView();
    }

    /**
     * Every item gets a bottom gap. Position 0 gets no left inset, and the other positions
     * alternate by parity: position 1 (odd) gets a full left and half right inset, while position
     * 2 (even) gets a half left and full right inset.
     */
    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemGridDecoration(Context context, int space) {
            this.space = ScreenUtil.dip2px(context, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = 0;
            } else if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.right = space;
                outRect.left = space / 2;
            } else {
                outRect.left = space;
                outRect.right = space / 2;
            }
        }
    }

}
