/*
 * The store's view of its orders. The row binding is inherited, but bindOps offers store actions
 * and openDetail opens the store's detail page with the store id.
 */
package com.evvemex.smdroid.components.improve.shop.adapter;

import android.app.Activity;
import android.content.Context;

import com.evvemex.smdroid.components.improve.shop.activity.OrderDetailManageActivity;
import com.evvemex.smdroid.components.improve.shop.model.Order;

/**
 * A store's orders: an unpaid order can be closed, a paid one cancelled (refunded) or shipped.
 */
public class OrderGoodsManageAdapter extends OrderGoodsAdapter {
    /**
     * This class keeps its own cancel listener. The overridden setter fills this field and not the
     * parent's, and bindOps here reads only this one.
     */
    private OnOrderListener onCancelListener;
    private OnOrderListener onCloseListener;
    private OnOrderListener onFahuoListener;

    public OrderGoodsManageAdapter(Context context) {
        super(context);
    }

    @Override
    public void setOnCancelListener(OnOrderListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void setOnCloseListener(OnOrderListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public void setOnFahuoListener(OnOrderListener onFahuoListener) {
        this.onFahuoListener = onFahuoListener;
    }

    @Override
    protected void bindOps(ViewHolder holder, int position, Order order) {
        // Status 0 gets close on the second button, and status 1 gets cancel on the first button
        // and ship on the second. Other statuses show no button.
        if (order.getOrderStatus() == 0) {
            showOp(holder.tvOp2, "关闭订单", onCloseListener, position, order);
        } else if (order.getOrderStatus() == 1) {
            showOp(holder.tvOp1, "取消订单", onCancelListener, position, order);
            showOp(holder.tvOp2, "发货", onFahuoListener, position, order);
        }
    }

    @Override
    protected void openDetail(Order order) {
        OrderDetailManageActivity.launch((Activity) context, order.getSn(), order.getStoreId());
    }
}
