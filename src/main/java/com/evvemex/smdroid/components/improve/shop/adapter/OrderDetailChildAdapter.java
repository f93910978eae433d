/*
 * Shows the items of one order as goods rows with their quantity, built the same way as the cart
 * rows of OrderCreateChildAdapter.
 */
package com.evvemex.smdroid.components.improve.shop.adapter;

import android.content.Context;
import android.view.View;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.shop.model.Order;
import com.evvemex.smdroid.components.improve.shop.model.OrderGoodsItem;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

/**
 * The items of one order (read-only).
 */
public class OrderDetailChildAdapter extends SimpleRecAdapter<OrderGoodsItem, OrderCreateChildAdapter.ViewHolder> {
    /**
     * Not read in this class; the manage subclass reads it while binding, and OrderGoodsAdapter
     * sets it before handing over the items.
     */
    protected Order order;

    public OrderDetailChildAdapter(Context context) {
        super(context);
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shop_row;
    }

    @Override
    public OrderCreateChildAdapter.ViewHolder newViewHolder(View view) {
        return new OrderCreateChildAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrderCreateChildAdapter.ViewHolder holder, final int position) {
        OrderGoodsItem item = data.get(position);
        OrderCreateChildAdapter.bindGoods(context, holder, item.getProduct());
        // For example, quantity 3 turns "¥9.90" into "¥9.90 ×3".
        holder.tvDesc.append(" ×" + item.getQuantity());
    }
}
