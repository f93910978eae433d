// Stand-in for StickyNavLayout (not served by any registry): children header, nav bar, content; scrolling up slides the header away until the nav bar sticks.
package com.gxz.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class StickyNavLayout extends LinearLayout {
    private final int touchSlop;
    private onStickStateChangeListener stickStateChangeListener;
    private int topHeight;
    private boolean inControl = true;
    private boolean dragging;
    private boolean stuck;
    private float lastY;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnStickStateChangeListener(onStickStateChangeListener listener) {
        stickStateChangeListener = listener;
    }

    public void updateTopViews() {
        requestLayout();
    }

    public void setInControl(boolean inControl) {
        this.inControl = inControl;
    }

    public boolean isInControl() {
        return inControl;
    }

    public boolean isStickNav() {
        return stuck;
    }

    public boolean isSticky() {
        return getScrollY() > 0;
    }

    public boolean ismDragging() {
        return dragging;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() < 3) {
            return;
        }
        View content = getChildAt(2);
        int contentHeight = getMeasuredHeight() - getChildAt(1).getMeasuredHeight();
        content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        topHeight = getChildAt(0).getMeasuredHeight();
        setMeasuredDimension(getMeasuredWidth(), topHeight + getChildAt(1).getMeasuredHeight() + contentHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrollTo(0, getScrollY());
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(topHeight, y)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (stickStateChangeListener == null || topHeight == 0) {
            return;
        }
        stickStateChangeListener.scrollPercent((float) t / topHeight);
        if (stuck != (t == topHeight)) {
            stuck = t == topHeight;
            stickStateChangeListener.isStick(stuck);
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return inControl && (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        boolean hideTop = dy > 0 && getScrollY() < topHeight;
        boolean showTop = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hideTop || showTop) {
            int before = getScrollY();
            scrollBy(0, dy);
            consumed[1] = getScrollY() - before;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && inControl
                && lastY + getScrollY() < topHeight + getChildAt(1).getHeight()
                && Math.abs(ev.getY() - lastY) > touchSlop) {
            dragging = true;
            lastY = ev.getY();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, (int) (lastY - event.getY()));
                lastY = event.getY();
                return true;
            default:
                dragging = false;
                return true;
        }
    }

    public interface onStickStateChangeListener {
        void isStick(boolean isStick);

        void scrollPercent(float percent);
    }
}
