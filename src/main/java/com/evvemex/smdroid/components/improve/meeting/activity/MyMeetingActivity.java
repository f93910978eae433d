/*
 * Shows the user's meeting registrations in a paged list with pull-to-refresh and load-more.
 * `initData` builds the adapter and a shared parameter map (pageSize 10, pageNum 1) and requests
 * page 1. Refresh and load-more rewrite pageNum in that same map and pass the page number as the
 * request tag. `showData` then replaces the list for tag 1 and appends for other pages. Tapping a
 * record opens its ticket screen. Tapping its circle fetches the circle detail with tag -100 and
 * opens either the circle or its preview, depending on whether the user has joined.
 */
package com.evvemex.smdroid.components.improve.meeting.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.activity.CircleActivity;
import com.evvemex.smdroid.components.improve.circle.activity.CirclePreviewActivity;
import com.evvemex.smdroid.components.improve.circle.model.CircleDetail;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.meeting.adapter.MeetingAdapter;
import com.evvemex.smdroid.components.improve.meeting.adapter.MeetingMyAdapter;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingRecords;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingRecordsList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class MyMeetingActivity extends XActivity<PImprove> implements IntfImproveV {

    public static final String TAG_SOURCE = "MyExplosiveActivity";

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    EmptyLayout emptyView;
    StateView errorView;
    MeetingMyAdapter adapter;

    /**
     * Paging parameters shared by the first load, refresh and load-more; each caller overwrites
     * pageNum before sending, so pageSize stays at 10.
     */
    private Map<String, String> map;
    private QMUITipDialog tipDialog;
    private int po;

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(MyMeetingActivity.class).launch();
    }

    @OnClick({R.id.rl_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;

        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("我的报名");
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // The tag equals the page number, so the reply to this first request (tag 1) replaces the
        // adapter data.
        getP().myMeetingRecords(1,map);

    }

    private void initAdapter() {
        // Custom loading view shown by showLoading in initData until the first reply arrives.
        View view = View.inflate(this, R.layout.view_loading, null);
        contentLayout.loadingView(view);
        setLayoutManager(contentLayout.getRecyclerView());
        XRecyclerView recyclerView = contentLayout.getRecyclerView();
        recyclerView.setAdapter(getAdapter());
        recyclerView.setRefreshEnabled(true);
        recyclerView.noDivider();
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1 with tag 1, so showData replaces the old items instead
                // of appending.
                map.put("pageNum", "1");
                getP().myMeetingRecords(1, map);

            }

            @Override
            public void onLoadMore(int page) {
                // For example page 2 sends pageNum "2" with tag 2, and showData appends its items
                // after page 1.
                map.put("pageNum", page + "");
                getP().myMeetingRecords(page, map);

            }
        });
        recyclerView.useDefLoadMoreView();
        // Created lazily so repeated setup reuses the same state views.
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
    }

    public MeetingMyAdapter getAdapter() {
        // Built once; both click listeners are attached only at creation.
        if (adapter == null) {
            adapter = new MeetingMyAdapter(context);
            adapter.setOnCircleClickListener((position, meeting) -> {
                // A fresh local map keeps circleId out of the paging parameters. Tag -100 cannot
                // clash with page tags, which start at 1.
                Map<String, String> map = new HashMap<>();
                map.put("circleId", meeting.getCircleId());
                getP().circleDetail(-100, map);
            });
            adapter.setRecItemClick(new RecyclerItemCallback<MeetingRecords, MeetingAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, MeetingRecords model, int tag, MeetingAdapter.ViewHolder holder) {
                    MeetingTicketActivity.launch(context, model);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int tag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // A null error leaves the layout as it was; otherwise the content view replaces any
        // loading state before the message appears.
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object data) {
        if (contentLayout != null) {
            // Content is shown first so the empty view below can still override it.
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Page replies are recognised by type, while the circle detail reply is recognised by its
        // tag.
        if (data instanceof MeetingRecordsList) {
            MeetingRecordsList m = (MeetingRecordsList) data;
            if (m.getCode() == 200) {
                // For example, after pages 1 and 2 a tag-3 reply is appended, while a tag-1 reply
                // discards everything and starts over.
                if (tag == 1) adapter.setData(m.getResult().getList());
                else
                    adapter.addData(m.getResult().getList());
                // Passes the current page and the server's total page count so load-more can track
                // where paging stands.
                contentLayout.getRecyclerView().setPage(tag, m.getResult().getPagination().getTotalPage());
                // Checked after adding, so a first page with no items shows the empty view "暂无数据".
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, m.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Reply to the circle click; data is cast to CircleDetail.
        if (tag == -100) {
            CircleDetail m = (CircleDetail) data;
            if (m.getCode() == 200) {
                CircleItem item = m.getResult();
                // A joined user goes straight to the circle; others get the preview screen.
                boolean join = item.isJoinFlag();
                if (join)
                    CircleActivity.launch(context, item.getCircleId());
                else
                    CirclePreviewActivity.launch(context, item.getCircleId());
            } else
                QMUtil.showMsg(context, m.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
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


}
