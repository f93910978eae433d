/*
 * Loads the source of each Image into a row of item_image with Glide. The image_placeholder
 * drawable shows until the image arrives, and the fade animation is off.
 */
package com.evvemex.smdroid.components.improve.circle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.model.Image;

/**
 * Images one under another at full width.
 */
public class ImageAdapter extends SimpleRecAdapter<Image, ImageAdapter.ViewHolder> {

    public ImageAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The whole item view is cast to ImageView, so the root of item_image must be an
        // ImageView.
        Glide.with(context).load(data.get(position).getSource()).placeholder(R.drawable.image_placeholder).dontAnimate().into((ImageView) holder.itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_image;
    }

    /**
     * Binds no fields, because the item view itself is the image.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
