/*
 * Binds GoodsItem rows through OrderCreateChildAdapter.bindGoods and sends each tap to
 * onItemClick. Subclasses override onItemClick to change what a tap does; by default it opens the
 * goods detail for the item's id.
 */
package com.evvemex.smdroid.components.improve.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.shop.activity.GoodsDetailActivity;
import com.evvemex.smdroid.components.improve.shop.model.GoodsItem;

/**
 * Goods rows (cover, name, price; an agent product shows its source product); a tap opens the goods detail.
 */
public class GoodsPlatformAdapter extends SimpleRecAdapter<GoodsItem, GoodsPlatformAdapter.ViewHolder> {

    public GoodsPlatformAdapter(Context context) {
        super(context);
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
        final GoodsItem item = data.get(position);
        OrderCreateChildAdapter.bindGoods(context, holder, item);
        // The lambda captures this bind's item and position, so a recycled holder reports the row
        // it now shows.
        holder.itemView.setOnClickListener(v -> onItemClick(item, position, holder));
    }


    /**
     * The context must be an Activity, since it is cast to one for the launch.
     */
    protected void onItemClick(GoodsItem item, int position, ViewHolder holder) {
        GoodsDetailActivity.launch((Activity) context, item.getId());
    }

    public static class ViewHolder extends OrderCreateChildAdapter.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
