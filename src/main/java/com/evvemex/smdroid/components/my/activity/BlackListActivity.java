/*
 * Shows a paged list of blacklist entries and lets each entry be removed. initData sets up the
 * recycler view and asks the PImprove presenter for page 1. Pull-to-refresh and load-more reuse
 * the shared map field and change only pageNum. Results arrive in showData: tag 1 replaces the
 * adapter contents, any other page tag appends, and tag -1 is the outcome of a removal, after
 * which page 1 is requested again. The loading dialog opened for a removal is closed by whichever
 * of showData or showError runs next.
 */
package com.evvemex.smdroid.components.my.activity;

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
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.my.adapter.BlackAdapter;
import com.evvemex.smdroid.components.my.model.BlackList;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class BlackListActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    BlackAdapter adapter = null;
    private QMUITipDialog tipDialog;
    /**
     * Request parameters shared by the first load, refresh, load-more and the reload after a
     * removal. Each of these mutates the map in place, so the pageSize set once stays in effect
     * for later pages.
     */
    private Map<String, String> map;
    int selectedPosition;
    StateView errorView;
    EmptyLayout emptyView;

    @OnClick({R.id.rl_back})
    public void click(View view) {
        if (view.getId() == R.id.rl_back) {//返回
            finish();
        }
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(BlackListActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("黑名单");
        initAdapter();
        map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "15");
        // The first argument is the page number, and showData treats 1 as a fresh list that
        // replaces the adapter data.
        getP().getBlackList(1,map);
    }

    private void initAdapter() {

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        // The listeners read the map field only when they fire, so it is fine that initData
        // assigns it after initAdapter. For example, onLoadMore(3) sets pageNum to "3" and
        // requests page 3, with pageSize still "15".
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().getBlackList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",""+page);
                getP().getBlackList(page,map);
            }
        });

        // Each view is created only once and then handed to the content layout for its empty and
        // error states.
        if(this.errorView==null)
            this.errorView = new StateView(context);
        if(this.emptyView==null)
            this.emptyView = new EmptyLayout(context);

        this.contentLayout.emptyView(emptyView);
        this.contentLayout.errorView(errorView);

    }

    /**
     * Builds the adapter lazily on the first call and wires its cancel callback. The callback
     * shows a loading dialog and asks the presenter to remove the entry by uniqueId with tag -1.
     * It uses a local map, so the removal request stays apart from the paging map field.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new BlackAdapter(context);
            adapter.setOnCancleListener((item,position)->{
                selectedPosition = position;
                tipDialog = QMUtil.showLoading(context,"请稍后...");
                Map<String,String> map = new HashMap<>();
                map.put("uniqueId",item.getUniqueId());
                getP().delBlack(-1,map);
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
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if(error!=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // For a list response with code 200, page 1 replaces the list and later pages append.
        // setPage receives the current page and the total page count, for example 2 of 5, so the
        // recycler view can track paging.
        if(o instanceof BlackList){
            BlackList model = (BlackList)o;
            if(model.getCode()==200){
                if(tagOrPage==1){
                    adapter.setData(model.getResult().getList());
                }else{
                    adapter.addData(model.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(tagOrPage,model.getResult().getPagination().getTotalPage());
            }else{
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Tag -1 marks the removal result. On success the whole list is reloaded from page 1
        // instead of being edited locally, and pageNum and pageSize are reset first.
        if(-1 == tagOrPage){
            BaseModel model = (BaseModel)o;
            if(model.getCode()==200){
                QMUtil.showMsg(context,"成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                map.put("pageNum", "1");
                map.put("pageSize", "15");
                getP().getBlackList(1,map);
            }else{
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }




}
