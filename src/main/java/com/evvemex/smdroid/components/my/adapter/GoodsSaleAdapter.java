/*
 * Shows each sale of the user's goods in MyRowAdapter's row by its id. The first button ships the
 * goods and the second is hidden. It sets no row tap, so only the ship button reacts.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.view.View;

import com.evvemex.smdroid.components.my.model.GoodsSale;

/**
 * Sales of the user's goods, each with a ship button.
 */
public class GoodsSaleAdapter extends MyRowAdapter<GoodsSale.ResultBean.ListBean> {
    private OnFaListener onFaListener;

    public GoodsSaleAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsSale.ResultBean.ListBean item = data.get(position);
        // Concatenating with "" makes a String, so the id is shown as text.
        holder.tvTitle.setText(item.getId() + "");
        holder.btn1.setText("发货");
        // The tapped view is passed along with the item and position, so the listener can use it.
        holder.btn1.setOnClickListener(v -> onFaListener.onfa(item, position, v));
        holder.btn2.setVisibility(View.GONE);
    }

    public void setOnFaListener(OnFaListener listener) {
        this.onFaListener = listener;
    }

    public interface OnFaListener {
        void onfa(GoodsSale.ResultBean.ListBean item, int position, View v);
    }
}
