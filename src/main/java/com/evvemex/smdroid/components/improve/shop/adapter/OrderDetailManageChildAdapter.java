/*
 * Adds a refund button to each order item row after the parent has bound it, showing the button
 * only for certain order statuses.
 */
package com.evvemex.smdroid.components.improve.shop.adapter;

import android.content.Context;
import android.view.View;

import com.evvemex.smdroid.components.improve.shop.model.OrderGoodsItem;

/**
 * The items of an order seen by its store: while the order is paid and not yet settled, each item can be refunded.
 */
public class OrderDetailManageChildAdapter extends OrderDetailChildAdapter {
    private OnRefoundMoneyClickListener onRefoundMoneyClickListener;

    public interface OnRefoundMoneyClickListener {
        void onRefound(int position, OrderGoodsItem item);
    }

    public OrderDetailManageChildAdapter(Context context) {
        super(context);
    }

    public void setOnRefoundMoneyClickListener(OnRefoundMoneyClickListener onRefoundMoneyClickListener) {
        this.onRefoundMoneyClickListener = onRefoundMoneyClickListener;
    }

    @Override
    public void onBindViewHolder(final OrderCreateChildAdapter.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final OrderGoodsItem item = data.get(position);
        // Statuses 1, 2 and 3 show the action area, and all others hide it. The order must be set
        // through setOrder before the first bind.
        boolean refundable = order.getOrderStatus() >= 1 && order.getOrderStatus() <= 3;
        holder.llOp.setVisibility(refundable ? View.VISIBLE : View.GONE);
        holder.tvDelete.setVisibility(View.GONE);
        holder.tvEdt.setText("退款");
        // The listener is attached even when the area is hidden. setOnRefoundMoneyClickListener
        // must be called before a visible button is tapped.
        holder.tvEdt.setOnClickListener(v -> onRefoundMoneyClickListener.onRefound(position, item));
    }
}
