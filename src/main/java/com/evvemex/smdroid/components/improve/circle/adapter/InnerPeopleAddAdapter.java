/*
 * Shows circle Members in the shared member row with the follow control hidden and a checkbox that
 * mirrors each Member's checked flag.
 */
package com.evvemex.smdroid.components.improve.circle.adapter;

import android.content.Context;
import android.view.View;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.model.Member;

/**
 * Circle members to pick for an inner circle: a tap checks or unchecks a row.
 */
public class InnerPeopleAddAdapter extends SimpleRecAdapter<Member, CircleMemberAdapter.ViewHolder> {

    public InnerPeopleAddAdapter(Context context) {
        super(context);
    }

    @Override
    public CircleMemberAdapter.ViewHolder newViewHolder(View view) {
        return new CircleMemberAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CircleMemberAdapter.ViewHolder holder, int position) {
        Member item = data.get(position);
        holder.bind(context, item.getUser(), CircleMemberAdapter.roleOf(item));
        // Visibility is set on every bind because a recycled holder keeps whatever visibility it
        // had before.
        holder.tvFocus.setVisibility(View.GONE);
        holder.cbCheck.setVisibility(View.VISIBLE);
        holder.cbCheck.setChecked(item.isChecked());
        // The checked state is stored on the Member object rather than the checkbox, so it
        // survives recycling. The tap flips the flag and then copies it to the checkbox.
        holder.itemView.setOnClickListener(v -> {
            item.setChecked(!item.isChecked());
            holder.cbCheck.setChecked(item.isChecked());
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_circle_member;
    }
}
