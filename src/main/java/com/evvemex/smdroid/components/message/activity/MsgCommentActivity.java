/*
 * Shows comment messages as a paged, pull-to-refresh list and opens the commented item when a row
 * is tapped. initData sets up the list through initAdapter, then asks the PMessage presenter for
 * page 1. Refresh and load-more reuse the shared map of query parameters with a new pageNum. The
 * presenter answers through showData or showError, where the page number sent with the request
 * decides whether rows replace or extend the adapter. A CircleMsgEvent bus subscription is kept in
 * disposables until onDestroy.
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
import com.evvemex.smdroid.components.improve.model.CommentBody;
import com.evvemex.smdroid.components.improve.model.CommentList;
import com.evvemex.smdroid.components.message.adapter.MsgCommentAdapter;
import com.evvemex.smdroid.components.message.event.CircleMsgEvent;
import com.evvemex.smdroid.components.message.present.IntfMsgV;
import com.evvemex.smdroid.components.message.present.PMessage;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class MsgCommentActivity extends XActivity<PMessage> implements IntfMsgV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created once in initAdapter and handed to contentLayout as its empty and error states.
     */
    EmptyLayout emptyView;
    StateView errorView;
    MsgCommentAdapter adapter;
    private int po;
    /**
     * Query parameters shared by the first load, refresh and load-more; each request overwrites
     * pageNum, while pageSize keeps the value set in initData.
     */
    private Map<String,String> map;
    /**
     * Holds the event-bus subscription made in initData so onDestroy can drop it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    /**
     * Starts this screen from the given activity with no extras, so the list always begins at page
     * 1.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MsgCommentActivity.class)
                .launch();
    }


    @OnClick({R.id.rl_back})
    public void click(View view) {
        // Only the back button is bound, so every handled click finishes the activity; the default
        // branch ignores anything else.
        switch (view.getId()) {
            default:
                break;
            case R.id.rl_back:
                finish();
                break;

        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("评论");
        // initAdapter runs before showLoading because the loading view shown there is installed by
        // initAdapter.
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        // Page 1 with ten rows per page; the tag 1 passed alongside makes showData replace the
        // rows rather than append them.
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        getP().msgCommentList(1,map);

        disposables.add(BusProvider.getBus()
                .toFlowable(CircleMsgEvent.class)
                .subscribe(new Consumer<CircleMsgEvent>() {
                    @Override
                    public void accept(CircleMsgEvent model) throws Exception {

                        model.getTag();

                    }
                }));
    }


    /**
     * Configures the recycler with a vertical layout, the adapter and pull-to-refresh, and
     * registers the loading, empty and error views that contentLayout switches between.
     */
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();

        // The listener reads map only when it fires, and initData creates map in the same call.
        // Load-more with page 3 sets pageNum to "3" and passes 3 as the tag, so showData appends
        // the result.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().msgCommentList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",page+"");
                getP().msgCommentList(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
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
     * Built lazily so initAdapter and showData share one instance. The click callback maps each
     * comment's composeType to a detail screen, and any type other than 1, 2 or 3 opens nothing.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MsgCommentAdapter(context);

            adapter.setRecItemClick(new RecyclerItemCallback<CommentBody, MsgCommentAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CommentBody model, int tag, MsgCommentAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Type 1 opens a dynamic post keyed by trendsId, unlike the ID key used by
                    // types 2 and 3.
                    if (model.getComposeType()==1){
                        Bundle bundle = new Bundle();
                        bundle.putString("trendsId",model.getComposeTrends().getId());
                        bundle.putInt("sourceFlag",model.getComposeTrends().getSourceFlag());
                        // isJoin is added only when sourceFlag is 1, the only case in which the
                        // business circle is read.
                        if (model.getComposeTrends().getSourceFlag()==1){
                            bundle.putBoolean("isJoin",model.getComposeTrends().getBusinessCircle().isJoinFlag());
                        }
                        DynamicDetailSqActivity.launch(context,bundle);
                    }
                    if (model.getComposeType()==2){
                        //文章
                        Bundle bundle = new Bundle();
                        bundle.putString("ID",model.getComposeArticle().getId());
                        bundle.putInt("sourceFlag",model.getComposeArticle().getSourceFlag());
                        if (model.getComposeArticle().getSourceFlag()==1){
                            bundle.putBoolean("isJoin",model.getComposeArticle().getBusinessCircle().isJoinFlag());
                        }
                        ArticleDetailSqActivity.launch(context,bundle);
                    }
                    // Type 3 passes just the ID, with no sourceFlag or isJoin.
                    if (model.getComposeType()==3){
                        //爆料
                        Bundle bundle = new Bundle();
                        bundle.putString("ID",model.getComposeReport().getId());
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
    public PMessage newP() {
        return new PMessage(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Stops a running pull-to-refresh spinner on any failure, even when error is null.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing())
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        // Only a non-null error swaps the loading view for the content view and shows its message
        // as a failure tip.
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

        // Responses that are not a CommentList are ignored once the content view is shown.
        if (o instanceof CommentList) {
            CommentList commentList = (CommentList) o;
            // tagOrPage is the page that was requested. Page 1 (first load or refresh) replaces
            // the rows, and any other page appends them: page 2 adds its ten rows after the first
            // ten.
            if (tagOrPage == 1) {
                getAdapter().setData(commentList.getResult().getList());
            } else {
                getAdapter().addData(commentList.getResult().getList());
            }
            // Gives the recycler the page just loaded and the total page count from the response's
            // pagination.
            contentLayout.getRecyclerView().setPage(tagOrPage, commentList.getResult().getPagination().getTotalPage());
            // Checked after setData or addData, so the empty view appears only when the list holds
            // no rows at all.
            if (adapter.getItemCount() <= 0) {
                contentLayout.showEmpty();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Disposes the bus subscription before the activity is torn down.
        disposables.clear();
        super.onDestroy();
    }

}
