/*
 * Lists the votes of one circle in a pull-to-refresh RecyclerView with load more, taking the
 * circle id from the fragment arguments. instantiate stores the id, and initData builds the list
 * once and asks the PImprove presenter for page 1 with enableFlag "true". onRefreshing and
 * onLoadMore reuse the same request map and change only pageNum. showData passes results to
 * setListData and advances the page counter. Both showData and showError finish through
 * onComplete, and isRefreshing decides whether a result replaces the list or is appended.
 */
package com.evvemex.smdroid.components.improve.vote.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.base.BaseGeneralRecyclerAdapter;
import com.evvemex.smdroid.components.improve.agentweb.activity.WebCommonActivity;
import com.evvemex.smdroid.components.improve.present.IntfImproveV;
import com.evvemex.smdroid.components.improve.present.PImprove;
import com.evvemex.smdroid.components.improve.vote.adapter.VoteSpAdapter;
import com.evvemex.smdroid.components.improve.vote.model.Vote;
import com.evvemex.smdroid.components.improve.vote.model.VoteList;
import com.evvemex.smdroid.utils.QMUtil;
import com.evvemex.smdroid.utils.ScreenUtil;
import com.evvemex.smdroid.widget.EmptyLayout1;
import com.evvemex.smdroid.widget.oschina.RecyclerRefreshLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleVoteOscFragment extends XFragment<PImprove> implements
        IntfImproveV,
        BaseGeneralRecyclerAdapter.Callback,
        RecyclerRefreshLayout.SuperRefreshLayoutListener{
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.error_layout)
     EmptyLayout1 emptyLayout;
    /**
     * Set by onRefreshing and cleared in onComplete; while it is true, setListData clears the
     * adapter before adding the result.
     */
    protected boolean isRefreshing;
    VoteSpAdapter mAdapter;

    private RequestManager mImgLoader;

    private Bundle bundle;
    private String circleId;
    private Map<String, String> map;

    /**
     * Next page to request: reset to 1 on refresh and advanced by showData while pages remain.
     */
    int page=1;
    /**
     * Use this instead of the constructor so the circle id reaches initData through the arguments
     * bundle.
     */
    public static Fragment instantiate(String id){
        Bundle bundle = new Bundle();
        bundle.putString("circleId", id);
        Fragment fragment= new CircleVoteOscFragment();
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public void initData(Bundle savedInstanceState) {
        bundle= getArguments();
        // The mAdapter check makes setup and the first request run only once, even if initData
        // runs again on the same instance.
        if(mAdapter == null){
            initAdapter();
            map = new HashMap<>();
            map.put("pageSize", "10");
            map.put("pageNum", "1");
            // Requires arguments holding a circleId, as set by instantiate. Without arguments,
            // getArguments() returns null and this line throws.
            circleId=bundle.getString("circleId");
            map.put("circleId", circleId);
            map.put("enableFlag", "true");
            getP().getVoteCircleList(1, map);
        }
    }

    public void initAdapter() {
        mRefreshLayout.setSuperRefreshLayoutListener(this);

        mRecyclerView.setBackgroundResource(R.color.background);

        mRecyclerView.setLayoutManager(this.getLayoutManager());

        mRecyclerView.setAdapter(this.getAdapter());

        mRecyclerView.addItemDecoration(
                new CircleVoteOscFragment.SpaceItemDecoration(context, 10));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the soft keyboard is hidden
                // from the focused view as soon as the user starts dragging.
                if (1 == newState && getActivity() != null && getActivity().getCurrentFocus() != null)
                    ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
            }
        });

        mRefreshLayout.setColorSchemeResources(
                R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        mAdapter.setState(5, false);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    public VoteSpAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new VoteSpAdapter(context,2);
            mAdapter.setState(5, false);
            // The item is read from the adapter by position and opened with the user's token
            // appended, but only when the user is logged in.
            mAdapter.setOnItemClickListener((position, itemId) -> {
                if (AccountManager.getInstance().isLogin(context)) {
                    Vote vote = mAdapter.getItems().get(position);
                    WebCommonActivity.launch(context,
                            vote.getShareUrl() + "&token=" + AccountManager.getInstance().getUserToken());
                }
            });

        }
        return mAdapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    /**
     * Lazily creates one Glide RequestManager for BaseGeneralRecyclerAdapter.Callback. The method
     * is synchronized so that concurrent first calls share one instance.
     */
    @Override
    public synchronized RequestManager getImgLoader() {
        if (mImgLoader == null) {
            mImgLoader = Glide.with(context);
        }
        return mImgLoader;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Returns the device clock time at each call.
     */
    @Override
    public Date getSystemTime() {
        return new Date();
    }

    @Override
    public void onRefreshing() {
        isRefreshing = true;
        // Refresh restarts from page 1; showData then moves page forward if more pages exist.
        page=1;
        map.put("pageNum", page + "");
        getP().getVoteCircleList(1, map);
    }

    @Override
    public void onLoadMore() {
        mAdapter.setState(isRefreshing ? 5 : 8, true);
        // page already points past the last loaded page because showData advanced it. Example:
        // after page 1 of 3 has arrived, page is 2, so this asks for pageNum "2".
        map.put("pageNum", page + "");
        getP().getVoteCircleList(page, map);
    }

    @Override
    public void onScrollToBottom() {}

    /**
     * Called at the end of both showData and showError so the spinner stops and the next result is
     * treated as an append.
     */
    protected void onComplete() {
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    protected void setListData(VoteList.ResultBean res) {
        if (res != null) {
            List<Vote> data = res.getList();
            if(data!=null){
                // empty is true for a zero-length list.
                boolean empty = data == null || data.size() == 0;

                // A refresh result replaces the list and re-enables load more; any other result is
                // appended.
                if (isRefreshing) {
                    mAdapter.clear();
                    mAdapter.addAll(data);
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    mAdapter.addAll(data);
                }

                // fewer items than a full page: nothing more to load
                if (data == null || data.size() < 10) {
                    // With pageSize 10, a page of 7 items moves the adapter to state 1.
                    mAdapter.setState(1, true);
                }

                // An empty page also stops further load-more requests from the layout.
                if (empty) {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }

        }
        // Visibility follows the adapter's total item count, not only the last page, so an empty
        // appended page keeps the list visible.
        if(mAdapter.getItems().size()>0){
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }else{
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无内容");
        }


    }

    @Override
    public void showError(int type, NetError err) {
        // Ends the refresh state first so a later result is not treated as a refresh; a null error
        // shows no message.
        onComplete();
        if (err != null) {
            QMUtil.showMsg(context, err.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        if (data instanceof VoteList) {
            VoteList res = (VoteList) data;
            if (res.getCode() == 200) {
                setListData(res.getResult());
                // Example with totalPage 3: type 1 or 2 leaves load more on and adds one to page,
                // while type 3 turns load more off and leaves page unchanged.
                if(type>=res.getResult().getPagination().getTotalPage()){
                    mRefreshLayout.setCanLoadMore(false);
                }
                if(type<res.getResult().getPagination().getTotalPage()){
                    page++;
                }
            } else {
                QMUtil.showMsg(context, res.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Runs for every response, including other types and failed codes.
        onComplete();
    }

    /**
     * Adds a fixed bottom gap under every item, converted from dp to px once in the constructor;
     * the list uses 10 dp.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(Context context, int space) {
            this.space = ScreenUtil.dip2px(context, space);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.bottom = this.space;

        }
    }
}
