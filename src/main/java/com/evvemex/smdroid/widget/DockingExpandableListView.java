/*
 * Draws a docked copy of the current group's header over the list once its rows are painted. The
 * copy comes from the adapter, is measured to the content width and is drawn at the top padding.
 * When the next group's header comes into view, the copy shifts up by the overlap. It is never
 * added as a child, so it only paints and receives no touches.
 */
package com.evvemex.smdroid.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 滚动时把当前分组的组头停靠在顶部的 ExpandableListView，下一个组头到达时把它推上去。
 */
public class DockingExpandableListView extends ExpandableListView {

    private View dockingHeader;

    public DockingExpandableListView(Context context) {
        super(context);
    }

    public DockingExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ExpandableListAdapter adapter = getExpandableListAdapter();
        int first = getFirstVisiblePosition();
        long packed = getExpandableListPosition(first);
        int group = getPackedPositionGroup(packed);
        // Nothing is docked when there is no adapter or the group is collapsed. It is also skipped
        // while the first visible row is the group's own header and that header is still fully on
        // screen.
        if (adapter == null || group < 0 || !isGroupExpanded(group)
                || (getPackedPositionType(packed) == PACKED_POSITION_TYPE_GROUP && getChildAt(0).getTop() >= 0)) {
            return;
        }
        // The previous header view is passed back as the convert view, so the adapter can reuse it
        // on each draw.
        dockingHeader = adapter.getGroupView(group, true, dockingHeader, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        dockingHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = dockingHeader.getMeasuredHeight();
        dockingHeader.layout(0, 0, width, height);
        int offset = 0;
        if (group + 1 < adapter.getGroupCount()) {
            int next = getFlatListPosition(getPackedPositionForGroup(group + 1)) - first;
            if (next < getChildCount()) {
                // Example: with a header height of 100 and the next header's top at 60, the offset
                // is -40. With the next header's top at 150, the min keeps the offset at 0.
                offset = Math.min(0, getChildAt(next).getTop() - height);
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        dockingHeader.draw(canvas);
        canvas.restore();
    }
}
