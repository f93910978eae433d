/*
 * Adds load-more to SwipeRefreshLayout. The layout acts as its own refresh listener and, on first
 * layout, attaches a scroll listener to its RecyclerView child. Pull-to-refresh and reaching the
 * bottom both report to one SuperRefreshLayoutListener. isOnLoading, checked together with
 * isRefreshing, keeps a refresh and a load-more from running at the same time. The host must call
 * onComplete when either finishes; otherwise no further load-more starts.
 */
package com.evvemex.smdroid.widget.oschina;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新并在滑到底部时加载更多的布局，内容为一个 RecyclerView。
 * 每次刷新或加载结束后调用 onComplete。
 */
public class RecyclerRefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    private SuperRefreshLayoutListener listener;
    private RecyclerView recyclerView;
    private boolean mCanLoadMore = true;
    private boolean isOnLoading;

    public RecyclerRefreshLayout(Context context) {
        this(context, null);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The search runs on first layout, when the inflated children exist. Every RecyclerView
        // child gets a listener, and the last one found is kept.
        if (recyclerView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof RecyclerView) {
                    recyclerView = (RecyclerView) child;
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                            // Fires only while scrolling down with no room left below, so each
                            // further downward scroll at the bottom fires again.
                            if (dy > 0 && !rv.canScrollVertically(1)) {
                                onScrollToBottom();
                            }
                        }
                    });
                }
            }
        }
    }

    private void onScrollToBottom() {
        if (listener == null) {
            return;
        }
        listener.onScrollToBottom();
        // onScrollToBottom is reported every time, but load-more starts only when it is allowed,
        // nothing is loading and no refresh is running.
        if (mCanLoadMore && !isOnLoading && !isRefreshing()) {
            isOnLoading = true;
            listener.onLoadMore();
        }
    }

    @Override
    public void onRefresh() {
        // A pull during a load-more, or with no listener set, is cancelled at once by hiding the
        // spinner.
        if (listener != null && !isOnLoading) {
            listener.onRefreshing();
        } else {
            setRefreshing(false);
        }
    }

    public void onComplete() {
        isOnLoading = false;
        setRefreshing(false);
    }

    public void setSuperRefreshLayoutListener(SuperRefreshLayoutListener listener) {
        this.listener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.mCanLoadMore = canLoadMore;
    }

    public boolean ismCanLoadMore() {
        return mCanLoadMore;
    }

    public interface SuperRefreshLayoutListener {
        void onRefreshing();

        void onLoadMore();

        void onScrollToBottom();
    }
}
