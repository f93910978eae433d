/*
 * 我的圈子列表: shows the user's circles in a RecyclerView, one row per CircleItem, inflated from
 * item_circle_my. ViewHolder binds the row's views. onBindViewHolder fills them with a Glide
 * thumbnail, name, info, price, member count, an official badge and a role tag. A tap on a row
 * goes to the shared item-click callback with its position and item.
 */
package com.evvemex.smdroid.components.improve.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * 我的圈子适配器
 */
public class CircleMyAdapter extends SimpleRecAdapter<CircleItem, CircleMyAdapter.ViewHolder> {

    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};
    private int colorIndex = 0;

    public CircleMyAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View root) {
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CircleItem item = data.get(position);
        // colorIndex cycles through the six temps indexes, e.g. position 7 gives 1.
        colorIndex = position % 6;
        // Color c10 shows until the thumbnail loads. No fade animation is used, and SOURCE keeps
        // the original download in the disk cache.
        Glide.with(context)
                .load(item.getCirclePhoto().getThumb())
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.ivPic);
        holder.tvCircleName.setText(item.getCircleName());
        holder.tvCircleInfo.setText(item.getCircleInfo());
        // A paid circle shows its yearly price, e.g. cost 99 gives "99元/年". A free circle shows
        // 免费.
        if(item.isPayFlag()){
            holder.tvCircleCost.setText(item.getCost()+"元/年");
        }else{
            holder.tvCircleCost.setText("免费");
        }

        holder.tvCircleMenber.setText("|成员"+item.getUserCount());
        // The listener captures this bind's position and item. Each bind sets a new listener, so a
        // recycled row never reports an old item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
        // The badge shows only for certStatus 2. Setting GONE in every other case stops a recycled
        // row from keeping an earlier badge.
        if (item.getCertStatus() == 2) {
            holder.ivOfficial.setVisibility(View.VISIBLE);
        } else {
            holder.ivOfficial.setVisibility(View.GONE);
        }
        // The tag is hidden when the role is null or empty, and its text is set only when it is
        // shown.
        if (TextUtils.isEmpty(item.getMemberRole())) {
            holder.tvTag.setVisibility(View.GONE);
        } else {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(item.getMemberRole());
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_circle_photo)
        QMUIRadiusImageView ivPic;//圈子头像
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;//圈子名称
        @BindView(R.id.tv_circle_info)
        TextView tvCircleInfo;//圈子简介
        @BindView(R.id.tv_circle_cost)
        TextView tvCircleCost;
        @BindView(R.id.tv_circle_member)
        TextView tvCircleMenber;
        @BindView(R.id.iv_official)
        ImageView ivOfficial;
        @BindView(R.id.tv_tag)
        TextView tvTag;

        public ViewHolder(View view) {
            super(view);
            // The @BindView fields stay null until this call fills them from the row view.
            KnifeKit.bind(this, view);
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain all seven ids that ViewHolder binds, or binding fails.
        return R.layout.item_circle_my;
    }

}
