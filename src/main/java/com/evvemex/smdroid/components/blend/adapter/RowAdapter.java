/*
 * Base for the simple list adapters. Subclasses supply row texts through title, detail and action,
 * and onBindViewHolder writes them into the item_blend_row views that ViewHolder binds. Whether an
 * action label exists decides if the action view is shown, and a tap on it calls onAction with the
 * bound item and position. The data list and the item-click callback are inherited from
 * SimpleRecAdapter.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;

/**
 * Rows of the legacy lists: a title, a detail line and an optional action; a tap goes to the
 * item callback with tag 0.
 */
public abstract class RowAdapter<T> extends SimpleRecAdapter<T, RowAdapter.ViewHolder> {

    public RowAdapter(Context context) {
        super(context);
    }

    protected abstract String title(T item);

    /**
     * Returns null by default, which leaves the detail line empty; subclasses override it to fill
     * the line.
     */
    protected String detail(T item) {
        return null;
    }

    /**
     * The label of the row's action, or null for none.
     */
    protected String action(T item) {
        return null;
    }

    /**
     * Does nothing by default; it is reached only when action returns a label, because otherwise
     * the action view is gone.
     */
    protected void onAction(T item, int position) {
    }

    /**
     * Like types 2 (following) and 4 (mutual) count as followed.
     */
    protected static boolean followed(int likeType) {
        return likeType == 2 || likeType == 4;
    }

    /**
     * Gives the followed label for types 2 and 4 and the follow prompt for any other value, for
     * example 0 or 3.
     */
    protected static String focusLabel(int likeType) {
        return followed(likeType) ? "已关注" : "+ 关注";
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_blend_row;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final T item = data.get(position);
        holder.tvTitle.setText(title(item));
        holder.tvDetail.setText(detail(item));
        String action = action(item);
        // Visibility is set on every bind, not just when showing, because a recycled holder keeps
        // the visibility of the row it showed before.
        holder.tvAction.setVisibility(action == null ? View.GONE : View.VISIBLE);
        holder.tvAction.setText(action);
        // Listeners are replaced on each bind, so a recycled holder calls back with its current
        // item and position.
        holder.tvAction.setOnClickListener(v -> onAction(item, position));
        holder.itemView.setOnClickListener(v -> {
            // The callback may not be set; until it is, row taps do nothing.
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_action)
        TextView tvAction;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
