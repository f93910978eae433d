/*
 * Adapter that shows goods items with a thumbnail, name and price, plus a checkbox for single
 * selection. onBindViewHolder picks which GoodsItem to display, and fillData loads its image with
 * a placeholder chosen by position. The checked flag lives on each GoodsItem in the data list, not
 * in the views. So a row tap rewrites the flags of all items and redraws, and SelectGoodsActivity
 * later reads those flags to find the chosen item.
 */
package com.evvemex.smdroid.components.improve.ad.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.evvemex.smdroid.components.improve.article.model.MyVideo;
import com.evvemex.smdroid.components.improve.shop.model.GoodsItem;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class SelectGoodsAdapter extends SimpleRecAdapter<GoodsItem, SelectGoodsAdapter.ViewHolder> {

    /**
     * Six placeholder drawables, used in turn by row position while a thumbnail loads.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};
    /**
     * Index into temps, recomputed as position % 6 before each use; for example, position 8 gives
     * index 2, which is temp_003.
     */
    private int coo = 0;

    private OnDeleteListener onDeleteListener;

    public interface OnDeleteListener {
        public void onDelete(MyVideo myVideo, int position);
    }

    public SelectGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectGoodsAdapter.ViewHolder holder, final int position) {

        final GoodsItem item = data.get(position);

        coo = position % 6;
        // Type 0 shows the item's own picture, name and price; other types show those of
        // getAgentProduct(), while the checked flag is still read from and written to the outer
        // item.
        if (item.getProductType() == 0) {
            fillData(holder, item, position);
        } else {
            fillData(holder, item.getAgentProduct(), position);
        }

        // The checkbox is set from the model on every bind, because recycled holders would
        // otherwise keep another row's checked state.
        if (item.isChecked()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // single selection: clear all, then check the tapped item
        holder.itemView.setOnClickListener((View v) -> {
            // All flags are cleared before the tapped item is set, so exactly one item stays
            // checked; notifyDataSetChanged redraws every row so the old checkbox clears.
            for (GoodsItem goods : data) {
                goods.setChecked(false);
            }
            item.setChecked(true);
            notifyDataSetChanged();
        });
    }

    public void fillData(ViewHolder holder, GoodsItem item, int position) {

        coo = position % 6;

        // Loads the cover thumbnail with the position's placeholder and no animation;
        // DiskCacheStrategy.SOURCE keeps the downloaded source on disk.
        Glide.with(context).load(item.getCoverImageInfo().getThumb())
                .placeholder(ContextCompat.getDrawable(context, temps[coo]))
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation anim) {
                        super.onResourceReady(resource, anim);
                    }
                });

        holder.tvTime.setText(item.getName());
        // The price is prefixed with the yuan sign.
        holder.tvSn.setText("¥" + item.getPrice());
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_select_goods;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_sn)
        TextView tvSn;
        @BindView(R.id.iv_pic0)
        QMUIRadiusImageView ivPic;
        @BindView(R.id.check)
        CheckBox checkBox;
        @BindView(R.id.rl_video)
        RelativeLayout rlVideo;

        /**
         * KnifeKit binds the annotated fields to views in itemView as soon as the holder is
         * created.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
