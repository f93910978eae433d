/*
 * Shows a paged list of the people that one person follows, whose display name and unique id
 * arrive as intent extras, with follow and unfollow buttons on each row. initData shows a loading
 * view and requests page 1 with 15 rows. The refresh and load-more callbacks change only pageNum
 * in the shared map. showData handles two kinds of reply: list pages keyed by page number, and
 * follow or unfollow results tagged -11. For the second kind, the tapped row is found through the
 * po field and replaced with the server's copy of the user. A list reply with code 10004 leads to
 * the login screen.
 */
package com.evvemex.smdroid.components.improve.user.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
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
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.model.UserList;
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.user.adapter.UsersAdapter;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class SomeoneFocusActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    private QMUITipDialog tipDialog;
    /**
     * Query for the list of followed people: pageSize, pageNum and the person's uniqueId. Follow
     * and unfollow calls use separate maps.
     */
    private Map<String, String> map;
    /**
     * Set once by getAdapter. showData reads this field directly, so initAdapter must run before
     * any reply arrives.
     */
    UsersAdapter adapter = null;
    /**
     * Row position recorded by the follow listeners. The -11 reply in showData replaces the row at
     * this position.
     */
    int po;

    public SomeoneFocusActivity() {
    }

    @OnClick(R.id.rl_back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 页面跳转
     */
    public static void launch(Activity activity, String title, String id) {
        // title only labels the toolbar. id is sent as uniqueId in every list request.
        Router.newIntent(activity)
                .to(SomeoneFocusActivity.class)
                .putString("title", title)
                .putString("ID", id)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        String id = getIntent().getStringExtra("ID");
        titleBar.setText(title + "的关注");
        initAdapter();
        // Covered by a loading view until the first reply or error, both of which call
        // showContent.
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map = new HashMap<>();
        // Fifteen rows per page, starting at page 1.
        map.put("pageSize", "15");
        map.put("pageNum", "1");
        map.put("uniqueId", id);
        getP().someoneFocus(1, map);
    }


    private void initAdapter() {
        // Inflates the loading layout with no parent and installs it as the content layout's
        // loading view.
        View view = View.inflate(this, R.layout.view_loading, null);
        contentLayout.loadingView(view);

        setLayoutManager(contentLayout.getRecyclerView());

        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // Refresh resets the query to page 1. Load-more asks for the page the recycler passes in,
        // written into the same map.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().someoneFocus(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // Converted to a string because the map holds strings only, so page 4 becomes "4".
                map.put("pageNum", page + "");
                getP().someoneFocus(page, map);
            }
        });
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new UsersAdapter(context);
            // Both listeners save the position and then send a request tagged -11, so showData can
            // tell the reply from a list page.
            adapter.setOnFocusListener((item,position) -> {
                po = position;
                focus(item,-11);
            });
            adapter.setOnCancelFocusListener((item,position) -> {
                po =position;
                cancelFocus(item,-11);
            });

        }
        return adapter;
    }

    private void cancelFocus(User item, int code) {
        Map<String,String> map = new HashMap<>();
        map.put("uniqueId",item.getUniqueId());
        // Sent whether or not a token exists. The loading dialog appears only when a token is
        // present.
        getP().focusCancel(code,map);
        if(TextUtils.isEmpty(AccountManager.getInstance().getUserToken()))
        {
            return;
        }
        tipDialog = QMUtil.showLoading(context,"请稍后...");

    }

    private void focus(User item, int code) {
        Map<String,String> map = new HashMap<>();
        map.put("uniqueId",item.getUniqueId());
        getP().focusUser(code,map);
        if(TextUtils.isEmpty(AccountManager.getInstance().getUserToken()))
        {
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
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Both the loading view and any loading dialog are cleared, and the error text is shown if one
     * is provided.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (o instanceof UserList) {
            UserList list = (UserList) o;
            if (list.getCode() == 200) {
                // Page 1 replaces the rows. Other pages are appended. setPage uses the total page
                // count to decide whether load-more continues.
                if (tagOrPage == 1)
                    adapter.setData(list.getResult().getList());
                else
                    adapter.addData(list.getResult().getList());
                contentLayout.getRecyclerView().setPage(tagOrPage, list.getResult().getPagination().getTotalPage());
            }
            else if(list.getCode() == 10004){
                QMUIDialog.MessageDialogBuilder Msgbuilder = new QMUIDialog.MessageDialogBuilder(context);
                Msgbuilder.setTitle("登录失效");
                Msgbuilder.setMessage("请重新登录！");
                Msgbuilder.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    LoginActivity.launch(context);
                    finish();
                });
                QMUIDialog Msgdialog = Msgbuilder.create(R.style.QMUI_Dialog);
                Msgdialog.setCanceledOnTouchOutside(false);
                Msgdialog.setCancelable(true);
                Msgdialog.show();
            }
            else {
                // Any other code shows the server's message as a failure tip.
                QMUtil.showMsg(context, list.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Reached for follow and unfollow replies only. The cast relies on the presenter sending a
        // UserResult with tag -11.
        if(-11 == tagOrPage)
        {
            UserResult result = (UserResult) o;
            if (result.getCode() == 200) {
                // The server's copy of the user replaces the row at po, so the button shows the
                // new follow state.
                adapter.updateElement(result.getResult(), po);
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
