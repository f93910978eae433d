/*
 * Binds money records into item_water rows; the sign comes from capitalStatu and the amount text
 * from amount(), which subclasses such as MibiAdapter override to change the unit.
 */
package com.evvemex.smdroid.components.improve.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.my.model.Water;

/**
 * Money records: what for, when, and the amount, taken off (capitalStatu 0) or received (1).
 */
public class WaterAdapter extends SimpleRecAdapter<Water, WaterAdapter.ViewHolder> {

    public WaterAdapter(Context context) {
        super(context);
    }

    /** How an amount is written: money in yuan. */
    protected String amount(Water water) {
        // Example: an amount of 12.5 gives "¥12.5"; onBindViewHolder then puts the sign in front.
        return "¥" + water.getAmount();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_water;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Water water = data.get(position);
        holder.tvTitle.setText(water.getPayBody());
        holder.tvTime.setText(water.getCreateTime());
        // Only 0 gives a minus; any other capitalStatu, not just 1, gives a plus. Example: status
        // 0 and amount 8 show "- ¥8", and in MibiAdapter status 1 and amount 30 show "+ 30蜜币".
        holder.tvMoney.setText((water.getCapitalStatu() == 0 ? "- " : "+ ") + amount(water));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
