/*
 * Shows a paged list of meetings with a rotating strip of system messages above it, both filled
 * from one presenter whose replies come back through showData. initData builds the list, its
 * header and listeners, sends the first page request and subscribes to meeting events. Refresh,
 * load-more and matching events all reuse the shared request map, changing only its page number.
 * Each resume asks for the messages again, and showData tells the two replies apart by result type
 * and by the tag -180 passed with the message request. The event subscription lives until
 * onDestroyView disposes it.
 */
package com.evvemex.smdroid.components.improve.meeting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.home.model.SysMsg;
import com.evvemex.smdroid.components.improve.meeting.activity.MeetingDetailActivity;
import com.evvemex.smdroid.components.improve.meeting.adapter.MeetingAdapter;
import com.evvemex.smdroid.components.improve.meeting.event.MeetingEvent;
import com.evvemex.smdroid.components.improve.meeting.model.Meeting;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class MeetingFragment extends XFragment<PImprove> implements IntfImproveV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    StateView errorView;
    EmptyLayout emptyView;
    MeetingAdapter adapter;

    /**
     * Shared list request parameters: pageSize is set to 10 and pageNum is rewritten before each
     * list request, so refresh, load-more and event reloads all send the same map.
     */
    private Map<String, String> map;
    private QMUITipDialog tipDialog;
    private ViewFlipper viewFlipper;
    private int po = 0;
    private String requestTime = "";
    private Disposable busDisposable;

    @Override
    public void initData(Bundle savedInstanceState) {

        this.initAdapter();
        this.map = new HashMap<>();
        this.initRequest();

        this.receiveBus();
    }

    private void receiveBus() {
        // Reloads page one when a MeetingEvent with tag 102 or 103 arrives and ignores other tags;
        // events are dropped once the host activity is gone or finishing. The handle is kept so
        // onDestroyView can dispose it.
        this.busDisposable = BusProvider.getBus().toFlowable(MeetingEvent.class)
                .subscribe(meetingEvent -> {
                    if (ObjectUtil.isEmpty(this.context)) return;
                    if ( this.context.isFinishing() == true )return;
                    if (meetingEvent.getTag() == 102 || meetingEvent.getTag() == 103) {
                        this.initRequest();
                    }
                });
    }


    /**
     * Resets pageNum to 1 and passes 1 as the tag, so showData replaces the adapter contents
     * instead of appending.
     */
    public void initRequest() {
        this.map.put("pageNum", "1");
        this.map.put("pageSize", "10");
        ((PImprove) this.getP()).getMeetingAll(1, this.map);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A separate local map keeps the list parameters untouched; the tag -180 sends the reply
        // to the message branch of showData.
        Map<String,String> map = new HashMap<>();
        map.put("type","19");
        ((PImprove) this.getP()).getSysMsg(map,-180);
    }

    private void initAdapter() {
        // The header is inflated without a parent and its ViewFlipper is kept in a field so
        // showData can fill it later.
        View view = LayoutInflater.from(this.context).inflate(R.layout.lay_header_tip, null);
        viewFlipper = view.findViewById(R.id.filpper);


        this.setLayoutManager(this.contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(this.getAdapter());
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().addHeaderView(view);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);

        // The pager value is both written into the map and passed as the tag, so showData appends
        // every page other than 1.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getMeetingAll(1, map);
            }

            @Override
            public void onLoadMore(int pager) {
                map.put("pageNum", pager + "");
                getP().getMeetingAll(pager, map);
            }
        });

        if (errorView == null) {
            this.errorView = new StateView(context);
        }

        if (emptyView == null) {
            this.emptyView = new EmptyLayout(context);
            this.emptyView.setMsg("暂无数据");
            this.emptyView.setEemptyVisible(0);
        }

        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);

        // Glide loads are paused while the list moves and resumed when it goes idle.
        contentLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(context).resumeRequests();
                } else {
                    Glide.with(context).pauseRequests();
                }
            }
        });

    }


    /**
     * Created lazily so setAdapter and showData work on one instance; a row click opens the detail
     * screen with the meeting id turned into a string.
     */
    public MeetingAdapter getAdapter() {
        if (this.adapter == null) {
            this.adapter = new MeetingAdapter(this.context);
            this.adapter.setRecItemClick(new RecyclerItemCallback<Meeting, MeetingAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Meeting model, int tag, MeetingAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    MeetingDetailActivity.launch(context, model.getId() + "");
                }
            });
        }
        return this.adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(this.context);
    }

    /**
     * Stops a running pull-to-refresh spinner so the list is not left refreshing after a failed
     * request, then shows the error text when an error object is given.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (this.contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            this.contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        if (this.tipDialog != null) this.tipDialog.dismiss();
        if (error != null) QMUtil.showMsg(this.context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int tagOrPage, Object o) {
        if (this.tipDialog != null) this.tipDialog.dismiss();

        if (o instanceof MeetingList) {
            MeetingList meetingList = (MeetingList) o;
            if (meetingList.getCode() == 200) {
                // The tag is the requested page: page 1 replaces the rows, while page 3 appends up
                // to ten more after the existing ones.
                if (tagOrPage == 1) {
                    this.adapter.setData(meetingList.getResult().getList());
                } else {
                    this.adapter.addData(meetingList.getResult().getList());
                }
                // Hands the recycler view the current page and the server's total page count,
                // which it uses for its load-more state.
                this.contentLayout.getRecyclerView().setPage(tagOrPage, meetingList.getResult().getPagination().getTotalPage());
                // The empty view is judged on all rows held after the merge, so an empty later
                // page keeps earlier rows on screen.
                if (this.adapter.getItemCount() <= 0) {
                    this.contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(this.context, meetingList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Only the getSysMsg call in onResume passes -180, and its reply is cast straight to
        // SysMsg here.
        if (tagOrPage == -180){
            SysMsg sysMsg = (SysMsg)o;
            if (sysMsg.getCode() == 200){
                // messages are reloaded on every resume, so drop the previous ones
                viewFlipper.removeAllViews();
                for (SysMsg.ResultBean sysMsg1 : sysMsg.getResult()) {
                    View view = LayoutInflater.from(context).inflate(R.layout.lay_header_marquee, null);
                    TextView tvMarquee = view.findViewById(R.id.tv_marquee);
                    tvMarquee.setText(sysMsg1.getContent());
                    viewFlipper.addView(view);
                }
                // Flipping starts after the new message views are added, so the strip cycles
                // through the freshly loaded set.
                viewFlipper.startFlipping();
            } else {
                QMUtil.showMsg(this.context, sysMsg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }


    @Override
    public void onDestroyView() {
        // Disposing here stops bus events from calling initRequest after the view is destroyed;
        // the field is cleared afterwards.
        if (this.busDisposable != null) {
            this.busDisposable.dispose();
            this.busDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stander_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
