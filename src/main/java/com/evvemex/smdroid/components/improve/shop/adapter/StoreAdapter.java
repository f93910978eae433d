/*
 * Shows Store rows in the shared goods row layout, with the name as the title, the introduction as
 * the description and the avatar thumbnail as the picture. A tap opens StoreActivity with the
 * whole Store object.
 */
package com.evvemex.smdroid.components.improve.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.shop.activity.StoreActivity;
import com.evvemex.smdroid.components.improve.shop.model.Store;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

/**
 * Store rows (avatar, name, introduction); a tap opens the store.
 */
public class StoreAdapter extends SimpleRecAdapter<Store, OrderCreateChildAdapter.ViewHolder> {

    public StoreAdapter(Context context) {
        super(context);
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
        final Store store = data.get(position);
        holder.tvTitle.setText(store.getName());
        holder.tvDesc.setText(store.getStoreIntroduction());
        // A missing avatar loads null, which leaves the placeholder colour shown.
        Glide.with(context).load(store.getAvatarInfo() == null ? null : store.getAvatarInfo().getThumb())
                .placeholder(R.color.c10).into(holder.ivPic);
        // The context is cast to Activity here, so the adapter has to be created with one.
        holder.itemView.setOnClickListener(v -> StoreActivity.launch((Activity) context, store));
    }
}
