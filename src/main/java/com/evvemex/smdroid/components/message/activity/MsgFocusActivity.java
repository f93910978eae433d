/*
 * Shows focus messages as a paged, pull-to-refresh list whose rows can send focusUser or
 * focusCancel for their user. List pages go through msgFocusList with the page number as tag,
 * while focus and cancel requests use tag -11. showData tells the two apart: for pages it replaces
 * or appends rows, and for -11 it updates the row recorded in po. A loading tip dialog covers
 * focus requests and is dismissed by whichever callback answers. A CircleMsgEvent bus subscription
 * lives in disposables until onDestroy.
 */
package com.evvemex.smdroid.components.message.activity;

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
import com.evvemex.smdroid.components.improve.model.UserResult;
import com.evvemex.smdroid.components.message.adapter.MsgFocusAdapter;
import com.evvemex.smdroid.components.message.event.CircleMsgEvent;
import com.evvemex.smdroid.components.message.model.Focus;
import com.evvemex.smdroid.components.message.model.MsgFocus;
import com.evvemex.smdroid.components.message.present.IntfMsgV;
import com.evvemex.smdroid.components.message.present.PMessage;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class MsgFocusActivity extends XActivity<PMessage> implements IntfMsgV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    EmptyLayout emptyView;
    StateView errorView;
    MsgFocusAdapter adapter;
    /**
     * Position of the row whose focus or cancel button was last tapped; the -11 response in
     * showData updates the row at this position.
     */
    private int po;
    private Map<String,String> map;
    /**
     * Loading dialog shown while a focus or cancel request runs; showData and showError dismiss
     * it.
     */
    private QMUITipDialog tipDialog;
    private final CompositeDisposable disposables = new CompositeDisposable();
    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MsgFocusActivity.class)
                .launch();
    }


    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.rl_back:
                finish();
                break;

        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("关注");
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map = new HashMap<>();
        // Page 1 of ten rows; tag 1 makes showData replace the list.
        map.put("pageSize","10");
        map.put("pageNum","1");
        getP().msgFocusList(1,map);

        disposables.add(BusProvider.getBus()
                .toFlowable(CircleMsgEvent.class)
                .subscribe(new Consumer<CircleMsgEvent>() {
                    @Override
                    public void accept(CircleMsgEvent model) throws Exception {

                        model.getTag();

                    }
                }));
    }


    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();

        // Refresh requests page 1 again. Load-more with page 2 sets pageNum to "2" and passes 2 as
        // the tag, so the rows are appended.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().msgFocusList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",page+"");
                getP().msgFocusList(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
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
        contentLayout.loadingView(View.inflate(this, R.layout.view_loading, null));
    }


    /**
     * Built lazily so initAdapter and showData share one adapter. Both button listeners store the
     * tapped position in po before sending their request with tag -11.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MsgFocusAdapter(context);
            adapter.setOnFocusListener((item, position) -> {
                po = position;
                focus(item, -11);


            });
            adapter.setOnCancelFocusListener((item, position) -> {
                po = position;
                cancelFocus(item,-11);
            });
        }
        return adapter;
    }

    /**
     * Sends the cancel for the given user with tag i. The request goes out before the token check,
     * so an empty token only skips the loading dialog.
     */
    private void cancelFocus(User item, int i) {
        Map<String, String> params = new HashMap<>();
        params.put("uniqueId", item.getUniqueId());
        getP().focusCancel(i, params);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * Same flow as cancelFocus but calls focusUser; the response arrives in showData under the
     * same tag.
     */
    private void focus(User item, int i) {
        Map<String, String> params = new HashMap<>();
        params.put("uniqueId", item.getUniqueId());
        getP().focusUser(i, params);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PMessage newP() {
        return new PMessage(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        // Any failure stops the refresh spinner and closes the loading dialog, so a failed focus
        // request does not leave the dialog open.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing())
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        // Dismissed first on every response, whether it is a list page or a focus result.
        if (tipDialog != null)
            tipDialog.dismiss();
        if (contentLayout != null) {
            contentLayout.showContent();
        }

        // List pages: page 1 replaces the rows and later pages append them, then setPage records
        // the page against the total page count from the response.
        if (o instanceof MsgFocus) {
            MsgFocus msgFocus = (MsgFocus) o;
            if (tagOrPage == 1) {
                getAdapter().setData(msgFocus.getResult().getList());
            } else {
                getAdapter().addData(msgFocus.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(tagOrPage, msgFocus.getResult().getPagination().getTotalPage());
            // Counted after the update, so the empty view appears only when no rows remain.
            if (adapter.getItemCount() <= 0) {
                contentLayout.showEmpty();
            }
        }
        // Focus and cancel results arrive with tag -11, which no requested page number equals, and
        // their payload is read as a UserResult.
        if (tagOrPage == -11) {
            UserResult userResult = (UserResult) o;
            // Code 200 puts the returned user into the Focus at po, redraws only that row and then
            // posts a FocusEvent on the bus. Any other code shows the response message as a
            // failure tip.
            if (userResult.getCode()==200){
                Focus item = (Focus) adapter.getDataSource().get(po);
                item.setUser(userResult.getResult());
                adapter.updateElement(item,po);
                BusProvider.getBus().post(new FocusEvent());
            }

            else {
                QMUtil.showMsg(context, userResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Disposes the CircleMsgEvent subscription before teardown.
        disposables.clear();
        super.onDestroy();
    }

}
