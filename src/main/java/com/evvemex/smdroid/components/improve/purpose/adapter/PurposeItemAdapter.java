/*
 * Binds shop items into the item_purpose layout, which PurposeMyAdapter and PurposeUseAdapter
 * share; they reuse this ViewHolder and hide or show its parts as each needs.
 */
package com.evvemex.smdroid.components.improve.purpose.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.purpose.model.PurposeItem;

/**
 * 道具商店：图标、名称、说明、价格/单位，点击交给 setRecItemClick 的回调
 */
public class PurposeItemAdapter extends SimpleRecAdapter<PurposeItem, PurposeItemAdapter.ViewHolder> {

    public PurposeItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_purpose;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PurposeItem item = data.get(position);
        Glide.with(context).load(item.getIcon()).into(holder.ivIcon);
        holder.tvName.setText(item.getName());
        holder.tvDesc.setText(item.getDesc());
        // The unit is appended only when unitTypeInfo is present. Example: money "9.9" with unit
        // label "月" shows "¥9.9/月"; with no unit info it shows "¥9.9".
        holder.tvMoney.setText("¥" + item.getMoney() + (item.getUnitTypeInfo() == null ? "" : "/" + item.getUnitTypeInfo().getLabel()));
        // The checkbox belongs to the shared layout for PurposeUseAdapter's selection list; this
        // list has no selection, so the checkbox is hidden on every bind.
        holder.checkBox.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
    }

    /**
     * Binds every view of item_purpose; the other two purpose adapters use this holder or subclass
     * it, so a view added to the layout is bound here for all three.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.check)
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
