/*
 * Lists DynamicMultiple items as one-line rows in item_dynamic_top, showing only the content text.
 * A tap on a row goes to the base adapter's item-click listener along with its position and item.
 */
package com.evvemex.smdroid.components.improve.circle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;

/**
 * A circle's pinned dynamics, one line each.
 */
public class DynamicCircleTopAdapter extends SimpleRecAdapter<DynamicMultiple, DynamicCircleTopAdapter.ViewHolder> {

    public DynamicCircleTopAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DynamicMultiple item = data.get(position);
        holder.tvContent.setText(item.getContent());
        // The position is captured at bind time, and an item-click listener must be registered on
        // the base adapter before any row is tapped.
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dynamic_top;
    }

    /**
     * Holds only the content TextView, which KnifeKit.bind finds by tv_content in
     * item_dynamic_top.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
