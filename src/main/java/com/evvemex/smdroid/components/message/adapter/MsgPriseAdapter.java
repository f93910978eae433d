/*
 * Lists likes the user received in the shared row, with a fixed "liked you" text and the creation
 * time formatted by TimeUtil. Both buttons are hidden. A row tap forwards the position, the item
 * and tag 0 to the item-click callback set on the adapter.
 */
package com.evvemex.smdroid.components.message.adapter;

import android.content.Context;
import android.view.View;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.model.Prise;
import com.evvemex.smdroid.utils.TimeUtil;

public class MsgPriseAdapter extends SimpleRecAdapter<Prise, MsgPriseAdapter.ViewHolder> {

    public MsgPriseAdapter(Context context) {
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
        Prise item = data.get(position);
        holder.show(item.getUser(), "赞了你", TimeUtil.getTimeFormatText(item.getCreateTime()));
        holder.tvAgree.setVisibility(View.GONE);
        holder.tvReject.setVisibility(View.GONE);
        // The callback is fetched at click time, so it must be set before the user taps a row.
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
    }

    public static class ViewHolder extends MsgHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
