/*
 * Shows a paged list of meetings for one circle, whose id reaches the fragment through the
 * arguments set by instantiate. initData builds one shared request map and asks the presenter for
 * page 1. Pull-to-refresh, load-more and PUB_OK or DELETE bus events all reuse that map and change
 * only pageNum. Results come back through showData, which fills the adapter through setListData
 * and advances page, or through showError. Both end in onComplete, which clears isRefreshing so
 * the next result is appended instead of replacing the list; the bus subscription lasts until
 * onDestroy disposes it.
 */
package com.evvemex.smdroid.components.improve.meeting.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseGeneralRecyclerAdapter;
import com.evvemex.smdroid.components.improve.meeting.activity.MeetingDetailActivity;
import com.evvemex.smdroid.components.improve.meeting.adapter.MeetingSpAdapter;
import com.evvemex.smdroid.components.improve.meeting.event.MeetingEvent;
import com.evvemex.smdroid.components.improve.meeting.model.Meeting;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingList;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.utils.ObjectUtil;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.EmptyLayout1;
import com.evvemex.smdroid.widget.oschina.RecyclerRefreshLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class CircleMeetingOscFragment extends XFragment<PImprove> implements IntfImproveV, BaseGeneralRecyclerAdapter.Callback, RecyclerRefreshLayout.SuperRefreshLayoutListener {


    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    /**
     * True while a first-page reload is pending; setListData reads it to decide between replacing
     * and appending items, so it must stay set until that result arrives.
     */
    protected boolean isRefreshing;

    MeetingSpAdapter mAdapter;

    /**
     * Request parameters shared by every load; only pageNum changes after initData fills it.
     */
    private Map<String, String> map;
    /**
     * Next page to request; showData advances it only while more pages remain.
     */
    int page = 1;

    private String circleId;
    private Bundle bundle;
    private Disposable busDisposable;

    /**
     * Stores the circle id under the same key that initData reads back.
     */
    public static Fragment instantiate(String circleId) {
        Bundle args = new Bundle();
        args.putString("circleId", circleId);
        Fragment fg = new CircleMeetingOscFragment();
        fg.setArguments(args);
        return fg;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bundle = getArguments();
        // The null check makes setup and the first request run only while no adapter exists yet.
        if (mAdapter == null){
            initAdapter();

            map = new HashMap<>();
            map.put("pageSize", "10");
            map.put("pageNum","1");
            circleId = bundle.getString("circleId");
            map.put("circleId", circleId);
            map.put("enableFlag","true");

            // The first argument is the page being asked for; showData compares the tag it gets
            // with the total page count.
            getP().getMeetingCircle(1,map);

            //受到订阅消息，增加数据
            receiveBus();
        }

    }

    private void receiveBus() {
        // PUB_DY events are ignored here; PUB_OK and DELETE reload from page 1 so that the list is
        // replaced rather than extended.
        busDisposable = BusProvider.getBus().toFlowable(MeetingEvent.class)
                .subscribe(mBusEvent -> {
                    // Skips events that arrive after the host activity is gone or finishing, so no
                    // request is started for a dead screen.
                    if (ObjectUtil.isEmpty(context)) return;
                    if (context.isFinishing()) return;
                    if(mBusEvent.getTag() == MeetingEvent.PUB_OK
                            || mBusEvent.getTag() == MeetingEvent.DELETE){
                        isRefreshing = true;
                        page = 1;
                        map.put("pageNum",page+"");
                        getP().getMeetingCircle(1,map);
                    }
                });
    }


    public void initAdapter() {
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRecyclerView.setBackgroundResource(R.color.background);
        mRecyclerView.setLayoutManager(getLayoutManager());
        // getAdapter creates mAdapter lazily, so this call must come before the setState call at
        // the end of this method.
        mRecyclerView.setAdapter(getAdapter());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The list-view touch-scroll constant has the same value as RecyclerView's
                // dragging state, so the keyboard hides when the user starts dragging the list.
                if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == newState
                        && getActivity() != null && getActivity().getCurrentFocus() != null) {
                    ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                }
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        mAdapter.setState(5, false);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    public MeetingSpAdapter getAdapter() {
        if (mAdapter == null) {
            // Builds the adapter only once; later calls return the same instance.
            mAdapter = new MeetingSpAdapter(context, 2);
            mAdapter.setState(5, false);
            mAdapter.setOnItemClickListener((position, itemId) -> {
                // Looks up the meeting by its adapter position and opens its detail screen with
                // the id passed as a string.
                Meeting mt = mAdapter.getItems().get(position);
                MeetingDetailActivity.launch(context, mt.getId()+"");
            });
        }
        return mAdapter;
    }

    public void setLayoutManager(XRecyclerView listView) {
        listView.verticalLayoutManager(context);
    }

    private RequestManager mImgLoader;

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public synchronized RequestManager getImgLoader() {
        if (mImgLoader == null) {
            mImgLoader = Glide.with(context);
        }
        return mImgLoader;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Date getSystemTime() {
        // Returns the device's current time.
        return new Date();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    @Override
    public void onRefreshing() {
        isRefreshing = true;
        // Resets paging so the reply to this request replaces the whole list.
        page = 1;
        map.put("pageNum",page+"");
        getP().getMeetingCircle(1,map);
    }

    @Override
    public void onLoadMore() {
        // Posts a different adapter state depending on whether a reload is still in flight.
        mAdapter.setState(isRefreshing ? 5 : 8, true);
        // Sends the page that showData last advanced to, e.g. page 2 after page 1 of 3 has loaded.
        map.put("pageNum",page+"");
        getP().getMeetingCircle(page,map);
    }

    @Override
    public void onScrollToBottom() {

    }

    protected void onComplete() {
        // Stops the refresh indicator and ends refresh mode; it must run after setListData has
        // used isRefreshing.
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    protected void setListData(MeetingList.ResultBean resultBean){

        // A null result skips straight to the empty-state check below.
        if(resultBean!=null){
            //设置是否可以上拉加载更多
            boolean hideLoadMore = false;
            List<Meeting> list = resultBean.getList();
            if(list!=null){
                if(list == null || list.size() == 0){
                    // An empty page means nothing more can be loaded, so load-more is turned off
                    // after the items are handled.
                    hideLoadMore = true;
                }
                if (isRefreshing) {
                    mAdapter.clear();
                    mAdapter.addAll(list);
                    // A reload re-enables load-more, which an earlier last page may have turned
                    // off.
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    mAdapter.addAll(list);
                }
                // A page smaller than the page size of 10 is treated as the last one, e.g. 7 items
                // sets adapter state 1.
                if (list== null ||list.size() < 10)
                    mAdapter.setState(1, true);

                if (hideLoadMore) {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }

        // The empty layout shows only when the adapter holds no items at all, whether after a
        // reload or after a failed first load.
        if (mAdapter.getItems().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无内容");
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy stops bus events from starting requests after the
        // fragment is destroyed.
        if (busDisposable != null) {
            busDisposable.dispose();
            busDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void showError(int tag, NetError error) {
        // Ends refresh mode even on failure, so a later load-more does not clear the list.
        onComplete();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object data) {

        if (data instanceof MeetingList) {
            MeetingList response = (MeetingList) data;
            if (response.getCode() == 200) {
                setListData(response.getResult());
                // With totalPage 3: tag 1 moves page to 2, tag 2 moves it to 3, and tag 3 turns
                // off load-more while page stays at 3.
                if (tag >= response.getResult().getPagination().getTotalPage()) {
                    mRefreshLayout.setCanLoadMore(false);
                }
                if(tag < response.getResult().getPagination().getTotalPage()){
                    page ++;
                }
            } else {
                QMUtil.showMsg(context, response.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Runs for every reply, including a non-200 code or data of another type, so the refresh
        // indicator always stops.
        onComplete();
    }

    /**
     * Adds the same bottom gap under every item; the dp value is turned into pixels once, in the
     * constructor.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(Context context, int dpValue) {
            super();
            this.space = ScreenUtil.dip2px(context, dpValue);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.bottom = space;
        }
    }
}
