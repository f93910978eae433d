/*
 * Error version of EmptyLayout: after the parent inflates its image and message, it replaces both
 * with the error picture and text.
 */
package com.evvemex.smdroid.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evvemex.smdroid.R;

/**
 * 加载出错时显示的视图。
 */
public class StateView extends EmptyLayout {

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ivEmpty.setImageResource(R.drawable.widget_ic_error);
        setMsg(context.getString(R.string.widget_error));
    }
}
