/*
 * Binds a circle's ads into the shop row layout, showing the title, the ad type text with a
 * disabled marker, and a thumbnail. Each row exposes only its delete button and a row click. A
 * delete tap goes to the OnDeleteListener and a row tap goes to the adapter's item callback with
 * tag 0, both with the position and ad captured at bind time.
 */
package com.evvemex.smdroid.components.improve.ad.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.ad.model.Adver;
import com.evvemex.smdroid.components.improve.shop.adapter.OrderCreateChildAdapter;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

/**
 * A circle's ads (goods ads are type 1, the others ask ads), each with a delete button.
 */
public class AdManageAdapter extends SimpleRecAdapter<Adver, AdManageAdapter.ViewHolder> {
    /**
     * Called directly from the delete click, so it has to be set before any row's delete button is
     * tapped.
     */
    private OnDeleteListener onDeleteListener;

    public interface OnDeleteListener {
        void onDelete(int position, Adver adver);
    }

    public AdManageAdapter(Context context) {
        super(context);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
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
        final Adver item = data.get(position);
        holder.tvTitle.setText(item.getTitle());
        // For adType 1 with enableFlag false this reads 商品广告（已停用）; for any other type that is
        // enabled it reads 咨询广告 alone.
        holder.tvDesc.setText((item.getAdType() == 1 ? "商品广告" : "咨询广告") + (item.isEnableFlag() ? "" : "（已停用）"));
        Glide.with(context).load(item.getAvatarInfo() == null ? null : item.getAvatarInfo().getThumb())
                .placeholder(R.color.c10).into(holder.ivPic);
        holder.llOp.setVisibility(View.VISIBLE);
        holder.tvEdt.setVisibility(View.GONE);
        holder.tvDelete.setOnClickListener(v -> onDeleteListener.onDelete(position, item));
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
    }

    public static class ViewHolder extends OrderCreateChildAdapter.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
