/*
 * Shows each review of a goods in the shared row layout. The stars form the title, the text forms
 * the description, and the thumbnail of the first picture fills the picture slot when there is
 * one.
 */
package com.evvemex.smdroid.components.improve.shop.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.shop.model.OrderGoodsItem;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

/**
 * The reviews of a goods: score as stars, text, and the first picture.
 */
public class GoodsEvaluateAdapter extends SimpleRecAdapter<OrderGoodsItem, OrderCreateChildAdapter.ViewHolder> {

    public GoodsEvaluateAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shop_row;
    }

    @Override
    public OrderCreateChildAdapter.ViewHolder newViewHolder(View view) {
        return new OrderCreateChildAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrderCreateChildAdapter.ViewHolder holder, final int position) {
        OrderGoodsItem item = data.get(position);
        // Takes a five-character window from five filled stars followed by five empty ones. For
        // score 3 this is substring(2, 7), which gives three filled and two empty stars. The score
        // has to stay within 0 to 5 for these indexes to be valid.
        holder.tvTitle.setText("★★★★★☆☆☆☆☆".substring(5 - item.getScore(), 10 - item.getScore()));
        holder.tvDesc.setText(item.getContent());
        boolean pic = item.getImages() != null && !item.getImages().isEmpty();
        holder.ivPic.setVisibility(pic ? View.VISIBLE : View.GONE);
        // The picture slot is hidden when images is null or empty, so Glide loads only when a
        // first image exists.
        if (pic) {
            Glide.with(context).load(item.getImages().get(0).getThumb()).placeholder(R.color.c10).into(holder.ivPic);
        }
    }
}
