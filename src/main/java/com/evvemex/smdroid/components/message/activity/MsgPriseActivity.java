/*
 * Shows a paged list of Prise records and opens the matching detail screen when one is tapped.
 * initData builds the recycler through initAdapter, shows the loading view and asks the PImprove
 * presenter for page 1. The presenter answers through showData or showError. The refresh and
 * load-more callbacks reuse the shared map and rewrite only pageNum, so pageSize stays 1000 for
 * every request. getAdapter creates the adapter once, and initAdapter, the click handler and
 * showData all work on that same instance.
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
import com.evvemex.smdroid.components.improve.explosives.activity.ExplosivesDetailActivity;
import com.evvemex.smdroid.components.improve.model.Prise;
import com.evvemex.smdroid.components.improve.model.PriseList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.message.adapter.MsgPriseAdapter;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * describe：点赞消息
 */

public class MsgPriseActivity extends XActivity<PImprove> implements IntfImproveV {
    @Override
    public int getLayoutId() {
        // The shared list layout must provide the toolbar_title, rl_back and content_layout views
        // that ButterKnife binds below.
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
                .to(MsgPriseActivity.class)
                .launch();
    }
    @BindView(R.id.content_layout)
        XRecyclerContentLayout contentLayout;//内容控件
        EmptyLayout emptyView;
        StateView errorView;
        /**
         * Request parameters shared by the first load, refresh and load-more. The map is created
         * in initData after initAdapter, so the listeners read it only when a refresh or load-more
         * callback fires.
         */
        private Map<String,String> map;
        MsgPriseAdapter adapter;//列表适配器
    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("点赞");
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        // pageSize and pageNum go to the presenter as strings.
        map = new HashMap<String,String>();
        map.put("pageSize","1000");
        map.put("pageNum","1");
        // The first argument comes back as tagOrPage in showData. Passing 1 makes the result
        // replace the adapter's rows rather than append to them.
        getP().priseList(1,  map);
    }
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // Refresh resets pageNum to "1" so the result replaces the list. Load-more writes the page
        // the recycler asks for: page 2 becomes pageNum "2", and showData then appends that page's
        // rows.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().priseList(1,  map);
            }
            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",""+page);
                getP().priseList(page,  map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        // The error and empty views are built only once, so a second call reuses them.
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
        // This inflated view is the one that showLoading in initData displays until the first
        // result or error arrives.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
    }

    /**
     * Lazily creates the adapter together with its click handler and returns the same instance on
     * every later call.
     */
    public SimpleRecAdapter getAdapter() {
            if (adapter == null) {
            adapter = new MsgPriseAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Prise, MsgPriseAdapter.ViewHolder>() {
                @Override
                        public void onItemClick(int position, Prise model, int tag,MsgPriseAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    //动态
                    if(model.getComposeType()==1){
                        Bundle bundle = new Bundle();
                        bundle.putString("trendsId", model.getComposeTrends().getId());
                        bundle.putInt("sourceFlag", model.getComposeTrends().getSourceFlag());
                       // When sourceFlag is 1, isJoin is set to true without reading anything from
                       // the model.
                       if(model.getComposeTrends().getSourceFlag()==1){
                           bundle.putBoolean("isJoin", true);
                      }
                       DynamicDetailSqActivity.launch(context,bundle);

                    }
                    //文章
                    if(model.getComposeType()==2){
                        Bundle bundle = new Bundle();
                        bundle.putString("ID", model.getComposeArticle().getId());
                        bundle.putInt("sourceFlag", model.getComposeArticle().getSourceFlag());
                        if(model.getComposeArticle().getSourceFlag()==1){
                            bundle.putBoolean("isJoin", true);
                        }
                        ArticleDetailSqActivity.launch(context,bundle);
                    }
                   //爆炮
                    if(model.getComposeType()==3){
                        Bundle bundle = new Bundle();
                        bundle.putString("ID", model.getComposeReport().getId());
                        // This branch passes only the id, with no sourceFlag or isJoin.
                        ExplosivesDetailActivity.launch(context,bundle);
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
        // Stops the pull-to-refresh spinner first, so a failed refresh does not leave it running.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        // A null error only clears the spinner. Otherwise the loading view gives way to the
        // content and the message appears as a failure tip.
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Only PriseList results change the rows. Any other object just switches the layout to its
     * content view.
     */
    @Override
    public void showData(int tagOrPage, Object o) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if(o instanceof PriseList){
            PriseList priseList=(PriseList)o;
            // Page 1 (first load or refresh) replaces the rows, and any other page appends. For
            // example, page 3 is added after pages 1 and 2.
            if (tagOrPage == 1) {
                getAdapter().setData(priseList.getResult().getList());
            } else {
                getAdapter().addData(priseList.getResult().getList());
            }
            // Hands the recycler the current page and the server's total page count, which its
            // load-more paging relies on.
            contentLayout.getRecyclerView().setPage(tagOrPage, priseList.getResult().getPagination().getTotalPage());
            // Checked after the update, so an empty first page switches to the EmptyLayout built
            // in initAdapter.
            if (adapter.getItemCount() <= 0) {
                contentLayout.showEmpty();
            }
        }

    }

}
