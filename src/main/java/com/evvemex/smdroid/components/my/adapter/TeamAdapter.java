/*
 * Shows each user's nickname in the shared row with both buttons hidden and no click handler.
 * ZcouSaleAdapter reuses this binding unchanged.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.view.View;

import com.evvemex.smdroid.components.improve.model.User;

/**
 * Members of the user's team.
 */
public class TeamAdapter extends MyRowAdapter<User> {

    public TeamAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        User item = data.get(position);
        holder.tvTitle.setText(item.getNickname());
        holder.btn1.setVisibility(View.GONE);
        holder.btn2.setVisibility(View.GONE);
    }
}
