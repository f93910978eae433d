/*
 * Shows a paged, pull-to-refresh list of Mibi records taken from the PImprove presenter. initData
 * sets up the list, shows the loading view, and requests page 1 with a shared parameter map. The
 * refresh and load-more listeners reuse that map and rewrite pageNum before each request. Each
 * response comes back through showData with its page number as the tag: page 1 replaces the
 * adapter's items and later pages are appended, and the page and total page count go to the list's
 * paging. Failures reach showError, and the bus subscription opened in initData is disposed in
 * onDestroy.
 */
package com.evvemex.smdroid.components.improve.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.model.MibiList;
import com.evvemex.smdroid.components.improve.my.adapter.MibiAdapter;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.message.event.CircleMsgEvent;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的蜜币明细
 */
public class MibiListActivity extends XActivity<PImprove> implements IntfImproveV {


    /**
     * Bound by ButterKnife from the shared list layout. It holds the XRecyclerView together with
     * the loading, empty and error views that this activity switches between.
     */
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created lazily by getAdapter. showData uses the field directly, so initAdapter must have run
     * before any response arrives.
     */
    MibiAdapter adapter;
    /**
     * Created once in initAdapter and registered with contentLayout, which shows it when showEmpty
     * is called.
     */
    EmptyLayout emptyView;
    StateView errorView;

    /**
     * Request parameters shared by the first load, refresh and load-more. pageSize stays "20" and
     * only pageNum is rewritten before each call.
     */
    private Map<String, String> map;
    private int po;
    /**
     * Holds the CircleMsgEvent subscription so onDestroy can dispose it.
     */
    private Disposable busDisposable;

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    /**
     * Starts this screen through Router with no extras.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity).to(MibiListActivity.class).launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;

        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("storeId");
        tvTitle.setText("蜜币明细");

        // Must come before the request below, so the adapter exists when the presenter calls
        // showData.
        initAdapter();


        if (contentLayout != null) {
            // Stays visible until showData or showError switches the layout back to content.
            contentLayout.showLoading();
        }

        map = new HashMap<>();
        map.put("pageSize", "20");
        map.put("pageNum", "1");
        // The first argument is the page number, which comes back as tagOrPage. Passing 1 makes
        // showData replace the list rather than append to it.
        getP().mibiList(1, map);


        // Subscribes to CircleMsgEvent on the shared RxJava bus. The returned Disposable is kept
        // so the subscription can be ended when the activity is destroyed.
        busDisposable = BusProvider.getBus().toFlowable(CircleMsgEvent.class).subscribe(new Consumer<CircleMsgEvent>() {
            @Override
            public void accept(CircleMsgEvent circleMsgEvent) throws Exception {
                int tag = circleMsgEvent.getTag();
            }
        });
    }

    /**
     * Configures the recycler list in this order: loading view, vertical layout, adapter, refresh
     * support, paging listener, footer, then empty and error views.
     */
    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum to "1" makes the refreshed response replace the list instead
                // of appending to stale items.
                map.put("pageNum", "1");
                getP().mibiList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page from the list's paging goes both into the map as text and into the tag.
                // For example, page 2 sends pageNum "2" with tag 2, so showData calls addData.
                map.put("pageNum", page + "");
                getP().mibiList(page, map);
            }

        });

        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));

        // The null checks keep a single StateView and EmptyLayout even if initAdapter runs more
        // than once.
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
    }

    public MibiAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MibiAdapter(context);
        }
        return adapter;
    }

    /**
     * All three list screens use a vertical layout manager.
     */
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        // The same list layout is used by MyRewardActivity and MyWaterActivity.
        return R.layout.activity_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * The bus subscription is disposed before super.onDestroy, so no event is delivered to a
     * finished activity.
     */
    @Override
    protected void onDestroy() {
        if (busDisposable != null && !busDisposable.isDisposed()) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }


    /**
     * A null error is ignored. Otherwise the content view replaces the loading view and the error
     * message appears in a QMUI failure tip.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * The content view is shown for every response. Only a MibiList is applied, and only with code
     * 200. Any other code shows the server's msg and leaves the list unchanged.
     */
    @Override
    public void showData(int tagOrPage, Object o) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (o instanceof MibiList) {
            MibiList result = (MibiList) o;
            if (result.getCode() == 200) {
                if (tagOrPage == 1) {
                    adapter.setData(result.getResult().getList());
                } else {
                    adapter.addData(result.getResult().getList());
                }
                // This passes the current and total page counts to the list's paging, which it
                // uses for later onLoadMore calls.
                contentLayout.getRecyclerView().setPage(tagOrPage, result.getResult().getPagination().getTotalPage());

                // The item count is checked after the page has been applied. For example, a page-1
                // result with an empty list leaves 0 items, so the empty view is shown.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
