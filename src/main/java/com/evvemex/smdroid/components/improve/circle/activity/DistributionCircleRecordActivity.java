/*
 * Shows a paged list of distribution records for a circle whose id arrives in the launch extras. A
 * single parameter map is shared by the first load, refresh and load-more. Only pageNum changes,
 * and the page number doubles as the presenter tag. showData uses that tag to replace the list for
 * page 1 and to append for later pages, then updates the pager with the server's total. Failures
 * roll the pager back so the same page can be requested again, and code 10004 shows a dialog that
 * sends the user to log in.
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
import com.evvemex.smdroid.components.improve.circle.adapter.DistributionCircleRecordAdapter;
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

public class DistributionCircleRecordActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * circleId and pageSize stay fixed after initData, and each request overwrites only pageNum.
     */
    private Map<String,String> map;

    /**
     * Created lazily by getAdapter so that the recycler view and showData always share one
     * instance.
     */
    DistributionCircleRecordAdapter adapter = null;

    private FinanceMsg financeMsg;

    /**
     * The id is passed as the circleId extra. If it is absent, the map receives a null circleId.
     */
    public static void launch(Activity activity,String id) {
        Router.newIntent(activity).to(DistributionCircleRecordActivity.class).putString("circleId",
            id).launch();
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
        titleBar.setText("商圈分销记录");
        String id = getIntent().getStringExtra("circleId");

        // The listeners read the map field when they fire, so building the map after the adapter
        // is set up still works.
        initAdapter();

        map = new HashMap<>();
        map.put("pageNum","1");
        map.put("pageSize","10");
        map.put("circleId", id);
        // Tag 1 tells showData this is the first page, which replaces the list.
        getP().distributionCircle(1,map);
    }

    private void initAdapter() {

        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp10);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh resets the shared map to page 1 and reuses tag 1, so the list is
                // replaced.
                map.put("pageNum","1");
                getP().distributionCircle(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page from the recycler view becomes both the request parameter and the tag
                // that showData sees.
                map.put("pageNum", page + "");
                getP().distributionCircle(page,map);
            }
        });
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
    }

    /**
     * Returns the single adapter, creating it on the first call.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DistributionCircleRecordAdapter(context);
        }

        return adapter;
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

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    /**
     * The tag is the page number requested, so the same rollback is used here and for server-side
     * failures.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        resetLoadState(tag);
    }

    /**
     * If a later page fails, the pager goes back one page. For example, when page 3 fails,
     * setPage(2, 3) makes the next load-more request page 3 again. If page 1 fails, only the
     * refresh indicator is stopped.
     */
    private void resetLoadState(int page) {
        if (page > 1) {
            contentLayout.getRecyclerView().setPage(page - 1, page);
        } else {
            contentLayout.refreshState(false);
        }
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        // Only a DistributionList reply is handled, and any other data is ignored.
        if (data instanceof DistributionList) {
            DistributionList model = (DistributionList) data;
            if (model.getCode() == 200) {
                // Page 1 clears the old rows before setting new ones, so a refresh does not
                // duplicate entries.
                if (tagOrPage == 1) {
                    getAdapter().clearData();
                    getAdapter().setData(model.getResult().getList());
                } else {
                    getAdapter().addData(model.getResult().getList());
                }

                // The current page and the server's total page count tell the recycler view
                // whether more pages remain.
                contentLayout.getRecyclerView().setPage(tagOrPage, model.getResult().getPagination().getTotalPage());
            } else if(model.getCode() == 10004){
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
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                // Other failures show the server message and roll back the page, just as a network
                // error does.
                resetLoadState(tagOrPage);
            }
        }
    }


}
