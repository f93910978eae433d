/*
 * Shows a paged, pull-to-refresh list of votes under a header whose ViewFlipper cycles system
 * messages. initData builds the list and requests page 1, and each onResume separately requests
 * system messages of type "18" under tag -180. showData tells the two replies apart: VoteList
 * results fill or extend the adapter, and the -180 result rebuilds the flipper. The first request,
 * refresh and load more share one map, and only pageNum changes between them.
 */
package com.evvemex.smdroid.components.improve.vote.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.components.home.model.SysMsg;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.vote.adapter.VoteAdapter;
import com.evvemex.smdroid.components.improve.vote.model.Vote;
import com.evvemex.smdroid.components.improve.vote.model.VoteList;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.EmptyLayout;
import com.evvemex.smdroid.widget.LoadMoreFooter1;
import com.evvemex.smdroid.widget.StateView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

public class VoteFragment extends XFragment<PImprove> implements
        IntfImproveV {


    VoteAdapter adapter;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    EmptyLayout emptyView;
    StateView errorView;
    private QMUITipDialog tipDialog;

    private int po = 0;
    private String requestTime = "";
    private Map<String, String> map;

    /**
     * Flipper taken from the list header in initAdapter and refilled each time the -180 response
     * arrives.
     */
    private ViewFlipper viewFlipper;

    @Override
    public void initData(Bundle savedInstanceState) {
        // initAdapter runs before the map exists; its refresh and load-more callbacks read the map
        // only when they fire later.
        initAdapter();
        map = new HashMap<>();
        initRequest();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh map for each call, separate from the list map, so message parameters never mix
        // with paging ones.
        Map<String, String> mapT = new HashMap<>();
        mapT.put("type", "18");
        // Runs on every resume, so the header messages are fetched again each time the fragment
        // comes back into view.
        getP().getSysMsg(mapT, -180);


    }

    /**
     * Resets pageNum to 1 in the shared map, so calling this again reloads the first page and
     * showData replaces the list.
     */
    public void initRequest() {

        map.put("pageNum", "1");
        map.put("pageSize", "10");
        getP().getVoteList(1, map);
    }

    private void initAdapter() {

        // Inflated without a parent; the flipper is kept in a field so showData can fill it later.
        View headView = LayoutInflater.from(context).inflate(R.layout.lay_header_tip, null);
        viewFlipper= (ViewFlipper) headView.findViewById(R.id.filpper);

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // The header takes layout position 0, and SpaceItemDecoration relies on that.
        contentLayout.getRecyclerView().addHeaderView(headView);

        contentLayout.getRecyclerView().addItemDecoration(
                new VoteFragment.SpaceItemDecoration(context, 10));
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().loadMoreFooterView(new LoadMoreFooter1(context));
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

                map.put("pageNum", "1");
                getP().getVoteList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // Example: page 2 gives pageNum "2" and passes 2 on, so showData appends instead
                // of replacing.
                map.put("pageNum", page + "");
                getP().getVoteList(page, map);
            }
        });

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
        contentLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Pauses image loading while the list moves and resumes it when idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(context).resumeRequests();
                } else {
                    Glide.with(context).pauseRequests();
                }
            }
        });
    }

    /**
     * Lazily creates the adapter, and the click callback is attached once. Taps from a logged-out
     * user do nothing; for a logged-in user, the share URL opens with the token appended after
     * "&token=".
     */
    public VoteAdapter getAdapter() {
        if (adapter == null) {
            adapter = new VoteAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Vote, VoteAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Vote model, int tag, VoteAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    if (AccountManager.getInstance().isLogin(context)) {

                        WebCommonActivity.launch(context,
                                model.getShareUrl()+"&token="+AccountManager.getInstance().getUserToken());

                    }
                }
            });
        }

        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    /**
     * Adds a bottom gap of 10 dp, converted to px once in the constructor, under every row except
     * the header.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(Context context, int space) {
            this.space = ScreenUtil.dip2px(context, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.bottom = this.space;
            // no spacing below the header
            if (parent.getChildLayoutPosition(view) == 0)
                outRect.bottom = 0;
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
    public void showError(int type, NetError err) {
        // Stops the pull-to-refresh spinner on failure; a null error shows no message.
        if (contentLayout.getSwipeRefreshLayout().isRefreshing()) {
            contentLayout.getSwipeRefreshLayout().setRefreshing(false);
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (err != null) {
            QMUtil.showMsg(context, err.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // A VoteList with code 200 replaces the list for type 1 and is appended for any other
        // type. An empty adapter afterwards shows the empty view.
        if (data instanceof VoteList) {
            VoteList res = (VoteList) data;
            if (res.getCode() == 200) {
                if (type == 1) {
                    adapter.setData(res.getResult().getList());
                } else {
                    adapter.addData(res.getResult().getList());
                }
                // Passes the current page and total page count to the recycler view for its
                // load-more paging.
                contentLayout.getRecyclerView().setPage(type, res.getResult().getPagination().getTotalPage());
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, res.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // system messages for the header marquee
        if (type == -180) {
            // The -180 reply is cast without an instanceof check, so that type must carry a
            // SysMsg.
            SysMsg res = (SysMsg) data;
            if (res.getCode() == 200) {
                // Cleared first because the request repeats on every resume; without this, each
                // resume would add another copy of every message.
                viewFlipper.removeAllViews();
                for (SysMsg.ResultBean bean : res.getResult()) {
                    View tv = LayoutInflater.from(context).inflate(R.layout.lay_header_marquee, null);
                    TextView textView=tv.findViewById(R.id.tv_marquee);
                    textView.setText(bean.getContent());
                    viewFlipper.addView(tv);
                }
                // Example: two messages give two marquee views, and flipping cycles between them.
                viewFlipper.startFlipping();
            } else {
                QMUtil.showMsg(context, res.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

}
