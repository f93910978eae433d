/*
 * Lists VIP packages with name and price and marks the chosen one through the row's selected
 * state. The select flags in the data are the only selection state. select(position) rewrites them
 * all and redraws, and a row tap calls it with that row's position.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.model.VipPackage;

/**
 * VIP packages; exactly one is selected, by tap or by select(position).
 */
public class VipPackageAdapter extends SimpleRecAdapter<VipPackage.ResultBean, VipPackageAdapter.ViewHolder> {

    public VipPackageAdapter(Context context) {
        super(context);
    }

    /**
     * Sets the flag to true only at the given index and to false everywhere else. An index outside
     * 0..size-1, such as -1, leaves no package selected, and an empty list does nothing but
     * refresh.
     */
    public void select(int position) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(i == position);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VipPackage.ResultBean item = data.get(position);
        holder.tvName.setText(item.getName());
        holder.tvMoney.setText(item.getMoney());
        // Selection shows through the view's selected state, which state-list drawables or colors
        // in the layout can react to.
        holder.itemView.setSelected(item.isSelect());
        holder.itemView.setOnClickListener(v -> select(position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_vip_package;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_money) TextView tvMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
