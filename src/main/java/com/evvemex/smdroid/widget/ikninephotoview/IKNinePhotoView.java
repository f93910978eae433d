/*
 * A nine-grid view filled from an adapter. setAdapter removes all current cells; then for each
 * index it creates a holder, lets the adapter bind that position, and adds the holder's view, so
 * cells follow adapter order.
 */
package com.evvemex.smdroid.widget.ikninephotoview;

import android.content.Context;
import android.util.AttributeSet;

import com.evvemex.smdroid.widget.niepic.NineGridImageView;

/**
 * 由适配器填充格子的九宫格图片控件。
 */
public class IKNinePhotoView extends NineGridImageView {

    public IKNinePhotoView(Context context) {
        super(context);
    }

    public IKNinePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <VH extends IKNinePhotoViewHolder> void setAdapter(IKNinePhotoViewAdapter<VH> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            VH holder = adapter.createView(this);
            adapter.displayView(holder, i);
            addView(holder.getItemView());
        }
    }
}
