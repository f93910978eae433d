/*
 * Shows the users who answered an ad in the shared shop row layout, reusing
 * OrderCreateChildAdapter's holder. Binding sets text and avatar only, with no click handling.
 */
package com.evvemex.smdroid.components.improve.ad.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.shop.adapter.OrderCreateChildAdapter;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

/**
 * The users who answered an ad: avatar, name, company and position.
 */
public class CustomerAdapter extends SimpleRecAdapter<User, OrderCreateChildAdapter.ViewHolder> {

    public CustomerAdapter(Context context) {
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
        User user = data.get(position);
        holder.tvTitle.setText(user.getNickname());
        // Company and position are joined with one space. A null value in either is printed as the
        // word null, because string concatenation converts null that way.
        holder.tvDesc.setText(user.getCompany() + " " + user.getPosition());
        Glide.with(context).load(user.getAvatar()).placeholder(R.color.c10).into(holder.ivPic);
    }
}
