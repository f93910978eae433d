/*
 * Shows the members of one inner circle in a paged list and lets the user follow or unfollow each
 * one. initData reads the inner circle id from the intent, sets up the recycler with refresh and
 * load-more, and requests page 1. Member pages come back to showData as InnerPeopleList and either
 * replace or extend the adapter, depending on the tag. A follow or unfollow tap stores the row in
 * clickedPosition and sends a request tagged -11. Its UserResult reply updates that row's user and
 * posts a FocusEvent on the event bus.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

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
import com.evvemex.smdroid.components.improve.circle.adapter.InnerPeopleAdapter;
import com.evvemex.smdroid.components.improve.circle.model.InnerPeople;
import com.evvemex.smdroid.components.improve.circle.model.InnerPeopleList;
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

public class InnerCirclePeopleListActivity extends XActivity<PImprove> implements IntfImproveV{

    StateView errorView;
    EmptyLayout emptyView;

    /**
     * Query for the member list, holding pageSize, pageNum and innerCircleId; refresh and
     * load-more overwrite only pageNum.
     */
    private Map<String, String> map;

    InnerPeopleAdapter adapter = null;
    /**
     * Set on every follow or unfollow tap and read when the -11 reply arrives, to find which
     * adapter row gets the returned user.
     */
    int clickedPosition;

    @BindView(R.id.content_layout)XRecyclerContentLayout contentLayout;
    @BindView(R.id.toolbar_title)TextView titleBar;

    private QMUITipDialog tipDialog;

    @OnClick({R.id.rl_back})
    public void click(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * The inner circle id travels as an intent string extra under the key that initData reads
     * back.
     */
    public static void launch(Activity activity,String innerCircleId) {
        Router.newIntent(activity)
                .to(InnerCirclePeopleListActivity.class)
                .putString("innerCircleId",innerCircleId)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String innerCircleId=getIntent().getStringExtra("innerCircleId");

        titleBar.setText("成员");

        initAdapter();

        if(contentLayout!=null)contentLayout.showLoading();
        map=new HashMap<>();
        map.put("pageSize","15");
        map.put("pageNum","1");
        map.put("innerCircleId",innerCircleId);
        // Tag 1 marks a first-page load, so showData replaces the adapter data instead of
        // appending to it.
        getP().innerCirclePeople(1, map);
    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // Refresh resets pageNum to 1; load-more sends the page as both pageNum and tag, so page 2
        // sends pageNum "2" with tag 2 and its rows are appended.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().innerCirclePeople(1,map);
            }
            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",""+page);
                getP().innerCirclePeople(page,map);
            }
        });
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));

        // The null checks create the state views only once.
        if (errorView == null) errorView = new StateView(context);
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
            emptyView.setMsg("暂无数据");
            emptyView.setEemptyVisible(View.VISIBLE);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    public SimpleRecAdapter getAdapter() {
        if(adapter == null) {
            adapter=new InnerPeopleAdapter(context);
            // Both listeners record the tapped row before sending, because the reply itself
            // carries no position.
            adapter.setOnFocusListener((item,posotion) -> {
                clickedPosition=posotion;
                focus(item, -11);
            });
            adapter.setOnCancelFocusListener((item,posotion) -> {
                clickedPosition=posotion;
                cancelFocus(item, -11);
            });
        }
        return adapter;
    }


    /**
     * Sends an unfollow request keyed by the user's uniqueId with the given tag; the loading
     * dialog is shown only when a user token is stored.
     */
    private void cancelFocus(User item, int i) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", item.getUniqueId());
        getP().focusCancel(i, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * Sends a follow request keyed by the user's uniqueId with the given tag; as in cancelFocus,
     * the loading dialog appears only when a user token is stored.
     */
    private void focus( User item, int i) {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", item.getUniqueId());
        getP().focusUser(i, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError e) {
        if(tipDialog!=null)tipDialog.dismiss();
        if(contentLayout!=null)contentLayout.showContent();
        if (e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tags, Object data) {
        // Runs for every reply, so both a member page and a follow result close the dialog and the
        // loading view.
        if(tipDialog!=null)tipDialog.dismiss();
        if(contentLayout!=null)contentLayout.showContent();

        if (data instanceof InnerPeopleList) {
            InnerPeopleList peopleList = (InnerPeopleList) data;
            if (peopleList.getCode() == 200) {
                // Tag 1 replaces the list; any other page tag appends to it.
                if (tags == 1) {
                    adapter.setData(peopleList.getResult().getList());
                } else {
                    adapter.addData(peopleList.getResult().getList());
                }
                // Gives the recycler the current page and the total page count, which it uses to
                // decide whether to offer more pages.
                contentLayout.getRecyclerView().setPage(tags, peopleList.getResult().getPagination().getTotalPage());

                // Checked after the data is applied, so an empty first page switches to the empty
                // view.
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else if (peopleList.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    LoginActivity.launch(context);
                    finish();

                });
                QMUIDialog myDialog = builder.create(R.style.QMUI_Dialog);
                myDialog.setCanceledOnTouchOutside(false);
                myDialog.setCancelable(true);
                myDialog.show();
            } else {
                QMUtil.showMsg(context, peopleList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A reply tagged -11 is read as a UserResult. On code 200 the row at clickedPosition gets
        // the returned user and is redrawn through updateElement. The row is found by position, so
        // it relies on the list not having been reloaded between the tap and the reply.
        if (tags == -11) {
            UserResult userResult = (UserResult) data;
            if (userResult.getCode() == 200) {
                InnerPeople item=adapter.getDataSource().get(clickedPosition);
                item.setUser(userResult.getResult());
                adapter.updateElement(item,clickedPosition);
                FocusEvent focusEvent = new FocusEvent();
                // Posts a FocusEvent on the shared bus after a successful follow change; the event
                // carries no data.
                BusProvider.getBus().post(focusEvent);
            } else {
                QMUtil.showMsg(context, userResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
