/*
 * Shows a paged list of Reward records and opens the dynamic or article detail screen when one is
 * tapped. initData builds the recycler through initAdapter, shows the loading view and requests
 * page 1 from the PImprove presenter through rewardList. Results arrive through showData or
 * showError. Refresh and load-more share one map and change only pageNum, so pageSize stays 1000
 * on every request. getAdapter builds the adapter once, and the rest of the class uses that
 * instance.
 */
package com.evvemex.smdroid.components.message.activity;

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
import com.evvemex.smdroid.components.improve.article.activity.ArticleDetailSqActivity;
import com.evvemex.smdroid.components.improve.dynamic.activity.DynamicDetailSqActivity;
import com.evvemex.smdroid.components.improve.model.RewardList;
import com.evvemex.smdroid.components.improve.my.model.Reward;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.message.adapter.MsgRewardAdapter;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * describe：打赏消息
 */

public class MsgRewardActivity extends XActivity<PImprove> implements IntfImproveV {
    @Override
    public int getLayoutId() {
        // The shared list layout must provide the toolbar_title, rl_back and content_layout views
        // bound here.
        return R.layout.activity_stander_list;
    }
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @OnClick({R.id.rl_back})
    public void click(View view) {
        if(view.getId() == R.id.rl_back){
            finish();
        }
    }

    /**
     * Starts this screen with no extras; the screen fetches its own data in initData.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MsgRewardActivity.class)
                .launch();
    }
    @BindView(R.id.content_layout)
        XRecyclerContentLayout contentLayout;//内容控件
        EmptyLayout emptyView;
        StateView errorView;
        /**
         * Request parameters for every rewardList call. The map is created in initData after
         * initAdapter and is read by the listeners only when they fire.
         */
        private Map<String,String> map;
        MsgRewardAdapter adapter;//列表适配器
    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("打赏");
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map = new HashMap<String,String>();
        map.put("pageSize","1000");
        map.put("pageNum","1");
        // Page 1 comes back as tagOrPage in showData, so the result replaces any existing rows.
        getP().rewardList(1,  map);
    }
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // Refresh resets pageNum to "1". Load-more writes the requested page, so page 2 becomes
        // pageNum "2" and its rows are appended.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().rewardList(1,  map);
            }
            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",""+page);
                getP().rewardList(page,  map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        // The error and empty views are created only once and attached to the content layout
        // below.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
    }

    /**
     * Lazily creates the adapter and its click handler, and always returns that one instance
     * afterwards.
     */
    public SimpleRecAdapter getAdapter() {
            if (adapter == null) {
            adapter = new MsgRewardAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Reward, MsgRewardAdapter.ViewHolder>() {
                @Override
                        public void onItemClick(int position, Reward model, int tag,MsgRewardAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    //动态
                    if(model.getComposeType()==1){
                        Bundle bundle = new Bundle();
                        bundle.putString("trendsId", model.getComposeTrends().getId());
                        bundle.putInt("sourceFlag", model.getComposeTrends().getSourceFlag());
                        if(model.getComposeTrends().getSourceFlag()==1){
                            // The business circle is read only when sourceFlag is 1, and its join
                            // flag becomes isJoin.
                            bundle.putBoolean("isJoin", model.getComposeTrends().getBusinessCircle().isJoinFlag());
                        }
                        DynamicDetailSqActivity.launch(context,bundle);

                    }
                    //文章
                    if(model.getComposeType()==2){
                        Bundle bundle = new Bundle();
                        bundle.putString("ID", model.getComposeArticle().getId());
                        bundle.putInt("sourceFlag", model.getComposeArticle().getSourceFlag());
                        if(model.getComposeArticle().getSourceFlag()==1){
                            bundle.putBoolean("isJoin", model.getComposeArticle().getBusinessCircle().isJoinFlag());
                        }
                        ArticleDetailSqActivity.launch(context,bundle);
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
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Stops the refresh spinner first, so a failed refresh does not leave it running.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        // A null error only clears the spinner. Otherwise the content view returns and the message
        // appears as a failure tip.
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        // Only RewardList results change the rows. Other objects just show the content view.
        if(o instanceof RewardList){
            RewardList rewardList=(RewardList)o;
            // Page 1 replaces the rows and any later page appends, so page 2 adds to what page 1
            // showed.
            if (tagOrPage == 1) {
                getAdapter().setData(rewardList.getResult().getList());
            } else {
                getAdapter().addData(rewardList.getResult().getList());
            }
            // Hands the recycler the current page and the server's total page count for its
            // load-more paging.
            contentLayout.getRecyclerView().setPage(tagOrPage, rewardList.getResult().getPagination().getTotalPage());
            // Checked after the update, so an empty first page shows the EmptyLayout from
            // initAdapter.
            if (adapter.getItemCount() <= 0) {
                contentLayout.showEmpty();
            }
        }

    }

}
