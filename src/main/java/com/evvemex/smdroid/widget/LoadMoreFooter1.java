/*
 * Footer implementing the xrecyclerview LoadMoreUIHandler callbacks. It shows a progress indicator
 * and loading text while a page loads. When loading ends it shows either blank text or a no-more
 * message.
 */
package com.evvemex.smdroid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvemex.smdroid.R;

import cn.droidlover.xrecyclerview.LoadMoreUIHandler;

/**
 * 列表底部的加载更多视图：加载中显示进度，没有更多时显示提示。
 */
public class LoadMoreFooter1 extends LinearLayout implements LoadMoreUIHandler {

    private final View pbLoading;
    private final TextView tvFooter;

    public LoadMoreFooter1(Context context) {
        this(context, null);
    }

    public LoadMoreFooter1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The same dimension resource pads all four sides.
        int padding = getResources().getDimensionPixelSize(R.dimen.widget_footer_padding);
        setPadding(padding, padding, padding, padding);
        LayoutInflater.from(context).inflate(R.layout.widget_load_more_footer, this, true);
        pbLoading = findViewById(R.id.widget_pb_loading);
        tvFooter = findViewById(R.id.widget_tv_footer);
        // Starts in the finished, more-available state, so the footer is blank and the indicator
        // hidden until loading begins.
        onLoadFinish(true);
    }

    @Override
    public void onLoading() {
        pbLoading.setVisibility(VISIBLE);
        tvFooter.setText(R.string.widget_loading);
    }

    @Override
    public void onLoadFinish(boolean hasMore) {
        pbLoading.setVisibility(GONE);
        // Only the indicator is ever hidden; the footer itself stays visible, and its text decides
        // what the user sees.
        tvFooter.setText(hasMore ? "" : getContext().getString(R.string.widget_no_more));
    }
}
