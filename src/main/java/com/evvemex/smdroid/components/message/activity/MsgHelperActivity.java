/*
 * Shows the notification helper messages as a paged, pull-to-refresh list. initData sets the
 * title, configures the recycler view, then requests page 1 through msgHelper using a parameter
 * map with pageSize 10. Refresh resets pageNum to 1; load-more writes the requested page into the
 * same map and passes it as the tag. showData replaces the list for page 1, appends later pages
 * and gives the recycler view the total page count. showError also stops the swipe refresh
 * spinner. A CircleMsgEvent bus subscription lives until onDestroy clears it.
 */
package com.evvemex.smdroid.components.message.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.message.adapter.MsgHelperAdapter;
import com.evvemex.smdroid.components.message.event.CircleMsgEvent;
import com.evvemex.smdroid.components.message.model.NoticeHelper;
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

/**
 * 通知助手
 */
public class MsgHelperActivity extends XActivity<PMessage> implements IntfMsgV {
    /**
     * Created lazily by getAdapter; showData reads this field for the item count after getAdapter
     * has created it.
     */
    MsgHelperAdapter adapter;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    EmptyLayout emptyView;
    StateView errorView;

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    /**
     * One map shared by every request and changed in place, so pageNum holds the page of the most
     * recent request.
     */
    private Map<String,String> map;

    private int po;
    /**
     * Holds the bus subscription so onDestroy can end it when the screen is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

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
        disposables.clear();
        super.onDestroy();
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(MsgHelperActivity.class)
                .launch();
    }

    @OnClick(R.id.rl_back)
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("通知助手");
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }

        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        // Tag 1 marks the first page, so showData replaces rather than appends.
        getP().msgHelper(1,map);

        // The consumer only reads the event's tag and discards it, so events change nothing on
        // screen.
        disposables.add(BusProvider.getBus().toFlowable(CircleMsgEvent.class).subscribe(new Consumer<CircleMsgEvent>() {

            @Override
            public void accept(CircleMsgEvent circlePostEvent) throws Exception {
                circlePostEvent.getTag();
            }
        }));


    }

    private void initAdapter() {
        // Inflated with no parent, so it can be handed to addHeaderView as a standalone view.
        final View viewHeader = LayoutInflater.from(context).inflate(
                R.layout.fill_head_10dp, null, false);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        // Separates items with a gap using the background colour and the dp_10 dimension
        // resources.
        contentLayout.getRecyclerView().horizontalDivider(R.color.background,R.dimen.dp_10);
        contentLayout.getRecyclerView().addHeaderView(viewHeader);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().msgHelper(1,map);
            }

            @Override
            public void onLoadMore(int p) {
                // For example, load-more after page 1 gives p = 2, pageNum "2" and tag 2, so
                // showData appends.
                map.put("pageNum",""+p);
                getP().msgHelper(p,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        // The null checks keep existing state views if initAdapter runs again.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if (emptyView==null){
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(0);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
        // Registered at the end of initAdapter, which is still before initData calls showLoading.
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));


    }

    /**
     * Returns the same lazily created MsgHelperAdapter each time, typed as SimpleRecAdapter, which
     * is enough for showData's setData and addData calls.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MsgHelperAdapter(context);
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
        // Stops a pull-to-refresh spinner before the error is examined, so the spinner stops even
        // when the error is null.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }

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
        // The list is taken from the result directly, without checking a response code.
        if (o instanceof NoticeHelper) {
            NoticeHelper noticeHelper = (NoticeHelper) o;
            if (tagOrPage == 1) {
                getAdapter().setData(noticeHelper.getResult().getList());
            } else {
                getAdapter().addData(noticeHelper.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(tagOrPage, noticeHelper.getResult().getPagination().getTotalPage());
            // Checked after merging, so only an empty adapter, such as an empty first page, shows
            // the empty view.
            if (adapter.getItemCount()<=0){
                contentLayout.showEmpty();
            }
        }
    }

}
