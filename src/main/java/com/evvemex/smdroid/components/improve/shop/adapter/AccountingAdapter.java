/*
 * Shows a list of Accounting entries in the shared goods row layout, one row per entry, with the
 * picture slot hidden. The title carries the order number, and the description carries the money,
 * labelled settled or unsettled by the account flag, then the creation time formatted by TimeUtil.
 * A tap on any row goes to the base adapter's item-click listener.
 */
package com.evvemex.smdroid.components.improve.shop.adapter;

import android.content.Context;
import android.view.View;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.shop.model.Accounting;
import com.evvemex.smdroid.utils.TimeUtil;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

/**
 * A store's settled (account) or unsettled income, one row an order.
 */
public class AccountingAdapter extends SimpleRecAdapter<Accounting, AccountingAdapter.ViewHolder> {
    /**
     * One flag for the whole list that picks the label for every row, so set it before the data
     * binds or rebind after changing it.
     */
    private boolean account;

    public AccountingAdapter(Context context) {
        super(context);
    }

    public void setAccount(boolean account) {
        this.account = account;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shop_row;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Accounting item = data.get(position);
        holder.ivPic.setVisibility(View.GONE);
        holder.tvTitle.setText("订单号：" + item.getOrderSn());
        holder.tvDesc.setText((account ? "已结算 ¥" : "未结算 ¥") + item.getMoney() + "  "
                + TimeUtil.timeStamp2Date(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // Hands position, item, tag 0 and holder to the listener set on the base adapter.
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
    }

    public static class ViewHolder extends OrderCreateChildAdapter.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
