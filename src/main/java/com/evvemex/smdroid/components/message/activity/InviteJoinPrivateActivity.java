/*
 * Shows a paged list of invitation messages of the type passed to launch, and opens
 * JoinPrivateActivity for a tapped entry. initData reads the type, fills one request map that
 * every later load reuses, and asks the PMessage presenter for page 1. Refresh, load-more and the
 * retry taps on the error and empty views all rewrite pageNum in that same map before calling
 * getApplyMsgList again. The presenter answers through showData or showError: page 1 replaces the
 * adapter's items, any other page appends them, and the recycler view is given the current and
 * total page counts.
 */
package com.evvemex.smdroid.components.message.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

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
import com.evvemex.smdroid.components.blend.activity.JoinPrivateActivity;
import com.evvemex.smdroid.components.message.adapter.InviteJoinPrivateAdapter;
import com.evvemex.smdroid.components.message.model.ApplyMsg;
import com.evvemex.smdroid.components.message.present.IntfMsgV;
import com.evvemex.smdroid.components.message.present.PMessage;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 邀请加入私有组织通知
 *
 */
public class InviteJoinPrivateActivity extends XActivity<PMessage> implements IntfMsgV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    InviteJoinPrivateAdapter adapter = null;
    EmptyLayout emptyView;
    StateView errorView;
    private String type;
    /**
     * Request parameters shared by every load; after initData only pageNum changes, so type and
     * pageSize keep their first values.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Loading dialog created only by the retry taps on the error and empty views; showData and
     * showError dismiss it when an answer arrives.
     */
    private QMUITipDialog tipDialog;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The type string travels as an intent extra and becomes the type request parameter in
     * initData.
     */
    public static void launch(Activity from, String type) {
        Router.newIntent(from)
                .to(InviteJoinPrivateActivity.class)
                .putString("type", type)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // With an empty title the toolbar shows only the up arrow, which onOptionsItemSelected
        // turns into finish.
        getSupportActionBar().setTitle("");
        // Adapter and state views are set up before the first request, because showData and
        // showError write to them.
        initAdapter();
        // getStringExtra returns null when the extra is absent, and that null is then stored as
        // the type parameter.
        type = getIntent().getStringExtra("type");
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("type", type);
        // Tag 1 tells showData to replace the list rather than append to it.
        getP().getApplyMsgList(map, 1);
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getApplyMsgList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // The page from the recycler view is used both as pageNum and as the tag, so a
                // later page is appended. For example, page 3 sets pageNum to "3", and showData(3,
                // ...) then calls addData.
                map.put("pageNum", page + "");
                getP().getApplyMsgList(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        // The null checks keep one instance of each view; showError and showData later set
        // messages on these same instances.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    /**
     * Builds the adapter on the first call and returns that same instance afterwards. Each item
     * tap launches JoinPrivateActivity with the tapped item's model.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new InviteJoinPrivateAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ApplyMsg.ResultBean.ListBean, InviteJoinPrivateAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ApplyMsg.ResultBean.ListBean model, int tag, InviteJoinPrivateAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    JoinPrivateActivity.launch(context, model);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PMessage newP() {
        return new PMessage(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_friend_apply;
    }

    /**
     * A null error does nothing. Otherwise any loading dialog is closed, and the error view gets a
     * message chosen by error type. A type not listed keeps the previous message. The list then
     * switches to the error view.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            if (tipDialog != null) {
                tipDialog.dismiss();
            }
            switch (error.getType()) {
                case NetError.ParseError:
                    errorView.setMsg("数据解析异常");
                    break;
                case NetError.AuthError:
                    errorView.setMsg("身份验证异常");
                    break;
                case NetError.BusinessError:
                    errorView.setMsg("业务异常");
                    break;
                case NetError.NoDataError:
                    errorView.setMsg("数据为空");
                    break;
                case NetError.NoConnectError:
                    errorView.setMsg("网络无连接");
                    break;
                case NetError.OtherError:
                    errorView.setMsg("其他异常");
                    break;
            }
            contentLayout.showError();
            // setOnClickListener replaces the previous listener, so repeated errors still leave
            // one reload per tap; each tap shows a loading dialog and requests page 1.
            contentLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tipDialog = QMUtil.showLoading(context, "请稍后");
                    map.put("pageNum", "1");
                    getP().getApplyMsgList(map, 1);
                }
            });
        }
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Only an ApplyMsg result changes the list; any other object skips straight to the tag
        // checks and listener below.
        if (o instanceof ApplyMsg) {
            ApplyMsg applyMsg = (ApplyMsg) o;
            if (tagOrPage == 1) {
                getAdapter().setData(applyMsg.getResult().getList());
            } else {
                getAdapter().addData(applyMsg.getResult().getList());
            }
            // Gives the recycler view the page just loaded and the total page count from the
            // response, which it uses for further load-more calls.
            contentLayout.getRecyclerView().setPage(tagOrPage, applyMsg.getResult().getPagination().getTotalPage());
            // The count is checked after the update, so an empty page 1 shows the empty view,
            // while an empty later page leaves earlier items visible.
            if (getAdapter().getItemCount() <= 0) {
                contentLayout.showEmpty();
                emptyView.setMsg("没有更多数据！");
            } else {
                contentLayout.showContent();
            }
        }
        // Tags -1 and -2 reload page 1 whatever o holds.
        if (-1 == tagOrPage) {
            map.put("pageNum", "1");
            getP().getApplyMsgList(map, 1);
        }
        if (-2 == tagOrPage) {
            map.put("pageNum", "1");
            getP().getApplyMsgList(map, 1);
        }
        // The empty view's tap listener is set again on every result. A tap shows a loading dialog
        // and reloads page 1, rewriting pageSize to 10 as well.
        contentLayout.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog = QMUtil.showLoading(context, "请稍后");
                map.put("pageNum", "1");
                map.put("pageSize", "10");
                getP().getApplyMsgList(map, 1);
            }
        });
    }
}
