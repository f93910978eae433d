/*
 * Flipper that turns a list of strings into single-line, end-ellipsized TextViews. It cycles
 * through them every 3 seconds using slide animations from TipView.slide.
 */
package com.evvemex.smdroid.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.widget.toprefresh.TipView;

import java.util.List;

/**
 * 上下滚动轮播的提示条，每条提示一行，定时切换到下一条。
 */
public class MarqueeTipView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;

    /**
     * Read only when tip views are created, so setDefaultTextColor affects the next setTipList
     * call, not tips already shown.
     */
    private int textColor;

    public MarqueeTipView(Context context) {
        this(context, null);
    }

    public MarqueeTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColor = ContextCompat.getColor(context, R.color.widget_text);
        setFlipInterval(INTERVAL);
        setInAnimation(TipView.slide(1f, 0f, DURATION));
        setOutAnimation(TipView.slide(0f, -1f, DURATION));
    }

    public void setDefaultTextColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        textColor = Color.parseColor(color);
    }

    public void setTipList(List<String> tips) {
        // Stopping and clearing first lets the list be replaced at any time without old tips
        // staying in the rotation.
        stopFlipping();
        removeAllViews();
        for (String tip : tips) {
            TextView textView = new TextView(getContext());
            textView.setText(tip);
            textView.setTextColor(textColor);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single tip, or an empty list, stays still because there is nothing to flip to.
        if (tips.size() > 1) {
            startFlipping();
        }
    }
}
