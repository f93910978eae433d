/*
 * Shows a paged, pull-to-refresh list of distribution records for one store, whose id arrives as
 * the "storeId" intent extra. initData builds a shared request map and asks the presenter for page
 * 1. The refresh and load-more listeners rewrite that map's pageNum and request again. The
 * presenter answers through showData or showError, with the page number as the tag, so page 1
 * replaces the adapter contents and later pages are appended. A response code of 10004 opens a
 * dialog that ignores outside touches and sends the user to login before closing this screen.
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
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.adapter.DistributionStoreAdapter;
import com.evvemex.smdroid.components.improve.my.model.DistributionList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.my.model.FinanceMsg;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class DistributionStoreActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    DistributionStoreAdapter adapter = null;
    private FinanceMsg financeMsg;

    /**
     * Starts this screen with the store id stored under "storeId", the same key initData reads
     * back.
     */
    public static void launch(Activity from,String storeId){
        Router.newIntent(from)
                .to(DistributionStoreActivity.class)
                .putString("storeId",storeId)
                .launch();
    }

    @OnClick({ R.id.rl_back})
    public void click(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商品分销记录");
        String storeId = getIntent().getStringExtra("storeId");
        // initAdapter runs before map is created. This only works because the listener reads the
        // map field when a refresh or load-more fires, not when it is registered.
        initAdapter();
        map = new HashMap<>();
        map.put("pageNum","1");
        map.put("pageSize","10");
        map.put("storeId",storeId);
        // circleId is a fixed value sent with every request from this screen.
        map.put("circleId","12");
        // Tag 1 marks a first-page load, so showData clears the list before filling it.
        getP().distributionStore(1,map);
    }

    /**
     * Shared request parameters: every request reuses this one map, and only pageNum changes
     * between calls.
     */
    private Map<String,String> map;
    private void initAdapter() {
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background,R.dimen.dp10);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().distributionStore(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page index from the recycler view becomes both the pageNum string and the
                // tag. For example, page 3 sends "3", and showData appends the rows.
                map.put("pageNum", "" + page);
                getP().distributionStore(page,map);
            }
        });
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
    }

    /**
     * Creates the adapter on the first call and returns the same instance afterwards, so the list
     * that initAdapter attaches is the one showData fills.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DistributionStoreAdapter(context);
        }
        return adapter;
    }


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        // Stops the refresh indicator even when no error object is given.
        contentLayout.refreshState(false);
        // For a failed later page, the recycler view gets the previous page as current and the
        // failed page as the total. For example, tag 3 gives setPage(2, 3). A failed first page
        // leaves paging as it was.
        if (tag > 1) contentLayout.getRecyclerView().setPage(tag - 1, tag);
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        // Responses of any other type are ignored.
        if(data instanceof DistributionList){
            DistributionList distributionList = (DistributionList) data;

            if(distributionList.getCode() == 200){
                // Page 1 comes from initData or a refresh, so old rows are cleared; any other page
                // is appended.
                if(tagOrPage == 1){
                    getAdapter().clearData();
                    getAdapter().setData(distributionList.getResult().getList());
                }else {
                    getAdapter().addData(distributionList.getResult().getList());

                }
                // Passes the loaded page and the total page count from the pagination block to the
                // recycler view.
                contentLayout.getRecyclerView().setPage(tagOrPage,distributionList.getResult().getPagination().getTotalPage());
            }else if(distributionList.getCode() == 10004){ //身份过期
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder
                        .setTitle("登录失效")
                        .setMessage("请重新登录！")
                        .addAction("确定", (dialog, index) -> {
                            dialog.dismiss();
                            LoginActivity.launch(context);
                            finish();
                        });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                // Touches outside the dialog don't close it, but back still can, since it stays
                // cancelable.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }
            else QMUtil.showMsg(context,distributionList.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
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
}
