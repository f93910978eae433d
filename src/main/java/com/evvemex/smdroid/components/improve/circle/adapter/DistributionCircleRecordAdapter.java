/*
 * Binds Water records into item_money_record rows: the pay body as the title, the creation time as
 * received, and the amount with a plus sign. Rows have no click handling. MyRewardAdapter reuses
 * this holder because it inflates the same layout.
 */
package com.evvemex.smdroid.components.improve.circle.adapter;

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
 * Distribution earnings: what was paid for, when, and the amount.
 */
public class DistributionCircleRecordAdapter extends SimpleRecAdapter<Water, DistributionCircleRecordAdapter.ViewHolder> {

    public DistributionCircleRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Water item = data.get(position);
        holder.tvTitle.setText(item.getPayBody());
        // The creation time is shown exactly as it arrives, without formatting.
        holder.tvTime.setText(item.getCreateTime());
        // Concatenation turns the amount into text as it is; for example, 12.5 shows as +12.5.
        holder.tvMoney.setText("+" + item.getAmount());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_money_record;
    }

    /**
     * Public and non-final so that MyRewardAdapter's holder can extend it and bind the same three
     * views.
     */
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
