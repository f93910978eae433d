/*
 * Lists the signed-in user's fans, 15 per page, with refresh and load-more, and lets the user
 * follow or unfollow a fan from the row. Follow and unfollow requests are sent with tag -11, and
 * the tapped row's index is kept in focusPosition. On a successful reply, showData swaps that row
 * for the returned user and posts a FocusEvent on the bus. A loading tip shown during these
 * requests is dismissed by whichever of showData or showError runs next.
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

public class MyFansActivity extends XActivity<PMy> implements IntfMyV {
    EmptyLayout emptyView;
    StateView errorView;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    UsersAdapter adapter = null;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
    /**
     * Paging parameters only. Follow and unfollow build their own local maps, so this field keeps
     * its pageNum.
     */
    private Map<String, String> map;
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MyFansActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的粉丝");
        initAdapter();

        if (contentLayout != null)
            contentLayout.showLoading();
        map = new HashMap<>();
        // Example first request: pageSize "15" and pageNum "1", passed with page 1 as the tag.
        map.put("pageSize","15");
        map.put("pageNum","1");
        getP().getMyFans(1,map);
    }
    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets pageNum to "1" so the reply replaces the list.
                map.put("pageNum","1");
                //down refresh
                getP().getMyFans(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // Load-more stores the requested page, for example "2", and uses it as the tag so
                // the rows are appended.
                map.put("pageNum",page+"");
                getP().getMyFans(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        if (errorView == null) {
            errorView = new StateView(context);
        }

        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(0);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }



    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new UsersAdapter(context);
            // The position is saved before the request because the reply holds only the user, and
            // showData needs the index to know which row to update.
            adapter.setOnFocusListener((item, position) -> {
                focusPosition = position;
                focus(item, -11);
            });
            adapter.setOnCancelFocusListener((item, position) -> {
                focusPosition = position;
                cancelFocus(item, -11);
            });
        }
        return adapter;
    }
    /**
     * Holds only the most recently tapped row, so it is shared by every follow and unfollow reply.
     */
    int focusPosition;
    /**
     * The request goes through the presenter first. The loading tip opens only when a user token
     * is stored, so showData or showError has something to dismiss.
     */
    private void cancelFocus(User item, int code) {
        Map<String,String> map = new HashMap<>();
        map.put("uniqueId",item.getUniqueId());
        getP().focusCancel(code,map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }
    private void focus(User user,int code){
        Map<String,String> map = new HashMap<>();
        map.put("uniqueId",user.getUniqueId());
        getP().focusUser(code,map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog =  QMUtil.showLoading(context,"请稍后...");

    }
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }
    @Override
    public PMy newP() {
        return new PMy(context);
    }
    /**
     * Set only by focus and cancelFocus. Both callbacks dismiss it if it exists.
     */
    private QMUITipDialog tipDialog;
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
    public void showData(int tagOrPage, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Ends the loading state for every reply, including follow replies.
        if (contentLayout != null)
            contentLayout.showContent();
        if (data instanceof UserList) {
            UserList model = (UserList) data;
            if (model.getCode() == 200) {
                if (tagOrPage == 1) {
                    // Uses the adapter field directly, which initAdapter has already filled
                    // through getAdapter.
                    adapter.setData(model.getResult().getList());
                } else {
                    adapter.addData(model.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(tagOrPage, model.getResult().getPagination().getTotalPage());
                // A successful page that leaves no rows at all shows the empty view.
                if (adapter.getItemCount() <= 0)
                    this.contentLayout.showEmpty();
            } else if (model.getCode() == 10004) {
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
            }
            else {
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Checked on its own, after the UserList branch. Any reply with tag -11 is cast to
        // UserResult.
        if (tagOrPage == -11) {
            UserResult userResult = (UserResult) data;
            if (userResult.getCode() == 200) {
                // Replaces the row at the saved position with the updated user from the reply,
                // then notifies bus listeners that a follow state changed.
                adapter.updateElement(userResult.getResult(), focusPosition);
                BusProvider.getBus().post(new FocusEvent());
            } else {
                // On a failed follow or unfollow, the server's message is shown and the row is
                // left as it was.
                QMUtil.showMsg(context, userResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }





}
