/*
 * Shows a paged list of recommended circles, ten per page. initData sets up the recycler and loads
 * page 1. Pull to refresh reloads page 1, and load-more asks for the page number the recycler
 * supplies. All requests share one map whose pageNum is rewritten before each call. The page
 * number doubles as the request tag, so showData replaces the list for page 1 and appends for any
 * other page.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.adapter.CircleItemAdapter;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.circle.model.CircleList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class CircleRecommendActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created lazily in getAdapter.
     */
    CircleItemAdapter adapter;
    private int po;
    /**
     * Shared query map. The listeners set in initAdapter read it only when they fire, which is
     * after initData has created it.
     */
    private Map<String,String> map;
    public static void launch(Activity activity){
        Router.newIntent(activity).to(CircleRecommendActivity.class).launch();
    }
    @OnClick({R.id.rl_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("热门商圈");
        // initAdapter runs before the map exists. That order works only because the map is first
        // read inside listener callbacks.
        initAdapter();
        map=new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        getP().circleRecommend(1,map);
    }
    private void initAdapter(){
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().circleRecommend(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // For example, page 3 sets pageNum to "3" and also passes 3 as the tag, so
                // showData appends the results rather than replacing the list.
                map.put("pageNum","" + page);
                getP().circleRecommend(page,map);
            }
        });
        // Turns on the default load-more footer and pull to refresh, and drops item dividers.
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
    }
    /**
     * Creates the adapter on the first call and returns the same instance afterwards. That way
     * initAdapter and showData work on one adapter, and the click callback is attached only once.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CircleItemAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<CircleItem, CircleItemAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CircleItem model, int tag, CircleItemAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    po=position;
                    // A circle the user has joined opens CircleActivity; any other opens
                    // CirclePreviewActivity, both keyed by the circle id.
                    if (model.isJoinFlag()){
                        CircleActivity.launch(context,model.getCircleId());
                    }else {
                        CirclePreviewActivity.launch(context,model.getCircleId());
                    }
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
        return R.layout.activity_stander_list;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Only a non-null error restores the content view and shows its message.
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        // Replies that are not a CircleList are ignored.
        if(data instanceof CircleList){
            CircleList homeList=(CircleList)data;
            if(tagOrPage==1) {
                getAdapter().setData(homeList.getResult().getList());
            }else{
                getAdapter().addData(homeList.getResult().getList());
            }
            // Passes the current and total page counts so the recycler can tell when the last page
            // has been reached.
            contentLayout.getRecyclerView().setPage(tagOrPage,homeList.getResult().getPagination().getTotalPage());
        }
    }
}
