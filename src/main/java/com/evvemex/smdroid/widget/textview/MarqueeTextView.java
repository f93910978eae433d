/*
 * A MarqueeTipView with one extra entry point that hands a list of strings to the inherited
 * setTipList.
 */
package com.evvemex.smdroid.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import com.evvemex.smdroid.widget.MarqueeTipView;

import java.util.List;

/**
 * 逐条上下滚动显示一组消息的文字条。
 */
public class MarqueeTextView extends MarqueeTipView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startSimpleRoll(List<String> messages) {
        setTipList(messages);
    }
}
