/*
 * Grid adapter over SmPosterImg items that draws each item's thumbnail with Glide and reports taps
 * to the callback set on the adapter.
 */
package com.evvemex.smdroid.components.improve.poster.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.main.model.SmPosterImg;

/**
 * 图片库网格：每格一张缩略图，点击交给 setRecItemClick 的回调
 */
public class PicCloudAdapter extends SimpleRecAdapter<SmPosterImg, PicCloudAdapter.ViewHolder> {

    public PicCloudAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pic_cloud;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SmPosterImg item = data.get(position);
        // Reads the thumbnail through the item's image info, so every item is expected to carry a
        // non-null getImageInfo().
        Glide.with(context).load(item.getImageInfo().getThumb()).into(holder.ivPic);
        // A new listener is set on every bind, so a recycled view reports the item it now shows;
        // the 0 is a fixed tag, and the callback has to be registered before the first tap.
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        ImageView ivPic;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
