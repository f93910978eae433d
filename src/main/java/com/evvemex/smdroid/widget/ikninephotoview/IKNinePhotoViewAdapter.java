/*
 * Cells are rebuilt on every setAdapter call: createView runs once per item, followed by
 * displayView with that item's index.
 */
package com.evvemex.smdroid.widget.ikninephotoview;

import android.view.ViewGroup;

/**
 * IKNinePhotoView 的适配器：创建格子并把第 position 项数据显示到格子上。
 */
public abstract class IKNinePhotoViewAdapter<VH extends IKNinePhotoViewHolder> {

    public abstract VH createView(ViewGroup parent);

    public abstract void displayView(VH holder, int position);

    public abstract int getItemCount();
}
