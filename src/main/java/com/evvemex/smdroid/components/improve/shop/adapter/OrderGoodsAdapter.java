/*
 * Lists the user's orders, and each row holds the store name, a status label, a nested list of the
 * order's items, and the item count with the total. bindOps picks the per-row actions by status
 * and dispatches each to the listener set for that action. A tap elsewhere on the row opens the
 * order detail through openDetail. OrderGoodsManageAdapter reuses this binding and overrides only
 * these two hooks.
 */
package com.evvemex.smdroid.components.improve.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.shop.activity.OrderDetailActivity;
import com.evvemex.smdroid.components.improve.shop.model.Order;

/**
 * My orders: store, status, items and total; an unpaid order can be cancelled or paid, a shipped one received.
 */
public class OrderGoodsAdapter extends SimpleRecAdapter<Order, OrderGoodsAdapter.ViewHolder> {
    /**
     * Indexed by order status, so statuses run from 0 to 6; a status outside that range throws
     * when the row binds.
     */
    static final String[] STATUS = {"待付款", "待发货", "已发货", "已收货", "已完成", "已关闭", "商家取消并退款"};
    private OnOrderListener onCancelListener;
    private OnOrderListener onPayListener;
    private OnOrderListener onReciveProductListener;

    public interface OnOrderListener {
        void onOrder(int position, Order order);
    }

    public OrderGoodsAdapter(Context context) {
        super(context);
    }

    public void setOnCancelListener(OnOrderListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void setOnPayListener(OnOrderListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    public void setOnReciveProductListener(OnOrderListener onReciveProductListener) {
        this.onReciveProductListener = onReciveProductListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shop_order;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Order order = data.get(position);
        holder.tvTitle.setText(order.getStore().getName());
        holder.tvStatus.setText(STATUS[order.getOrderStatus()]);
        holder.tvDesc.setText("共" + order.getQuantity() + "件，合计：¥" + order.getPrice());
        // Each bind gives the nested list a new layout manager and a new child adapter holding
        // this order's items, so a recycled row does not show the previous order's items.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        OrderDetailChildAdapter childAdapter = new OrderDetailChildAdapter(context);
        childAdapter.setOrder(order);
        childAdapter.setData(order.getOrderItemList());
        holder.recyclerView.setAdapter(childAdapter);
        // Both buttons are hidden first because holders are reused, and bindOps shows only the
        // ones this status needs.
        holder.tvOp1.setVisibility(View.GONE);
        holder.tvOp2.setVisibility(View.GONE);
        bindOps(holder, position, order);
        holder.itemView.setOnClickListener(v -> openDetail(order));
    }

    /**
     * Status 0 gets cancel and pay, and status 2 gets confirm receipt on the second button. Every
     * other status shows no button.
     */
    protected void bindOps(ViewHolder holder, int position, Order order) {
        if (order.getOrderStatus() == 0) {
            showOp(holder.tvOp1, "取消订单", onCancelListener, position, order);
            showOp(holder.tvOp2, "去付款", onPayListener, position, order);
        } else if (order.getOrderStatus() == 2) {
            showOp(holder.tvOp2, "确认收货", onReciveProductListener, position, order);
        }
    }

    protected void openDetail(Order order) {
        OrderDetailActivity.launch((Activity) context, order.getSn());
    }

    /**
     * The listener is read when the row binds, not when it is tapped. The setters therefore have
     * to be called before data is bound, or the rows rebound afterwards.
     */
    static void showOp(TextView op, String text, OnOrderListener listener, int position, Order order) {
        op.setVisibility(View.VISIBLE);
        op.setText(text);
        op.setOnClickListener(v -> listener.onOrder(position, order));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_status) TextView tvStatus;
        @BindView(R.id.recycler_child) RecyclerView recyclerView;
        @BindView(R.id.tv_desc) TextView tvDesc;
        @BindView(R.id.tv_op1) TextView tvOp1;
        @BindView(R.id.tv_op2) TextView tvOp2;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
