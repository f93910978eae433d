/*
 * Lists join-circle requests for one circle, page by page, through the PMessage presenter's
 * circleAuditMsg; the circle is the circleId that launch puts into the intent. One request map
 * carries circleId, pageSize and pageNum. Refresh and load-more change only pageNum and pass the
 * page number as the tag, which showData uses to choose between replacing the items (page 1) and
 * appending them. Tapping a request records its position and opens CircleAuditOperationActivity. A
 * CircleMsgEvent with tag 101 then replaces the adapter element at that recorded position. The bus
 * subscription is held in a CompositeDisposable that onDestroy clears.
 */
package com.evvemex.smdroid.components.message.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.message.adapter.MsgCircleAuditAdapter;
import com.evvemex.smdroid.components.message.event.CircleMsgEvent;
import com.evvemex.smdroid.components.message.model.CircleAudit;
import com.evvemex.smdroid.components.message.model.CircleAuditMsg;
import com.evvemex.smdroid.components.message.present.IntfMsgV;
import com.evvemex.smdroid.components.message.present.PMessage;
import com.evvemex.smdroid.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 入圈申请
 *
 */
public class MsgCircleAuditActivity extends XActivity<PMessage> implements IntfMsgV {
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    MsgCircleAuditAdapter adapter;
    /**
     * Built in initData, after initAdapter, so the refresh and load-more listeners only read it
     * once a user gesture fires them.
     */
    private Map<String, String> map;
    /**
     * Written by the item click and read by the bus consumer; it holds 0 until the first tap.
     */
    private int clickedPosition;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static void launch(Activity from, String circleId) {
        Router.newIntent(from)
                .to(MsgCircleAuditActivity.class)
                .putString("circleId", circleId)
                .launch();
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
    public void initData(Bundle savedInstanceState) {
        // Null when the activity is started without the extra; that null is then sent as the
        // circleId parameter.
        String circleId = getIntent().getStringExtra("circleId");
        tvTitle.setText("入圈申请");

        initAdapter();
        map = new HashMap<>();
        map.put("circleId", circleId);
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // Page 1 is passed as the tag, so showData replaces the list.
        getP().circleAuditMsg(1, map);

        // Receives results posted after an item is handled in CircleAuditOperationActivity; events
        // with any tag other than 101 are ignored.
        disposables.add(BusProvider.getBus().toFlowable(CircleMsgEvent.class).subscribe(new Consumer<CircleMsgEvent>() {
            @Override
            public void accept(CircleMsgEvent circleMsgEvent) throws Exception {
                if (circleMsgEvent.getTag() == 101) {
                    CircleAudit circleAudit = circleMsgEvent.getCircleAudit();
                    adapter.updateElement(circleAudit, clickedPosition);
                }
            }
        }));
    }

    private void initAdapter() {
        // The header is inflated without a parent and added to the recycler view as a fixed spacer
        // above the items.
        View headerView = LayoutInflater.from(context).inflate(R.layout.fill_head_10dp, null, false);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_10);
        contentLayout.getRecyclerView().addHeaderView(headerView);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().circleAuditMsg(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                // The page is passed both in the map and as the tag; for example, page 2 sets
                // pageNum to "2", and showData(2, ...) appends.
                getP().circleAuditMsg(page, map);
            }
        });
    }

    /**
     * Creates the adapter once and reuses it. The click handler stores the tapped position before
     * launching the operation screen, so a later event updates that row.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MsgCircleAuditAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<CircleAudit, MsgCircleAuditAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CircleAudit model, int tag, MsgCircleAuditAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    clickedPosition = position;
                    CircleAuditOperationActivity.launch(context, model);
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
        return R.layout.activity_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes the bus subscription, so events that arrive after destroy no longer
        // reach the adapter.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Stops the pull-to-refresh spinner whatever the error is. For a non-null error it returns to
     * the content view, keeping the items already loaded, and shows the error message as a failure
     * tip.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Any result switches to the content view; only a CircleAuditMsg changes the items and the
     * page state.
     */
    @Override
    public void showData(int tagOrPage, Object o) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (o instanceof CircleAuditMsg) {
            CircleAuditMsg circleAuditMsg = (CircleAuditMsg) o;
            if (tagOrPage == 1) {
                getAdapter().setData(circleAuditMsg.getResult().getList());
            } else {
                getAdapter().addData(circleAuditMsg.getResult().getList());
            }
            // Gives the recycler view the loaded page and the total page count from the response,
            // for its load-more handling.
            contentLayout.getRecyclerView().setPage(tagOrPage, circleAuditMsg.getResult().getPagination().getTotalPage());
        }
    }
}
