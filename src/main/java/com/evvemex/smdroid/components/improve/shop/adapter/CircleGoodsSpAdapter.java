/*
 * Binds GoodsItem rows under a header for the circle shop. BaseRecyclerAdapter handles the header
 * and the mode, and OrderCreateChildAdapter supplies the row view and its binding.
 */
package com.evvemex.smdroid.components.improve.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseRecyclerAdapter;
import com.evvemex.smdroid.components.improve.shop.model.GoodsItem;

/**
 * A circle shop's goods under the ad header, with a load-more footer; rows as in GoodsPlatformAdapter.
 */
public class CircleGoodsSpAdapter extends BaseRecyclerAdapter<GoodsItem> {

    public CircleGoodsSpAdapter(Context context, int mode) {
        super(context, mode);
        useHeaderView();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new OrderCreateChildAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_row, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, GoodsItem item, int position) {
        // Uses the shared goods binding, so an agent product shows its source product's name,
        // price and cover.
        OrderCreateChildAdapter.bindGoods(context, (OrderCreateChildAdapter.ViewHolder) holder, item);
    }
}
