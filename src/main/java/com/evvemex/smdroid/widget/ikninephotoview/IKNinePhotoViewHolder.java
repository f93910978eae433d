/*
 * Wraps one grid cell's view; IKNinePhotoView adds the view returned by getItemView.
 */
package com.evvemex.smdroid.widget.ikninephotoview;

import android.view.View;

/**
 * 九宫格中一个格子的 View 持有者。
 */
public class IKNinePhotoViewHolder {

    private final View itemView;

    public IKNinePhotoViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }
}
