/*
 * Shows each crowdfunding the user supported with its title and its creation time, as given by the
 * model. A row tap goes to the item callback with tag 0, and both buttons stay hidden.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.view.View;

import com.evvemex.smdroid.components.blend.model.ZcouList;

/**
 * Crowdfundings the user supported.
 */
public class MyZcouAdapter extends MyRowAdapter<ZcouList.ResultBean.ListBean> {

    public MyZcouAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ZcouList.ResultBean.ListBean item = data.get(position);
        holder.tvTitle.setText(item.getFundTitle());
        holder.tvDesc.setText(item.getCreateTime());
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
        holder.btn1.setVisibility(View.GONE);
        holder.btn2.setVisibility(View.GONE);
    }
}
