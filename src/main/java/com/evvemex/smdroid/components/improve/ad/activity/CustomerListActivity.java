/*
 * Shows a paged list of customer entries for one advertisement, with pull-to-refresh and
 * load-more. initData reads advertisementId from the intent, wires the recycler view with loading,
 * empty and error views, shows the loading view and requests page 1 through the presenter. The
 * presenter replies via showData, which returns to the content view, replaces the list for tag 1
 * or appends for any other page, and shows the empty view when the adapter ends with no items;
 * showError returns to content and shows the message.
 */
package com.evvemex.smdroid.components.improve.ad.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.ad.adapter.CustomerAdapter;
import com.evvemex.smdroid.components.improve.ad.model.CustomerList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class CustomerListActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    private QMUITipDialog tipDialog;
    CustomerAdapter adapter;
    private int po;
    /**
     * Created in initData before the first request; refresh and load-more then overwrite only
     * pageNum, keeping pageSize and advertisementId.
     */
    private Map<String,String> map;
    private String advertisementId;
    EmptyLayout emptyView;
    StateView errorView;

    public static void launch(Activity from, String advertisementId){
        Router.newIntent(from)
                .to(CustomerListActivity.class)
                .putString("advertisementId",advertisementId)
                .launch();
    }

    @OnClick(R.id.rl_back)
    public void click(View view){
        if(view.getId() == R.id.rl_back){
            finish();
        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("客户信息");
        advertisementId = getIntent().getStringExtra("advertisementId");
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map = new HashMap<>();
        map.put("pageSize","10");
        map.put("pageNum","1");
        map.put("advertisementId",advertisementId);
        getP().customers(1,map);
    }

    private void initAdapter() {
        // This view is what showLoading displays in initData until the first reply switches back
        // to content.
        View headerLoading = View.inflate(this, R.layout.view_loading, null);
        contentLayout.loadingView(headerLoading);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().customers(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",""+page);
                getP().customers(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        // Error and empty views are created only once; the empty view carries a fixed no-data
        // message.
        if (errorView == null) {
            errorView = new StateView(context);
        }

        if (emptyView == null) {
            //空布局
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }

        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    /**
     * Creates the adapter on first call; showData reads the field directly, which works because
     * initAdapter calls this method before any request is sent.
     */
    public CustomerAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CustomerAdapter(this.context);
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(this.context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if(tipDialog != null){
            tipDialog.dismiss();
        }
        if(error != null){
            // The content view is restored only when an error object is present, otherwise the
            // loading view stays up.
            if(contentLayout != null){
                contentLayout.showContent();
            }
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if(contentLayout != null){
            contentLayout.showContent();
        }
        if(tipDialog != null){
            tipDialog.dismiss();
        }
        if(data instanceof CustomerList){
            CustomerList customerList = (CustomerList)data;
            // Only code 200 updates the list; any other code shows the server message and leaves
            // the current rows unchanged.
            if(customerList.getCode() == 200){
                if(tagOrPage == 1){
                    adapter.setData(customerList.getResult().getList());
                }else{
                    adapter.addData(customerList.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(tagOrPage, customerList.getResult().getPagination().getTotalPage());
                // Checked after setting or appending, so a page-1 reply with an empty list leaves
                // zero items and switches to the empty view.
                if(adapter.getItemCount() <= 0){
                    contentLayout.showEmpty();
                }
            }else{
                QMUtil.showMsg(context,customerList.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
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
}
