/*
 * Feeds a grid of Identity categories in which each cell shows a label name and an icon. getView
 * inflates item_categroy only when no recycled cell is offered, and stores a ViewHolder in the
 * view's tag so later calls skip the view lookups. The text is set and a Glide icon load is
 * started on every call, whether the cell is new or reused. An item's id is simply its position.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.model.Identity;

import java.util.List;

public class CategoryGridAdapter extends BaseAdapter {
    /**
     * the context
     */
    private Context mContext;
    /**
     * The caller's list itself. getCount, getItem and getView all read it directly.
     */
    List<Identity> list;

    public CategoryGridAdapter(Context mContext, List<Identity> goodsCategoryList) {
        this.mContext = mContext;
        this.list = goodsCategoryList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no cell to reuse, so a new one is built and its holder stored
        // in the tag. Otherwise the tag already holds the holder from that first build.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_categroy, null);
            holder = new ViewHolder();
            holder.tvCategory = (TextView) view.findViewById(R.id.tv_category);
            holder.ivCategory = (ImageView) view.findViewById(R.id.iv_category);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tvCategory.setText(list.get(i).getLabelName());
        // skipMemoryCache(false) keeps the memory cache on, and DiskCacheStrategy.SOURCE writes
        // only the downloaded original to disk. A new load into the same ImageView replaces any
        // pending request left from the cell's previous position.
        Glide.with(mContext).load(list.get(i).getIcon())
                .dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivCategory) {

                    // Only defers to the default handling, which sets the loaded drawable on the
                    // icon view.
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation animation) {
                        super.onResourceReady(resource, animation);
                    }
                });


        return view;

    }

    class ViewHolder {
        TextView tvCategory;
        ImageView ivCategory;

    }
}
