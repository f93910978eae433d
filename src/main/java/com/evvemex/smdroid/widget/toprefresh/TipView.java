/*
 * A tip bar that slides down with a message and slides back up after two seconds. It starts
 * hidden, and each show() restarts the hide timer.
 */
package com.evvemex.smdroid.widget.toprefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.evvemex.smdroid.R;

/**
 * 列表顶部短暂出现的提示条（如“发现有 N 条更新”、网络不可用），显示片刻后自动收起。
 */
public class TipView extends AppCompatTextView {

    private static final long SHOW_TIME = 2000;
    private static final long ANIM_TIME = 300;

    /**
     * Queued by show() and cancelled again on the next show(), so only the latest message's timer
     * hides the bar.
     */
    private final Runnable hideTask = () -> {
        startAnimation(slide(0f, -1f, ANIM_TIME));
        setVisibility(GONE);
    };

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(ContextCompat.getColor(context, R.color.widget_tip_bg));
        setTextColor(ContextCompat.getColor(context, R.color.widget_tip_text));
        setVisibility(GONE);
    }

    /**
     * The Y values are fractions of the view's own height, so -1 is fully above its resting place
     * and 0 is the resting place.
     */
    public static Animation slide(float fromY, float toY, long duration) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }

    public void show() {
        // With no argument, the bar shows the no-network string resource.
        show(getContext().getString(R.string.widget_no_network));
    }

    public void show(String tip) {
        // Cancels a pending hide first. Otherwise a tip shown 1.5 s after another would be hidden
        // 0.5 s later by the earlier timer.
        removeCallbacks(hideTask);
        setText(tip);
        setVisibility(VISIBLE);
        startAnimation(slide(-1f, 0f, ANIM_TIME));
        postDelayed(hideTask, SHOW_TIME);
    }
}
