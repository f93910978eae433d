/*
 * Adds nothing to EmptyLayout; it is a separate type with the same image and message behaviour.
 */
package com.evvemex.smdroid.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 写在布局里的空数据视图（列表为空时由页面切换显示）。
 */
public class EmptyLayout1 extends EmptyLayout {

    public EmptyLayout1(Context context) {
        super(context);
    }

    public EmptyLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
