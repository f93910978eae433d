/*
 * Lists orders in the shared row as one line with the order number and the price after a yuan
 * sign. The creation time is parsed from a string and formatted by TimeUtil. No user is passed,
 * both buttons are hidden, and no click listener is bound.
 */
package com.evvemex.smdroid.components.message.adapter;

import android.content.Context;
import android.view.View;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.shop.model.Order;
import com.evvemex.smdroid.utils.TimeUtil;

public class MsgGoodsAdapter extends SimpleRecAdapter<Order, MsgGoodsAdapter.ViewHolder> {

    public MsgGoodsAdapter(Context context) {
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
        Order item = data.get(position);
        // Long.valueOf throws NumberFormatException when createTime is null or not numeric.
        holder.show(null, "订单 " + item.getSn() + "  ¥" + item.getPrice(), TimeUtil.getTimeFormatText(Long.valueOf(item.getCreateTime())));
        holder.tvAgree.setVisibility(View.GONE);
        holder.tvReject.setVisibility(View.GONE);
    }

    public static class ViewHolder extends MsgHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
