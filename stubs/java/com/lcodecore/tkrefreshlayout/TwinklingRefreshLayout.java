// Stand-in for TwinklingRefreshLayout (not served by any registry): a container whose content bounces at its ends; refresh and load-more are not offered.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPureScrollModeOn() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOverScrollMode(OVER_SCROLL_ALWAYS);
        }
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
    }
}
