/*
 * Paged list that acts as the bottom view of a QMUI continuous nested scroll layout. The layout
 * drives it through consumeScroll and smoothScrollYBy. It reads the content height and scroll
 * range to decide how to split scrolling, and injects a notifier that this list calls on each
 * scroll and state change. The class has only a Context constructor, so it is built in code rather
 * than inflated from XML.
 */
package com.evvemex.smdroid.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.nestedScroll.IQMUIContinuousNestedBottomView;

import cn.droidlover.xrecyclerview.XRecyclerView;

/**
 * 放在 QMUIContinuousNestedScrollLayout 底部区域的分页列表（如详情页下方的评论）。
 */
public class NestedBottomRecyclerView extends XRecyclerView implements IQMUIContinuousNestedBottomView {

    private static final String KEY_POSITION = "nested_bottom_position";
    private static final String KEY_OFFSET = "nested_bottom_offset";

    /**
     * Null until injectScrollNotifier is called; the scroll listener checks it on every callback.
     */
    private OnScrollNotifier onScrollNotifier;

    public NestedBottomRecyclerView(Context context) {
        super(context, null);
        setVerticalScrollBarEnabled(false);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (onScrollNotifier != null) {
                    onScrollNotifier.onScrollStateChange(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (onScrollNotifier != null) {
                    onScrollNotifier.notify(getCurrentScroll(), getScrollOffsetRange());
                }
            }
        });
    }

    @Override
    public void consumeScroll(int yUnconsumed) {
        // These two extreme values mean jump to the first or last item rather than scroll by a
        // distance. With no adapter, the jump to the end is skipped.
        if (yUnconsumed == Integer.MIN_VALUE) {
            scrollToPosition(0);
        } else if (yUnconsumed == Integer.MAX_VALUE) {
            if (getAdapter() != null) {
                scrollToPosition(getAdapter().getItemCount() - 1);
            }
        } else {
            scrollBy(0, yUnconsumed);
        }
    }

    @Override
    public void smoothScrollYBy(int dy, int duration) {
        // Starting a non-touch nested scroll first lets the animated scroll pass its deltas to the
        // nested-scroll parent.
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);
        smoothScrollBy(0, dy, null, duration);
    }

    @Override
    public int getContentHeight() {
        if (getAdapter() == null || getLayoutManager() == null) {
            return 0;
        }
        int range = computeVerticalScrollRange();
        // A list taller than the view reports the interface's HEIGHT_IS_ENOUGH_TO_SCROLL marker
        // instead of its real height.
        return range > getHeight() ? HEIGHT_IS_ENOUGH_TO_SCROLL : range;
    }

    @Override
    public int getCurrentScroll() {
        return computeVerticalScrollOffset();
    }

    @Override
    public int getScrollOffsetRange() {
        // Clamped at 0, so content shorter than the view has no scroll range.
        return Math.max(0, computeVerticalScrollRange() - getHeight());
    }

    @Override
    public void injectScrollNotifier(OnScrollNotifier notifier) {
        this.onScrollNotifier = notifier;
    }

    @Override
    public void saveScrollInfo(Bundle bundle) {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
            int position = manager.findFirstVisibleItemPosition();
            View first = manager.findViewByPosition(position);
            bundle.putInt(KEY_POSITION, position);
            // The first visible item's top offset is saved with its position, so a partly scrolled
            // item is restored to the same pixel. When that item has no view, offset 0 is saved.
            bundle.putInt(KEY_OFFSET, first == null ? 0 : first.getTop());
        }
    }

    @Override
    public void restoreScrollInfo(Bundle bundle) {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(
                    bundle.getInt(KEY_POSITION, 0), bundle.getInt(KEY_OFFSET, 0));
        }
    }
}
