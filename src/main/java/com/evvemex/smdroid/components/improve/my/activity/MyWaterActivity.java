/*
 * Shows one of two paged lists chosen by the "type" extra. Type 0 loads through getWaterList and
 * any other value loads through getWaterRecord, and each sets its own toolbar title. Both use one
 * request map with 15 items per page. The refresh and load-more listeners check the same type, so
 * paging always continues the list that was opened. showData fills the adapter from WaterList
 * responses: page 1 clears and replaces the items, and later pages append to them. Code 10004
 * opens a re-login dialog and any other failure code shows the server's message. A response tagged
 * -1 is read as a FinanceMsg and gets the same three-way handling.
 */
package com.evvemex.smdroid.components.improve.my.activity;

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
import com.evvemex.smdroid.components.improve.my.adapter.WaterAdapter;
import com.evvemex.smdroid.components.improve.my.model.WaterList;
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

/**
 * 交易记录
 */
public class MyWaterActivity extends XActivity<PImprove> implements IntfImproveV {


    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    private TextView tvMoney;
    /**
     * Read once in initData. The listeners use it to keep calling the same presenter method.
     */
    private int type;
    /**
     * Shared request parameters. The listeners rewrite only pageNum.
     */
    private Map<String, String> map;
    private FinanceMsg financeMsg;

    /**
     * The type travels as an int extra. MyWalletActivity passes 0 and 1.
     */
    public static void launch(Activity activity, int type) {
        Router.newIntent(activity).to(MyWaterActivity.class).putInt("type", type).launch();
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
        // A missing extra defaults to 0, which gives the getWaterList list.
        type = getIntent().getIntExtra("type", 0);
        // The listeners set up here read map only on user action, and by then the map exists
        // because it is created just below.
        initAdapter();

        map = new HashMap<>();
        map.put("pageNum", "1");
        // Asks for 15 items per page.
        map.put("pageSize", "15");

        if (type == 0) {
            titleBar.setText("交易明细");
            getP().getWaterList(1, map);
        } else {
            titleBar.setText("提现记录");
            getP().getWaterRecord(1, map);
        }
    }

    private void initAdapter() {
        // Hides the vertical scrollbar of the recycler list.
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The refresh resets to page 1, so its response clears and replaces the list.
                map.put("pageNum", "1");
                if (type == 0) {
                    getP().getWaterList(1, map);
                } else {
                    getP().getWaterRecord(1, map);
                }
            }

            @Override
            public void onLoadMore(int page) {
                // For example, page 2 sends pageNum "2" with tag 2, and showData appends that
                // page's list.
                map.put("pageNum", page + "");
                if (type == 0) {
                    getP().getWaterList(page, map);
                } else {
                    getP().getWaterRecord(page, map);
                }
            }

        });

        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
    }

    /**
     * Created lazily by getAdapter, which showData always goes through.
     */
    WaterAdapter adapter = null;

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new WaterAdapter(context);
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
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Only shows the error message; the list keeps its current items.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (o instanceof WaterList) {
            WaterList result = (WaterList) o;
            if (result.getCode() == 200) {
                if (tagOrPage == 1) {
                    // Clearing first ensures a refresh leaves only the new page-1 items.
                    getAdapter().clearData();
                    getAdapter().setData(result.getResult().getList());
                } else {
                    getAdapter().addData(result.getResult().getList());
                }
                // Reports the page and total page count so the list's paging can continue from
                // here.
                contentLayout.getRecyclerView().setPage(tagOrPage, result.getResult().getPagination().getTotalPage());
            } else if (result.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    LoginActivity.launch(context);
                    finish();
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                // Taps outside the dialog are ignored. The back key can still cancel it, which
                // leaves the user on this screen without opening login.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Handles a tag -1 response as a FinanceMsg, with the same split as the list: 200 shows
        // the amount, 10004 asks the user to log in again, and any other code shows the server's
        // message.
        if (-1 == tagOrPage) {
            financeMsg = ((FinanceMsg) o);
            if (financeMsg.getCode() == 200) {
                tvMoney.setText(financeMsg.getResult().getTotalAmount());
            } else if (financeMsg.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    LoginActivity.launch(context);
                    finish();
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            } else {
                QMUtil.showMsg(context, financeMsg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
