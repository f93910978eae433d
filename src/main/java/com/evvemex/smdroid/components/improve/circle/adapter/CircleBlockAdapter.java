/*
 * Lists Block items in item_circle_edit_row rows, reusing CircleTagAdapter's view holder for the
 * name, edit and delete views. Each bind sets the name and routes edit and delete taps to the two
 * listeners, along with the block and its position. The adapter changes no data itself.
 */
package com.evvemex.smdroid.components.improve.circle.adapter;

import android.content.Context;
import android.view.View;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.model.Block;

/**
 * A circle's custom blocks, each with edit and delete buttons.
 */
public class CircleBlockAdapter extends SimpleRecAdapter<Block, CircleTagAdapter.ViewHolder> {

    /**
     * Both listeners must be set before rows are tapped, because the taps call them directly.
     */
    private OnBlockListener onDeleteListener;
    private OnBlockListener onEditListener;

    public CircleBlockAdapter(Context context) {
        super(context);
    }

    @Override
    public CircleTagAdapter.ViewHolder newViewHolder(View view) {
        return new CircleTagAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CircleTagAdapter.ViewHolder holder, int position) {
        Block item = data.get(position);
        holder.tvName.setText(item.getBlockName());
        // The listeners are replaced on every bind, so a recycled holder reports the block it now
        // shows.
        holder.tvEdit.setOnClickListener(v -> onEditListener.onBlock(item, position));
        holder.tvDelete.setOnClickListener(v -> onDeleteListener.onBlock(item, position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_circle_edit_row;
    }

    public void setOnDeleteListener(OnBlockListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setOnEditListener(OnBlockListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    public interface OnBlockListener {
        void onBlock(Block block, int position);
    }
}
