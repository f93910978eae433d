/*
 * Single-choice list of cards: a tap on a row clears checked on every card in the data, marks the
 * tapped card and redraws the list, so after any tap exactly one card is checked.
 */
package com.evvemex.smdroid.components.improve.purpose.adapter;

import android.content.Context;
import android.view.View;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.purpose.model.PurposeCard;

/**
 * 使用道具时的单选列表：选中状态在 PurposeCard 里
 */
public class PurposeUseAdapter extends SimpleRecAdapter<PurposeCard, PurposeItemAdapter.ViewHolder> {

    public PurposeUseAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_purpose;
    }

    @Override
    public PurposeItemAdapter.ViewHolder newViewHolder(View itemView) {
        return new PurposeItemAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PurposeItemAdapter.ViewHolder holder, int position) {
        PurposeCard item = data.get(position);
        holder.ivIcon.setVisibility(View.GONE);
        holder.tvName.setText(PurposeMyAdapter.label(item.getType()));
        holder.tvDesc.setVisibility(View.GONE);
        holder.tvMoney.setVisibility(View.GONE);
        holder.checkBox.setChecked(item.isChecked());
        // The checkbox only displays state, so taps reach the row listener; its state is read
        // again from the card on each bind, which keeps the choice correct after views are
        // recycled.
        holder.checkBox.setClickable(false);
        holder.itemView.setOnClickListener(v -> {
            for (PurposeCard card : data) {
                card.setChecked(false);
            }
            item.setChecked(true);
            notifyDataSetChanged();
        });
    }
}
