/*
 * Binds each label's name into the shared row layout and hides both row buttons. With no click
 * handler, a label row is display-only.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.view.View;

import com.evvemex.smdroid.components.my.model.Label;

/**
 * The user's labels.
 */
public class LabelAdapter extends MyRowAdapter<Label.ResultBean> {

    public LabelAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Label.ResultBean item = data.get(position);
        holder.tvTitle.setText(item.getLabelName());
        holder.btn1.setVisibility(View.GONE);
        holder.btn2.setVisibility(View.GONE);
    }
}
