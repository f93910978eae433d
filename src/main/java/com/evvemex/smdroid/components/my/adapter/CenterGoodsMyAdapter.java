/*
 * Binds the user's goods for sale into MyRowAdapter's row, with the name as the title and the
 * selling price as the description. The first button edits and the second deletes, each passing
 * the item and its position to its listener. A tap on the row goes to the base item click.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.my.model.GoodsMy;

/**
 * The user's goods for sale, each with edit and delete.
 */
public class CenterGoodsMyAdapter extends MyRowAdapter<GoodsMy.ResultBean.ListBean> {
    private OnEdtListener onEdtListener;
    private OnDeleteListener onDeleteListener;

    public CenterGoodsMyAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsMy.ResultBean.ListBean item = data.get(position);
        holder.tvTitle.setText(item.getGoodsName());
        holder.tvDesc.setText(item.getSellingPrice());
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
        holder.btn1.setText("编辑");
        holder.btn1.setOnClickListener(v -> onEdtListener.onEdt(item, position));
        holder.btn2.setText("删除");
        // Delete only reports the tap; removing the row is left to the listener.
        holder.btn2.setOnClickListener(v -> onDeleteListener.onDelete(item, position));
    }

    public void setOnEdtListener(OnEdtListener listener) {
        this.onEdtListener = listener;
    }

    public interface OnEdtListener {
        void onEdt(GoodsMy.ResultBean.ListBean item, int position);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.onDeleteListener = listener;
    }

    public interface OnDeleteListener {
        void onDelete(GoodsMy.ResultBean.ListBean item, int position);
    }
}
