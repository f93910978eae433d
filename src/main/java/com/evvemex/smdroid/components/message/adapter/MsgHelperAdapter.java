/*
 * Lists circle notices in the shared row. Each row shows the sender, the notice text as given, and
 * the update time, parsed from a string and formatted by TimeUtil. Both buttons are hidden and no
 * click handling is bound, so these rows only display.
 */
package com.evvemex.smdroid.components.message.adapter;

import android.content.Context;
import android.view.View;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.model.CircleNotice;
import com.evvemex.smdroid.utils.TimeUtil;

public class MsgHelperAdapter extends SimpleRecAdapter<CircleNotice, MsgHelperAdapter.ViewHolder> {

    public MsgHelperAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_msg;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CircleNotice item = data.get(position);
        // Uses updateTime rather than a creation time. A null or non-numeric value makes
        // Long.valueOf throw NumberFormatException.
        holder.show(item.getUser(), item.getNotifyContent(), TimeUtil.getTimeFormatText(Long.valueOf(item.getUpdateTime())));
        holder.tvAgree.setVisibility(View.GONE);
        holder.tvReject.setVisibility(View.GONE);
    }

    public static class ViewHolder extends MsgHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
