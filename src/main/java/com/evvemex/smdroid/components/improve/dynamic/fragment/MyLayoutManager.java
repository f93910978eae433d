/*
 * Vertical pager built on LinearLayoutManager: a PagerSnapHelper makes every fling stop on one
 * whole item, and the manager listens to its own children attaching and detaching. The last
 * vertical scroll delta is remembered so a page leaving the screen can be reported with its
 * direction. The listener should be set before the RecyclerView attaches, since each callback is
 * skipped while it is null.
 */
package com.evvemex.smdroid.components.improve.dynamic.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 整页翻动的 LinearLayoutManager（类似 ViewPager），通过 OnViewPagerListener 通知
 * 首页就绪、页面离开屏幕和停在某一页。
 */
public class MyLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    /**
     * One snap helper per manager; it is attached to the RecyclerView once that view attaches to
     * the window.
     */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener onViewPagerListener;
    /**
     * Last dy passed to scrollVerticallyBy; starts at 0 and is never changed by horizontal
     * scrolling.
     */
    private int drift;

    public MyLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        this.onViewPagerListener = onViewPagerListener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Attaching here rather than in the constructor is needed because the RecyclerView is
        // first available at this point.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // Fires whenever a child attaches while getChildCount() is 1, as when the first page is
        // laid out.
        if (onViewPagerListener != null && getChildCount() == 1) {
            onViewPagerListener.onInitComplete();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        if (onViewPagerListener != null) {
            // The flag is true when the last vertical delta was zero or positive, toward later
            // positions; e.g. dy -30 gives false.
            onViewPagerListener.onPageRelease(drift >= 0, getPosition(view));
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Only a scroll that has fully settled picks a page, so drags and flings in progress
        // report nothing.
        if (state != RecyclerView.SCROLL_STATE_IDLE || onViewPagerListener == null) {
            return;
        }
        // findSnapView returns the view the snap helper treats as the current page, or null when
        // there are no children.
        View view = snapHelper.findSnapView(this);
        if (view != null) {
            int position = getPosition(view);
            // Example: 5 items snapped at position 4 gives onPageSelected(4, true); position 2
            // gives onPageSelected(2, false).
            onViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before delegating so onPageRelease, called as views detach during this scroll,
        // sees the new direction.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
