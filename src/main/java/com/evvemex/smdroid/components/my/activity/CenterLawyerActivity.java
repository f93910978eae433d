/*
 * Shows the list of users this account follows and sends unfollow requests through the PMy
 * presenter, which answers by calling showData or showError on this view. initData builds the
 * adapter and then asks for page 1 once, with no refresh or paging afterwards. Each tap on a row's
 * cancel control stores that row in pendingPosition before the request goes out, and the -1 reply
 * later removes that stored row. A reply of code 10004 opens a dialog whose only action goes to
 * LoginActivity and closes this screen.
 */
package com.evvemex.smdroid.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.components.my.adapter.FriendsAdapter;
import com.evvemex.smdroid.components.my.model.Friends;
import com.evvemex.smdroid.components.my.present.IntfMyV;
import com.evvemex.smdroid.components.my.present.PMy;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists the users this account follows and lets a row be unfollowed. Responses tagged -1 are
 * unfollow results and, when the server accepted the unfollow, remove a row.
 */
public class CenterLawyerActivity extends XActivity<PMy>  implements IntfMyV {
    private QMUITipDialog tipDialog;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    FriendsAdapter adapter = null;
    /**
     * Row index of the latest unfollow tap; only one is held, so it must be written before
     * cancelFocus is sent, and a second tap before the first reply overwrites it.
     */
    int pendingPosition;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home arrow exists because initData turns on the up button, and it closes the screen
        // without touching the presenter.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void launch(final Activity activity) {
        Router.newIntent(activity)
                .to(CenterLawyerActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // setSupportActionBar must run before the getSupportActionBar calls below, or they would
        // return null; the default title is cleared because the visible title is the separate
        // titleBar TextView.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        titleBar.setText("我的关注");
        // The adapter must exist before the request is sent, because showData calls
        // adapter.setData without a null check.
        initAdapter();
        getP().getFriends(1,null);
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Pull-to-refresh is off, so the list is loaded only by the getFriends call in initData.
        contentLayout.getRecyclerView().setRefreshEnabled(false);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background,R.dimen.dp1);
    }

    public SimpleRecAdapter getAdapter() {
        // Built once and reused, so the click and cancel listeners are attached a single time
        // however often getAdapter is called.
        if (adapter == null) {
            adapter = new FriendsAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Friends.ResultBean.ListBean, FriendsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Friends.ResultBean.ListBean model, int tag, FriendsAdapter.ViewHolder holder) {
                    // Row taps only run the default callback; no screen is opened.
                    super.onItemClick(position, model, tag, holder);
                }
            });
            adapter.setOnCancleListener(new FriendsAdapter.OnCancleListener() {
                @Override
                public void onCancel(Friends.ResultBean.ListBean item, int position) {
                    pendingPosition = position;
                    Map<String, String> map = new HashMap<>();
                    // The friend id is sent as a string, for example 42 becomes "42", under the
                    // key userId.
                    map.put("userId", "" + item.getFriendId());
                    getP().cancelFocus(-1,map);
                }
            });
        }

        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) tipDialog.dismiss();
        // A null error still dismisses the dialog but shows no message.
        if (null != error) QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object data) {
        if (tipDialog != null) tipDialog.dismiss();
        if (data instanceof Friends) {
            Friends friends = (Friends) data;
            // Code 200 replaces the whole list with the returned list; there is no appending
            // because only page 1 is ever requested.
            if (friends.getCode() == 200) {
                adapter.setData(friends.getResult().getList());
            } else if (friends.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        finish();
                    }
                });
                QMUIDialog d = builder.create(R.style.QMUI_Dialog);
                // Touching outside will not close the dialog, but the back key still can, which
                // leaves the user on this screen without going to login.
                d.setCanceledOnTouchOutside(false);
                d.setCancelable(true);
                d.show();
            } else {
                // Any code other than 200 or 10004 shows the server's message and leaves the list
                // unchanged.
                QMUtil.showMsg(context,friends.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // A reply tagged -1 with code 200 removes the row at pendingPosition; any other code shows
        // the server's message and keeps the row.
        if (-1 == tagOrPage) {
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context,"取消关注成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                adapter.removeElement(pendingPosition);
            } else {
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

}
