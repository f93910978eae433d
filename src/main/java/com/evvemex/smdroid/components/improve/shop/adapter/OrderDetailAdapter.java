/*
 * Lists orders grouped by store, one row per order, using the item_order_create layout. Each row
 * shows the store name and nests a vertical list of the order's items, shown through
 * OrderDetailChildAdapter. Tapping the store area opens StoreActivity, and the row also shows a
 * quantity and price subtotal. ViewHolder fills its view fields through KnifeKit when it is
 * created.
 */
package com.evvemex.smdroid.components.improve.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.shop.activity.StoreActivity;
import com.evvemex.smdroid.components.improve.shop.model.Order;

/**
 * 订单列表
 */
public class OrderDetailAdapter extends SimpleRecAdapter<Order, OrderDetailAdapter.ViewHolder> {

    public OrderDetailAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_create;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Order order = data.get(position);
        holder.tvName.setText(order.getStore().getName());
        // A new layout manager and child adapter are made on every bind, so a reused row shows
        // only the current order's items.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recyclerView.setLayoutManager(manager);
        OrderDetailChildAdapter adapter = new OrderDetailChildAdapter(context);
        adapter.setOrder(order);
        adapter.setData(order.getOrderItemList());
        holder.recyclerView.setAdapter(adapter);
        holder.recyclerView.setVerticalScrollBarEnabled(false);
        // The cast needs the adapter to be built with an Activity as its context; any other
        // Context throws ClassCastException when the store area is tapped.
        holder.llStore.setOnClickListener(v -> StoreActivity.launch((Activity) context,order.getStore()));
        // For example, quantity 3 and price 25.5 give "共3件，小计：¥25.5".
        holder.tvXj.setText("共" + order.getQuantity() + "件，小计：¥" + order.getPrice());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_shop_name_group)
        TextView tvName;
        @BindView(R.id.recycler_shoppingcar_child)
        RecyclerView recyclerView;
        @BindView(R.id.ll_store)
        LinearLayout llStore;
        @BindView(R.id.tv_xj)
        TextView tvXj;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }


}
