/*
 * Shows each activity the user signed up for as a row with its title and city name. A row tap is
 * forwarded to the item callback with tag 0, and both row buttons stay hidden.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.view.View;

import com.evvemex.smdroid.components.blend.model.Active;

/**
 * Activities the user signed up for.
 */
public class MyActiveAdapter extends MyRowAdapter<Active.ResultBean.ListBean> {

    public MyActiveAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Active.ResultBean.ListBean item = data.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvDesc.setText(item.getCityName());
        // The position and item are captured when the row is bound and handed to the callback on
        // tap.
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
        holder.btn1.setVisibility(View.GONE);
        holder.btn2.setVisibility(View.GONE);
    }
}
