/*
 * Shows a paged, vertically scrolling list of users and lets the user follow or unfollow each
 * entry. Every list request goes through PImprove.getSrList with the shared map, and the page
 * number doubles as the loadtag. Later, showData uses that loadtag to replace the list for page 1
 * and to append for later pages. Follow and unfollow taps store the item position in po and send a
 * request with loadtag -11. On a -11 reply with code 200, the item at po is updated and a
 * FocusEvent is posted. Login and exit events from the bus reload page 1.
 */
package com.evvemex.smdroid.components.improve.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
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
import com.evvemex.smdroid.components.improve.user.activity.PersonSearchActivity;
import com.evvemex.smdroid.components.improve.user.adapter.PersonListAdapter;
import com.evvemex.smdroid.components.login.event.LoginEvent;
import com.evvemex.smdroid.components.my.event.ExitEvent;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class PersonListFragment extends XFragment<PImprove> implements IntfImproveV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    PersonListAdapter adapter = null;
    /**
     * Shared request parameters: pageSize stays fixed at "10", and each request overwrites pageNum
     * before calling getSrList.
     */
    Map<String,String> map = new HashMap<>();
    private QMUITipDialog tipDialog;
    /**
     * Position of the most recently tapped item. It holds only the latest tap, and showData reads
     * it when any -11 reply arrives.
     */
    int po;
    /**
     * Holds the bus subscriptions so onDestroyView can end them together and stop reloads from
     * reaching a destroyed view.
     */
    private final CompositeDisposable busDisposables = new CompositeDisposable();

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter and refresh listeners are set up before the first request, so the first
        // reply has an adapter to fill.
        initAdapter();
        map.put("pageNum","1");
        map.put("pageSize","10");
        getP().getSrList(map,1);

        receiveBus();

    }

    private void receiveBus() {
        busDisposables.add(BusProvider.getBus().toFlowable(LoginEvent.class).subscribe(loginEvent -> {
            int tag = loginEvent.getTag();
            // Only tag 101 triggers a reload. Any other LoginEvent tag is ignored.
            if (tag == 101) {
                map.put("pageNum","1");
                getP().getSrList(map, 1);
            }
        }));

        // Every ExitEvent reloads from page 1, whatever it carries.
        busDisposables.add(BusProvider.getBus().toFlowable(ExitEvent.class).subscribe(exitEvent -> {
            map.put("pageNum","1");
            getP().getSrList(map, 1);
        }));

    }

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        // The search header is inflated without a parent and is attached as a header view at the
        // end of this method. Tapping it opens the search screen with an empty query.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_person_search, null, false);
        view.findViewById(R.id.ll_search).setOnClickListener(v -> {
            PersonSearchActivity.launch(context,"");
        });

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        // The page passed to getSrList is also the loadtag. showData therefore replaces the data
        // for 1 and appends for anything larger.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().getSrList(map,1);
            }

            @Override
            public void onLoadMore(int page) {
                // For example, page 3 sets pageNum to "3", and the reply arrives as showData(3,
                // ...), which appends rows and calls setPage(3, totalPage).
                map.put("pageNum",""+page);
                getP().getSrList(map,page);
            }

        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().addHeaderView(view);

    }

    /**
     * Creates the adapter lazily, once. Both item listeners record the position and route the tap
     * with the shared code -11.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PersonListAdapter(context);

            adapter.setOnFocusListener((target, position) -> {
                po = position;
                User user = target;
                focus(user,-11);
            });

            adapter.setOnCancelFocusListener((target, position) -> {
                po = position;
                User user = target;
                cancelFocus(user,-11);
            });
        }
        return adapter;
    }

    /**
     * The request is sent before the token check. The loading dialog appears only when a user
     * token is present, and showData or showError dismisses it.
     */
    private void cancelFocus(User user,int code) {
        Map<String,String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusCancel(code,map);
        if(TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }


    private void focus(User user,int code) {
        Map<String,String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(code,map);
        if(TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    public void setLayoutManager(XRecyclerView xRecyclerView) {
        xRecyclerView.verticalLayoutManager(context);
    }

    @Override
    public void showError(int errorCode, NetError error) {
        if (tipDialog != null) tipDialog.dismiss();
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        if (contentLayout != null) contentLayout.showContent();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int loadtag, Object object) {
        // The content view and dialog are reset before dispatching, whatever kind of result
        // arrived.
        if (contentLayout != null) contentLayout.showContent();
        if (tipDialog != null) tipDialog.dismiss();
        if (object instanceof UserList) {
            UserList data = (UserList) object;
            if (loadtag == 1) {
                getAdapter().setData(data.getResult().getList());
            } else {
                getAdapter().addData(data.getResult().getList());
            }
            // Gives the recycler view the current page and the server's total page count so it can
            // decide whether more pages can load.
            contentLayout.getRecyclerView().setPage(loadtag, data.getResult().getPagination().getTotalPage());
        }

        // A -11 reply is cast to UserResult. With code 200, the returned user replaces the item at
        // po and a FocusEvent tells other screens. Any other code shows the server message.
        if (loadtag == -11) {
            UserResult data = (UserResult) object;
            if(data.getCode()==200) {
                adapter.updateElement(data.getResult(),po);
                BusProvider.getBus().post(new FocusEvent());
            } else QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Subscriptions are cleared before the superclass tears down the view.
        busDisposables.clear();
        super.onDestroyView();
    }
}
