/*
 * Binds each Image in the base adapter's data list into an item_explosive_image row by loading its
 * source into the single ImageView. No click handling or visibility toggling happens, so each bind
 * only replaces the picture.
 */
package com.evvemex.smdroid.components.improve.explosives.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.model.Image;

/**
 * The pictures of an explosive, one under another, on its detail screen.
 */
public class ExplosiveImageAdapter extends SimpleRecAdapter<Image, ExplosiveImageAdapter.ViewHolder> {

    public ExplosiveImageAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Loads getSource(), the full image rather than the thumbnail CommentAdapter uses;
        // Glide.with(context) ties the request to the adapter's context lifecycle.
        Glide.with(context).load(data.get(position).getSource()).into(holder.ivImg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_explosive_image;
    }

    /**
     * KnifeKit.bind fills ivImg from iv_img, which item_explosive_image must contain.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
