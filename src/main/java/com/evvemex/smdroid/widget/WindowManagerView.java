/*
 * Layout that offers every key event to a View.OnKeyListener before normal dispatch.
 */
package com.evvemex.smdroid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

/**
 * 通过 WindowManager 添加的浮层根布局，按键事件先交给 setKeyEvent 设置的监听处理。
 */
public class WindowManagerView extends LinearLayout {

    private OnKeyListener keyListener;

    public WindowManagerView(Context context) {
        super(context);
    }

    public WindowManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyEvent(OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A true result from the listener consumes the event. Otherwise, or with no listener set,
        // LinearLayout dispatches it as usual.
        if (keyListener != null && keyListener.onKey(this, event.getKeyCode(), event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
