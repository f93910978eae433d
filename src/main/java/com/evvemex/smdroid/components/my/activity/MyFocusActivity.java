/*
 * Shows the signed-in user's followed users in a paged pull-to-refresh list, and lets each row be
 * followed or unfollowed. initData sets up the list through initAdapter and then asks the
 * presenter for page 1. Refresh and load-more reuse the shared map, rewriting pageNum before each
 * call. The presenter answers through showData or showError with an int tag: a page number for
 * list results, where 1 replaces the rows and other pages append, or -11 for follow and unfollow
 * results. For -11, the row index saved in po by the adapter listener picks the row that gets the
 * returned user.
 */
package com.evvemex.smdroid.components.my.activity;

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
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.model.UserList;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.improve.user.adapter.UsersAdapter;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the view for PMy through IntfMyV; the presenter comes from newP and is reached through
 * getP.
 */
public class MyFocusActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    StateView errorView;
    EmptyLayout emptyView;
    /**
     * Row index of the last follow or unfollow tap. It is set before the request is sent and read
     * in showData when the -11 reply arrives, so the reply updates that row.
     */
    int po;
    UsersAdapter adapter = null;
    /**
     * Wait dialog for a pending follow change, kept so showData or showError can dismiss it; it
     * stays null until a follow change is made while a token is stored.
     */
    private QMUITipDialog tipDialog;
    /**
     * Paging parameters shared by the first load, refresh and load-more. pageSize stays 15 and
     * pageNum is overwritten before each request.
     */
    private Map<String, String> map;
    @OnClick(R.id.rl_back)
    public void click(View v){
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }
    /**
     * Opens this screen from act through the Router intent helper, with no extras.
     */
    public static void launch(Activity act){
        Router.newIntent(act)
                .to(MyFocusActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的关注");
        // The adapter and the empty and error views are attached before showLoading and the first
        // request, so the reply has a list to fill.
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map = new HashMap<>();
        map.put("pageSize","15");
        map.put("pageNum",1+"");
        // Tag 1 makes showData replace the adapter's rows instead of appending.
        getP().getFriends(1,map);
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        // Refresh always restarts at page 1, which replaces the rows. Load-more passes
        // XRecyclerView's page both as pageNum and as the tag, so showData appends that page and
        // reports it to setPage.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum",1+"");
                getP().getFriends(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",""+page);
                getP().getFriends(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        // The error and empty views are built only when still null, so a second call reuses them.
        if(errorView == null){
            errorView = new StateView(context);
        }
        if(emptyView == null){
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    /**
     * Lazily creates the UsersAdapter and hooks its follow and unfollow callbacks. Both record the
     * row position in po and use tag -11, so showData can route the reply back to that row. Later
     * calls return the same adapter.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new UsersAdapter(context);
            adapter.setOnFocusListener((item, position) -> {
                po = position;
                focus(item,-11);
            });
            adapter.setOnCancelFocusListener((item, position) -> {
                po = position;
                cancelFocus(item,-11);
            });
        }
        return adapter;
    }

    /**
     * Sends the unfollow request for user under tag i, then shows the wait dialog only when a user
     * token is stored. With an empty token the request is still sent, but no dialog appears.
     */
    private void cancelFocus(User user, int i) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusCancel(i,map);
        if(TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            return;
        }
        tipDialog = QMUtil.showLoading(context,"请稍后...");
    }

    /**
     * Same flow as cancelFocus, but calls focusUser. The dialog is shown after the request is
     * handed to the presenter.
     */
    private void focus(User user, int i) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(i,map);
        if(TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            return;
        }
        tipDialog = QMUtil.showLoading(context,"请稍后...");
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    /**
     * Dismisses any wait dialog and leaves the loading state, then shows the error's message as a
     * failure tip when an error is given.
     */
    @Override
    public void showError(int tag, NetError error) {
        if(tipDialog != null){
            tipDialog.dismiss();
        }
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if(error != null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Routes results by type and tag. A UserList with code 200 replaces rows for tag 1 and appends
     * otherwise; tag and totalPage then go to setPage so load-more knows when to stop. For
     * example, tag 2 with totalPage 2 appends the last page. Code 10004 opens a dialog whose
     * button opens LoginActivity and closes this screen. Any other code shows the server message.
     */
    @Override
    public void showData(int tag, Object data) {
        if(tipDialog != null){
            tipDialog.dismiss();
        }
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (data instanceof UserList){
            UserList userList = (UserList) data;
            if (userList.getCode() == 200) {
                if (tag == 1) {
                    adapter.setData(userList.getResult().getList());
                } else {
                    adapter.addData(userList.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(tag, userList.getResult().getPagination().getTotalPage());
                // Checked after the rows are set, so an empty first page switches to the empty
                // view.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            }else if(userList.getCode() == 10004){
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (dialog1, index) -> {
                    dialog1.dismiss();
                    LoginActivity.launch(context);
                    finish();
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            } else {
                QMUtil.showMsg(context, userList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Follow results carry tag -11 and are cast to UserResult. On code 200, the row at po is
        // replaced with the returned user and a FocusEvent is posted on the bus.
        if (tag == -11) {
            UserResult user = (UserResult) data;
            if (user.getCode() == 200) {
                adapter.updateElement(user.getResult(),po);
                BusProvider.getBus().post(new FocusEvent());
            } else {
                QMUtil.showMsg(context, user.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

}
