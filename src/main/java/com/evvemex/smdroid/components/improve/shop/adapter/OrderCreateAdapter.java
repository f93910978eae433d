/*
 * Shows cart groups read-only on the order creation screen. Each row has the store name, a nested
 * list of its items drawn by OrderCreateChildAdapter, and a line with the item count and subtotal.
 * Unlike CarAdapter it has no checkboxes and no listeners; the only action is opening the store.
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
import com.evvemex.smdroid.components.improve.shop.model.CarGroup;

public class OrderCreateAdapter extends SimpleRecAdapter<CarGroup, OrderCreateAdapter.ViewHolder> {

    public OrderCreateAdapter(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_order_create;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CarGroup bean = data.get(position);
        holder.tvName.setText(bean.getStore().getName());

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        holder.recyclerView.setLayoutManager(manager);

        // A new child adapter is built on every bind, so a recycled row shows this group's own
        // cartItemList.
        OrderCreateChildAdapter childAdapter = new OrderCreateChildAdapter(context);
        childAdapter.setData(bean.getCartItemList());
        holder.recyclerView.setAdapter(childAdapter);
        holder.recyclerView.setVerticalScrollBarEnabled(false);

        // The cast requires context to be an Activity.
        holder.llStore.setOnClickListener(v -> {
            StoreActivity.launch((Activity) context,bean.getStore());
        });
        // For example, subQuantity 3 and subTotal 45.0 give 共3件，小计：¥45.0.
        holder.tvXj.setText("共"+bean.getSubQuantity()+"件，小计：¥"+bean.getSubTotal());
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_shop_name_group) TextView tvName;
        @BindView(R.id.recycler_shoppingcar_child)RecyclerView recyclerView;
        @BindView(R.id.ll_store)LinearLayout llStore;
        @BindView(R.id.tv_xj)TextView tvXj;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
