/*
 * Shows each comment's author nickname in the shared row with both buttons hidden and no click
 * handler. It uses the same comment type as ZcouCommentsAdapter but without the reply action.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.view.View;

import com.evvemex.smdroid.components.my.model.ZcouComment;

/**
 * Comments on a skill.
 */
public class SkillCommentsAdapter extends MyRowAdapter<ZcouComment.ResultBean.ListBean> {

    public SkillCommentsAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ZcouComment.ResultBean.ListBean item = data.get(position);
        holder.tvTitle.setText(item.getFromUser().getNickname());
        holder.btn1.setVisibility(View.GONE);
        holder.btn2.setVisibility(View.GONE);
    }
}
