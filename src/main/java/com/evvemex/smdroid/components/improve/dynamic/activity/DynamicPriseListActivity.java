/*
 * Shows a paged list of the users who liked a post, given by the "id" extra, and lets the viewer
 * follow or unfollow each one. A single request map holds pageSize 15, pageNum and trendsId. The
 * first load, pull-to-refresh and load-more all reuse that map and pass the page number as the
 * presenter tag, so showData replaces the list for tag 1 and appends for any later page. Follow
 * actions use tag -11 and record the row in selectedPosition; on success, showData swaps in that
 * row's returned user and posts a FocusEvent. Both showData and showError close the wait dialog
 * and switch the layout back to content.
 */
package com.evvemex.smdroid.components.improve.dynamic.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.home.event.FocusEvent;
import com.evvemex.smdroid.components.improve.dynamic.adapter.PriseAdapter;
import com.evvemex.smdroid.components.improve.model.Prise;
import com.evvemex.smdroid.components.improve.model.PriseList;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * @description:点赞列表
 */
public class DynamicPriseListActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;


    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    //暂无数据
    EmptyLayout emptyView;
    //网络错误
    StateView errorView;

    /**
     * Created lazily by getAdapter, which also wires the follow and unfollow callbacks.
     */
    PriseAdapter adapter = null;
    private QMUITipDialog tipDialog;
    /**
     * Shared by the first load, refresh and load-more; each one only rewrites pageNum before
     * sending.
     */
    private Map<String, String> map;
    /**
     * Written by the adapter callbacks just before a follow request and read when the tag -11
     * reply arrives; a second tap before the reply overwrites it.
     */
    int selectedPosition;

    @OnClick({R.id.rl_back})
    public void click(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }

    /**
     * The post id travels as the "id" string extra read in initData.
     */
    public static void launch(Activity activity, String id) {
        Router.newIntent(activity).to(DynamicPriseListActivity.class).putString("id",
                id).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
            String id = getIntent().getStringExtra("id");
            titleBar.setText("点赞");
            initAdapter();
            if (contentLayout != null) {
                contentLayout.showLoading();
            }
            map = new HashMap<>();
            map.put("pageSize", "" + 15);
            map.put("pageNum", "" + 1);
            map.put("trendsId", id);
            // Tag 1 marks the first page, which showData uses to replace the list rather than
            // append.
            getP().dynamicPriseList(1, map);
    }


    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets pageNum to 1 so the reply replaces the whole list.
                map.put("pageNum", "" + 1);
                getP().dynamicPriseList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number doubles as the tag, so replies for page 2 and later are appended
                // in showData.
                map.put("pageNum", "" + page);
                getP().dynamicPriseList(page, map);
            }
        });

        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        // The empty and error views are made only once and handed to the content layout below.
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


    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PriseAdapter(context);
            adapter.setOnFocusListener((bean,position)->{
                selectedPosition = position;
                focus(bean, -11);
            });
            adapter.setOnCancelFocusListener((bean,position)->{
                selectedPosition = position;
                cancelFocus(bean, -11);
            });
        }
        return adapter;
    }

    /**
     * The request is sent first; the wait dialog is shown only when a user token exists, and
     * showData or showError closes it.
     */
    private void cancelFocus(User user, int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusCancel(tag, map);

        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    private void focus(User user, int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(tag, map);

        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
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
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object model) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (model instanceof PriseList) {
            PriseList list = (PriseList) model;
            // 200 means success and 10004 means the login has expired; any other code shows the
            // server message.
            if (list.getCode() == 200) {
                if (tag == 1) {
                    adapter.setData(list.getResult().getList());
                } else {
                    adapter.addData(list.getResult().getList());
                }

                // Tells the list the current page and the total page count so it knows whether
                // load-more should continue.
                contentLayout.getRecyclerView().setPage(tag, list.getResult().getPagination().getTotalPage());

                // The empty view is shown only after the data is applied, when the adapter holds
                // no rows.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }

            } else if (list.getCode() == 10004) {
                // Confirming opens the login screen and closes this one. A touch outside does not
                // close the dialog, but back does.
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
                QMUtil.showMsg(context, list.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // This check runs separately from the PriseList branch and casts the model to UserResult
        // for follow and unfollow replies.
        if (tag == -11) {//关注/取关
            UserResult result = (UserResult) model;
            if (result.getCode() == 200) {
                // Replaces the user on the tapped row so its follow state redraws in place.
                Prise prise = (Prise) adapter.getDataSource().get(selectedPosition);
                prise.setUser(result.getResult());
                adapter.updateElement(prise,selectedPosition);
                // Lets other screens on the bus learn that a follow state changed.
                BusProvider.getBus().post(new FocusEvent());
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Registers this activity with the event bus used for FocusEvent.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }
}
