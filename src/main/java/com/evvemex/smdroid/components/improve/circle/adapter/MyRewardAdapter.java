/*
 * Shows Reward records in item_money_record: 打赏 followed by the recipient's nickname, the creation
 * timestamp formatted to the minute, and the amount followed by 元. A tap on a row goes to the base
 * adapter's item-click listener.
 */
package com.evvemex.smdroid.components.improve.circle.adapter;

import android.content.Context;
import android.view.View;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.my.model.Reward;
import com.evvemex.smdroid.utils.TimeUtil;

/**
 * The user's rewards: to whom, when, and how much.
 */
public class MyRewardAdapter extends SimpleRecAdapter<Reward, MyRewardAdapter.ViewHolder> {

    public MyRewardAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Reward item = data.get(position);
        holder.tvTitle.setText("打赏 " + item.getToUser().getNickname());
        holder.tvTime.setText(TimeUtil.timeStamp2Date(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // A reward of 5, for example, shows as 5元.
        holder.tvMoney.setText(item.getRewardMoney() + "元");
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_money_record;
    }

    /**
     * Inherits the three views bound by the earnings holder, since both adapters inflate
     * item_money_record.
     */
    public static class ViewHolder extends DistributionCircleRecordAdapter.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
