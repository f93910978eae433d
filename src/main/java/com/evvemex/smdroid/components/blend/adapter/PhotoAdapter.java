/*
 * Shows a recycler list of Photo items. Each item's image URL is loaded with Glide into its
 * holder's ImageView, and taps are forwarded to the item-click callback inherited from
 * SimpleRecAdapter. While an image loads, its cell shows one of six placeholder drawables chosen
 * by position, so neighbouring cells look different.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.model.Photo;

public class PhotoAdapter extends SimpleRecAdapter<Photo, PhotoAdapter.ViewHolder> {

    /**
     * Six placeholder drawables indexed by position modulo 6. The 6 used in onBindViewHolder must
     * match this array's length, or the index can run past its end.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};
    private int colorIndex = 0;
    public PhotoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_photo;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // data is the inherited item list, and position must lie within its size.
        final Photo item = data.get(position);
        // The position modulo 6 picks the placeholder, so neighbours differ. For example, position
        // 7 uses temps[1]. colorIndex is overwritten on every bind.
        colorIndex = position % 6;
        // The memory cache stays on and only the original download is written to disk. Loading
        // into the same ImageView replaces any pending request left from an earlier position.
        Glide.with(context)
                .load(item.getImgUrl()).placeholder(temps[colorIndex]).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic) {

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
        // The listener captures this bind's position and item. Because its result is used
        // directly, a click callback must be set on the adapter before any tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_photo)
        ImageView ivPic;

        public ViewHolder(View itemView) {
            super(itemView);

            KnifeKit.bind(this, itemView);
        }
    }
}
