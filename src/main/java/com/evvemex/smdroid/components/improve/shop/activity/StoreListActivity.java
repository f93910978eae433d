/*
 * Shows a paged, pull-to-refresh list of StoreList results for the id passed in the launching
 * intent. initData builds one request map (pageSize 10, pageNum, id) and asks the PImprove
 * presenter for page 1. The list's refresh and load-more callbacks rewrite pageNum in that same
 * map before asking again. The presenter answers through showData or showError, which take the
 * content layout out of its loading state and either replace or append adapter rows. initAdapter
 * runs before the first request, so the adapter and the empty and error views exist when the reply
 * arrives.
 */
package com.evvemex.smdroid.components.improve.shop.activity;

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
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.adapter.StoreAdapter;
import com.evvemex.smdroid.components.improve.shop.model.StoreList;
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

public class StoreListActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    EmptyLayout emptyView;
    StateView errorView;
    StoreAdapter adapter;
    private int po;
    /**
     * Request parameters reused by every storeList call; after initData creates the map, only
     * pageNum changes.
     */
    private Map<String,String> map;
    /**
     * Subscription to CircleMsgEvent on the app bus, kept so onDestroy can dispose it.
     */
    private Disposable busDisposable;

    /**
     * Starts this screen with the id that initData reads back under the key "id" and sends as the
     * request's id parameter.
     */
    public static void launch(Activity from, String id) {
        Router.newIntent(from)
                .to(StoreListActivity.class)
                .putString("id", id)
                .launch();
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
    public int getLayoutId() {
        return R.layout.activity_stander_list ;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        String id=getIntent().getStringExtra("id");
        tvTitle.setText("代理商");
        initAdapter();
        if (contentLayout!=null) {
            contentLayout.showLoading();
        }
        map=new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("id",id);
        // The page argument is also the tag handed back to showData, so passing 1 makes the reply
        // replace the adapter contents.
        getP().storeList(1,map);
        busDisposable = BusProvider.getBus().toFlowable(CircleMsgEvent.class)
                .subscribe(new Consumer<CircleMsgEvent>() {
                    @Override public void accept(CircleMsgEvent msg) throws Exception {
                        msg.getTag();
                    }
                });
    }


    private void initAdapter() {
        View loadingView = View.inflate(this, R.layout.view_loading, null);
        contentLayout.loadingView(loadingView);

        contentLayout.setBackgroundResource(R.color.white);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();//取消分割线
        // Refresh resets pageNum to 1 so its reply replaces the list. Load-more receives the next
        // page number from the recycler view: for p = 2, pageNum becomes "2" and the reply is
        // appended.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().storeList(1,map);
            }

            @Override
            public void onLoadMore(int p) {
                map.put("pageNum",p+"");
                getP().storeList(p,map);
            }
        });
        LoadMoreFooter1 loadMoreFooter = new LoadMoreFooter1(context);
        contentLayout.getRecyclerView().loadMoreFooterView(loadMoreFooter);
        // The error and empty views are created once and reused if initAdapter runs again.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if(emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }

        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }
    /**
     * Creates the adapter lazily. showData uses the adapter field directly and relies on
     * initAdapter having called this first.
     */
    public StoreAdapter getAdapter() {
        if (adapter == null) {
            adapter = new StoreAdapter(context);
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
        // A null error changes nothing on screen.
        if(error!=null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if (contentLayout!=null){
            contentLayout.showContent();
        }
        // Data that is not a StoreList is ignored. A code other than 200 only shows the reply's
        // message.
        if(data instanceof StoreList){
            StoreList storeList = (StoreList)data;
            if(storeList.getCode()==200) {
                // Page 1 replaces the rows and any other page appends, so a refresh clears earlier
                // pages.
                if (tagOrPage == 1) {
                    adapter.setData(storeList.getResult().getList());
                } else {
                    adapter.addData(storeList.getResult().getList());
                }
                // Passes the current page and the reply's totalPage so the recycler view can
                // decide whether load-more may ask for another page.
                contentLayout.getRecyclerView().setPage(tagOrPage, storeList.getResult().getPagination().getTotalPage());
                // The empty view is checked after setting the page, so an empty first page still
                // ends on the empty view.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            }else {
                QMUtil.showMsg(context,storeList.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Disposes the bus subscription before the superclass teardown, so the Consumer no longer
     * holds this activity.
     */
    @Override
    protected void onDestroy() {
        if (busDisposable != null && !busDisposable.isDisposed()) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }
}
