/*
 * Base for lists of the user's own items. Subclasses give the title, description and picture. This
 * class fills the extra part of each row by showing the operation bar and wiring edit and delete
 * taps to their listeners.
 */
package com.evvemex.smdroid.components.improve.business.adapter;

import android.content.Context;
import android.view.View;

/**
 * The user's own business rows, with edit and delete.
 */
public abstract class BusinessMyAdapter<T> extends BusinessRowAdapter<T> {
    private OnItemClickListener<T> onEdtClickListener;
    private OnItemClickListener<T> onDeleteClickListener;

    public interface OnItemClickListener<T> {
        void onClick(T model, int position);
    }

    public BusinessMyAdapter(Context context) {
        super(context);
    }

    public void setOnEdtClickListener(OnItemClickListener<T> onEdtClickListener) {
        this.onEdtClickListener = onEdtClickListener;
    }

    public void setOnDeleteClickListener(OnItemClickListener<T> onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    @Override
    protected void bindExtra(ViewHolder holder, T item, int position) {
        holder.llOp.setVisibility(View.VISIBLE);
        // Both listeners are expected to be set before rows bind; each tap passes the item and its
        // bind-time position.
        holder.tvEdt.setOnClickListener(v -> onEdtClickListener.onClick(item, position));
        holder.tvDelete.setOnClickListener(v -> onDeleteClickListener.onClick(item, position));
    }
}
