// Stand-in for QMUI 1.x QMUITabSegment (not served by any registry): its 1.x API over QMUI 2.x tab.QMUITabSegment.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;

public class QMUITabSegment extends com.qmuiteam.qmui.widget.tab.QMUITabSegment {
    private int normalColor;
    private int selectedColor;
    private boolean hasIndicator;
    private boolean indicatorWidthAdjustContent = true;

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultNormalColor(int color) {
        normalColor = color;
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
    }

    public void addTab(Tab tab) {
        QMUITabBuilder builder = tabBuilder().setText(tab.text).setColor(normalColor, selectedColor);
        if (tab.textSize > 0) {
            builder.setTextSize(tab.textSize, tab.textSize);
        }
        addTab(builder.build(getContext()));
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        updateIndicator();
    }

    public void setIndicatorWidthAdjustContent(boolean adjustContent) {
        indicatorWidthAdjustContent = adjustContent;
        updateIndicator();
    }

    private void updateIndicator() {
        setIndicator(hasIndicator ? new QMUITabIndicator(QMUIDisplayHelper.dp2px(getContext(), 2), false,
                indicatorWidthAdjustContent) : null);
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        super.setupWithViewPager(viewPager, useAdapterTitle);
        notifyDataChanged();
    }

    public static class Tab {
        private final CharSequence text;
        private int textSize;

        public Tab(CharSequence text) {
            this.text = text;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }

        /**
         * The width is ignored in this stub, unlike QMUI 1.x, where the tab keeps it as its
         * content width.
         */
        public void setContentWidth(int contentWidth) {
        }
    }
}
