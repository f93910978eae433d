/*
 * Reuses LiveVideoAdapter's card binding for the user's own broadcasts, then swaps the row tap for
 * the base item-click callback. It also wires a delete label to a host-set OnDeleteClickListener,
 * which gets the Live and its position.
 */
package com.evvemex.smdroid.components.improve.livevideo.adapter;

import android.content.Context;
import android.view.View;

import com.evvemex.smdroid.components.improve.livevideo.model.Live;

/**
 * The user's own live broadcasts, each with a delete button.
 */
public class LiveMyAdapter extends LiveVideoAdapter {

    private OnDeleteClickListener onDeleteClickListener;

    public LiveMyAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The parent bind runs first; the row tap it set, which opens the link, is then replaced,
        // since setOnClickListener keeps only the last listener.
        super.onBindViewHolder(holder, position);
        Live item = data.get(position);
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
        // The parent never touches tvDelete, so this subclass is what makes it visible.
        holder.tvDelete.setVisibility(View.VISIBLE);
        // Called without a null check, so setOnDeleteClickListener must be called before any
        // delete tap.
        holder.tvDelete.setOnClickListener(v -> onDeleteClickListener.onDelete(item, position));
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public interface OnDeleteClickListener {
        void onDelete(Live live, int position);
    }
}
