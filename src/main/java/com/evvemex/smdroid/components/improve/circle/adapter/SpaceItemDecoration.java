/*
 * Converts the dp gap to pixels once in the constructor, then sets it as the right offset of every
 * item, the last one included.
 */
package com.evvemex.smdroid.components.improve.circle.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvemex.smdroid.utils.ScreenUtil;

/**
 * A gap of space dp after each item of a horizontal list.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Stored in pixels, already converted from dp.
     */
    private int space;

    public SpaceItemDecoration(Context context, int space) {
        this.space = ScreenUtil.dip2px(context, space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
    }
}
