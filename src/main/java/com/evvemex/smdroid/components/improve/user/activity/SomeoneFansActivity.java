/*
 * Shows a paged list of the fans of one person, whose display name and unique id arrive as intent
 * extras, with follow and unfollow buttons on each row. initData shows a loading view and asks the
 * presenter for page 1 of 15. Refresh and load-more rewrite pageNum in the shared map and request
 * again. showData tells list replies, keyed by page number, from follow replies, tagged -11. A
 * list reply with code 10004 opens a dialog that leads to the login screen. A successful follow
 * change replaces the tapped row, found through po, and posts a FocusEvent on the shared bus.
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
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.user.adapter.UsersAdapter;
import com.evvemex.smdroid.components.login.activity.LoginActivity;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class SomeoneFansActivity  extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    private QMUITipDialog tipDialog;
    /**
     * Query for the fans list: pageSize, pageNum and the person's uniqueId. Follow requests build
     * their own separate maps.
     */
    private Map<String, String> map;
    /**
     * Created once by getAdapter during initAdapter. showData uses this field directly and needs
     * it to be set already.
     */
    UsersAdapter adapter = null;
    /**
     * Position of the row whose follow button was last tapped. The -11 reply updates this row.
     */
    int po;


    public SomeoneFansActivity() {
    }

    /**
     * The back area in the layout closes the screen.
     */
    @OnClick(R.id.rl_back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * The toolbar home button also closes the screen. Other items go to the default handling.
     */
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
        // title is used only for the toolbar text. id becomes the uniqueId of the fans query.
        Router.newIntent(activity)
                .to(SomeoneFansActivity.class)
                .putString("title", title)
                .putString("ID", id)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        String id = getIntent().getStringExtra("ID");
        titleBar.setText(title + "的粉丝");
        initAdapter();
        // The loading view stays up until showData or showError calls showContent.
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map = new HashMap<>();
        // Fifteen rows per page, starting at page 1.
        map.put("pageSize", "15");
        map.put("pageNum", "1");
        map.put("uniqueId", id);
        getP().someoneFans(1, map);
    }


    private void initAdapter() {
        // Inflates a custom loading view with no parent and gives it to the content layout in
        // place of its default.
        View view = View.inflate(this, R.layout.view_loading, null);
        contentLayout.loadingView(view);

        setLayoutManager(contentLayout.getRecyclerView());

        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // Refresh resets to page 1. Load-more requests the page number the recycler passes in.
        // Both use the same uniqueId.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().someoneFans(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // Stored as a string because the query map holds only strings, so page 2 becomes
                // "2".
                map.put("pageNum", page + "");
                getP().someoneFans(page, map);
            }
        });
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new UsersAdapter(context);
            // Each listener records the row position and then sends a request tagged -11. That tag
            // routes the reply to the follow branch of showData.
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
        // The request is sent before the token check. With no token, no loading dialog is shown.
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

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Switching to content here keeps the loading view from staying up after a failed first load.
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
        // Only list replies reach this branch. The code decides between showing data, asking for
        // login again or showing the server message.
        if (o instanceof UserList) {
            UserList list = (UserList) o;
            if (list.getCode() == 200) {
                // Page 1 replaces the rows. Later pages are appended. setPage then uses the total
                // page count to decide whether load-more stays active.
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
                Msgbuilder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        finish();
                    }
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
        // Follow and unfollow replies carry the tag -11. The cast assumes the presenter delivers a
        // UserResult with that tag.
        if(-11 == tagOrPage)
        {
            UserResult result = (UserResult) o;
            if (result.getCode() == 200) {
                adapter.updateElement(result.getResult(), po);
                // Posted only after a successful change, once the row has already been updated.
                BusProvider.getBus().post(new FocusEvent());
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
