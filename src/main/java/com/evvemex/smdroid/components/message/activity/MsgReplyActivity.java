/*
 * Shows a paged list of ReplayBody records, ten per page, and opens the detail screen of the item
 * each reply belongs to. initData sets up the recycler, requests page 1 from the PImprove
 * presenter through msgReplayList and subscribes to CircleMsgEvent on the app bus. Results come
 * back through showData or showError. Refresh and load-more share one parameter map and change
 * only pageNum. The bus subscription lives in a CompositeDisposable that onDestroy clears before
 * the base teardown runs.
 */
package com.evvemex.smdroid.components.message.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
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
import com.evvemex.smdroid.components.improve.model.CommentReplyList;
import com.evvemex.smdroid.components.improve.model.ReplayBody;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.message.adapter.MsgReplyAdapter;
import com.evvemex.smdroid.components.message.event.CircleMsgEvent;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * describe：答复通知
 */

public class MsgReplyActivity extends XActivity<PImprove> implements IntfImproveV {
    @Override
    public int getLayoutId() {
        // The shared list layout must provide the toolbar_title, rl_back and content_layout views
        // bound here.
        return R.layout.activity_stander_list;
    }
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    /**
     * Opts in to the base activity's event bus handling, which goes with the CircleMsgEvent
     * subscription made in initData.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }
    @Override
    protected void onDestroy() {
        // Clearing ends the CircleMsgEvent subscription so the bus no longer calls into this
        // activity once it is destroyed. It runs before super.onDestroy.
        disposables.clear();
        super.onDestroy();
    }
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
                .to(MsgReplyActivity.class)
                .launch();
    }
    private int po;
    /**
     * Holds the bus subscription made in initData. The field is final, so onDestroy clears the
     * same container the subscription was added to.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @BindView(R.id.content_layout)
        XRecyclerContentLayout contentLayout;//内容控件
        EmptyLayout emptyView;
        StateView errorView;
        /**
         * Request parameters shared by the first load, refresh and load-more. The map is created
         * after initAdapter, so the listeners read it only when their callbacks fire.
         */
        private Map<String,String> map;
        MsgReplyAdapter adapter;//列表适配器
    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("回复");
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map = new HashMap<String,String>();
        // With ten items per page, 25 replies take pages 1, 2 and 3. Pages 2 and 3 arrive through
        // onLoadMore and are appended.
        map.put("pageSize","10");
        map.put("pageNum","1");
        // Page 1 comes back as tagOrPage in showData, so the result replaces the adapter's rows.
        getP().msgReplayList(1,  map);
        // 订阅圈子消息事件
        disposables.add(BusProvider.getBus().toFlowable(CircleMsgEvent.class).subscribe(new Consumer<CircleMsgEvent>() {
            @Override
            public void accept(CircleMsgEvent circleMsgEvent) throws Exception {
                circleMsgEvent.getTag();
            }
        }));
    }
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // Refresh resets pageNum to "1" and replaces the list. Load-more sends the requested page:
        // page 4 becomes pageNum "4", and its rows are appended.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().msgReplayList(1,  map);
            }
            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",""+page);
                getP().msgReplayList(page,  map);

            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        // The error and empty views are built only once and then handed to the content layout.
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
     * Lazily creates the adapter and its click handler, returning the same instance each time.
     */
    public SimpleRecAdapter getAdapter() {
            if (adapter == null) {
            adapter = new MsgReplyAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ReplayBody, MsgReplyAdapter.ViewHolder>() {
                @Override

                        public void onItemClick(int position, ReplayBody model, int tag,MsgReplyAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    //动态
                    if(model.getTrUserComment().getComposeType()==1){
                        Bundle bundle = new Bundle();
                        bundle.putString("trendsId", model.getTrUserComment().getComposeTrends().getId());
                        bundle.putInt("sourceFlag",model.getTrUserComment().getComposeTrends().getSourceFlag());
                        if(model.getTrUserComment().getComposeTrends().getSourceFlag()==1){
                            // getBusinessCircle() is dereferenced only when sourceFlag is 1.
                            // isJoin then carries that circle's join flag instead of a fixed
                            // value.
                            bundle.putBoolean("isJoin", model.getTrUserComment().getComposeTrends().getBusinessCircle().isJoinFlag());
                        }
                        DynamicDetailSqActivity.launch(context,bundle);

                    }
                    //文章
                    if(model.getTrUserComment().getComposeType()==2){
                        Bundle bundle = new Bundle();
                        bundle.putString("ID", model.getTrUserComment().getComposeArticle().getId());
                        bundle.putInt("sourceFlag", model.getTrUserComment().getComposeArticle().getSourceFlag());
                        if(model.getTrUserComment().getComposeArticle().getSourceFlag()==1){
                            bundle.putBoolean("isJoin", model.getTrUserComment().getComposeArticle().getBusinessCircle().isJoinFlag());
                        }
                        ArticleDetailSqActivity.launch(context,bundle);
                    }
                    //爆炮
                    if(model.getTrUserComment().getComposeType()==3){
                        Bundle bundle = new Bundle();
                        bundle.putString("ID", model.getTrUserComment().getComposeReport().getId());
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
        // Stops the refresh spinner before anything else, so a failed pull-to-refresh does not
        // keep spinning.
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
        // Only CommentReplyList results change the rows. Other objects just show the content view.
        if(o instanceof CommentReplyList){
            CommentReplyList commentReplyList=(CommentReplyList)o;
            // Page 1 replaces the rows and later pages append. For example, tagOrPage 2 adds
            // replies 11 to 20 after the first ten.
            if (tagOrPage == 1) {
                getAdapter().setData(commentReplyList.getResult().getList());
            } else {
                getAdapter().addData(commentReplyList.getResult().getList());
            }
            // Hands the recycler the current page and the server's total page count for its
            // load-more paging.
            contentLayout.getRecyclerView().setPage(tagOrPage, commentReplyList.getResult().getPagination().getTotalPage());
            // Checked after the update, so an empty first page shows the EmptyLayout.
            if (adapter.getItemCount() <= 0) {
                contentLayout.showEmpty();
            }
        }

    }


}
