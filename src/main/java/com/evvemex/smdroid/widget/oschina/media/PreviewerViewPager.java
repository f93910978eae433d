/*
 * A ViewPager whose interception of touch events can be switched off from outside, so that a child
 * can keep the swipes.
 */
package com.evvemex.smdroid.widget.oschina.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 图片预览用的 ViewPager：当前图片放大且未拖到边缘时不拦截滑动，交给图片处理。
 */
public class PreviewerViewPager extends ViewPager {

    private boolean interceptable = true;

    public PreviewerViewPager(Context context) {
        super(context);
    }

    public PreviewerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void isInterceptable(boolean interceptable) {
        this.interceptable = interceptable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When interceptable is false the && short-circuits: the pager's own interception logic
        // never runs and every move reaches the child.
        return interceptable && super.onInterceptTouchEvent(ev);
    }
}
