/*
 * Shows one store's accounting records as a paged list with pull-to-refresh and load-more. The
 * isAccount flag in the launch bundle decides whether the records are settled or unsettled. A
 * single request map carries storeId, page size and page number for the first load, for refresh
 * and for load-more. The page number also goes to the presenter as the tag, so showData replaces
 * the rows for page 1 and appends them for any other page. Tapping a row opens the order detail
 * for that record's order number in this store.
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
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.shop.adapter.AccountingAdapter;
import com.evvemex.smdroid.components.improve.shop.model.Accounting;
import com.evvemex.smdroid.components.improve.shop.model.AccountingList;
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

public class StoreAccountingListActivity extends XActivity<PImprove> implements IntfImproveV {

    /**
     * The bundle must carry storeId and may carry isAccount; initData reads it back under the key
     * "bundle".
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity)
                .to(StoreAccountingListActivity.class)
                .putBundle("bundle", bundle)
                .launch();
    }

    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    AccountingAdapter adapter;

    private Bundle bundle;
    private String storeId;
    /**
     * True lists settled records and false lists unsettled ones; it is read once in initData and
     * also passed to the adapter.
     */
    private boolean isAccount;

    /**
     * Request parameters shared by every load; after initData, only pageNum changes.
     */
    private Map<String,String> map;

    /**
     * Bus subscription opened in initData and disposed in onDestroy.
     */
    private Disposable busDisposable;

    @Override
    public void initData(Bundle savedInstanceState) {

        // Reads the bundle put in by launch; opening the screen without it fails on the next line.
        bundle = getIntent().getBundleExtra("bundle");

        storeId = bundle.getString("storeId");
        isAccount=bundle.getBoolean("isAccount",false);

        if (isAccount) {
            tvTitle.setText("已结算");
        } else {
            tvTitle.setText("未结算");
        }

        initAdapter();

        // The loading view shows until the first answer or error switches to content.
        if (contentLayout != null) {
            contentLayout.showLoading();
        }

        // Built after initAdapter, but the refresh and load-more listeners read it only on a later
        // user gesture, by which time it exists.
        map=new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("storeId",storeId);

        // Tag 1 marks the first page, which showData treats as a replace.
        if(isAccount){
            getP().storeAccounting(1,map);
        }else{
            getP().storeUnAccounting(1,map);
        }

        busDisposable = BusProvider.getBus().toFlowable(CircleMsgEvent.class).subscribe(new Consumer<CircleMsgEvent>() {
            @Override
            public void accept(CircleMsgEvent circleMsgEvent) throws Exception {
                circleMsgEvent.getTag();
            }
        });
    }

    EmptyLayout emptyView;
    StateView errorView;

    private void initAdapter() {
        View loadingView = View.inflate(this, R.layout.view_loading, null);
        contentLayout.loadingView(loadingView);
        setLayoutManager(contentLayout.getRecyclerView());

        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over at page 1, so showData replaces the rows instead of adding
                // to them.
                map.put("pageNum", "1");
                if (isAccount) {
                    getP().storeAccounting(1,map);
                } else {
                    getP().storeUnAccounting(1,map);
                }
            }

            @Override
            public void onLoadMore(int page) {
                // The list's page number goes both into the map and out as the tag; for example,
                // page 3 sends pageNum "3" and its answer is appended.
                map.put("pageNum", "" + page);
                if (isAccount) {
                    getP().storeAccounting(page, map);
                } else {
                    getP().storeUnAccounting(page,map);
                }
            }
        });
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));

        // Created once and handed to the content layout for its empty and error states.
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


    /**
     * Built once; setAccount gets the isAccount value that initData read before it called
     * initAdapter.
     */
    public AccountingAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AccountingAdapter(context);
            adapter.setAccount(isAccount);
            adapter.setRecItemClick(new RecyclerItemCallback<Accounting, AccountingAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Accounting model, int tag, AccountingAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the record's order together with this screen's storeId.
                    OrderDetailManageActivity.launch(context,model.getOrderSn(),storeId);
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
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showError(int tag, NetError error) {

        // Only a non-null error switches to the content view and shows its message.
        if (error != null) {

            if (contentLayout != null) {
                contentLayout.showContent();
            }

            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }


    @Override
    public void showData(int tagOrPage, Object o) {

        // Any answer ends the loading view, even one that is not an AccountingList or that carries
        // a failure code.
        if (contentLayout != null) {
            contentLayout.showContent();
        }

        if (o instanceof AccountingList) {
            AccountingList data = (AccountingList) o;
            if (data.getCode() == 200) {
                // Page 1, from the first load or a refresh, replaces the rows; any higher page
                // appends.
                if (tagOrPage == 1) {
                    adapter.setData(data.getResult().getList());
                } else {
                    adapter.addData(data.getResult().getList());
                }
                // Gives the list the current page and the total page count for its load-more
                // paging.
                contentLayout.getRecyclerView().setPage(tagOrPage, data.getResult().getPagination().getTotalPage());

                // The empty view appears only when no rows remain after this page is merged.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes the bus subscription before the activity goes away, so its consumer is no
        // longer called.
        if (busDisposable != null && !busDisposable.isDisposed()) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick({R.id.rl_back})
    public void click(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

}
