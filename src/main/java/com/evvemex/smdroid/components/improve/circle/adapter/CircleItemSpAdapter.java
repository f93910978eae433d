/*
 * Renders CircleItem rows for a BaseRecyclerAdapter that takes a mode at construction.
 * onCreateDefaultViewHolder inflates item_circle into a ViewHolder. onBindDefaultViewHolder
 * receives the item directly and fills that holder from it. The row shows the thumbnail over a
 * rotating placeholder, plus name, info, price, member count and role tag. Unlike
 * CircleItemAdapter, it sets no click listener and does no badge handling.
 */
package com.evvemex.smdroid.components.improve.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseRecyclerAdapter;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class CircleItemSpAdapter extends BaseRecyclerAdapter<CircleItem> {

    /**
     * 图片占位，按位置轮流取用
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};

    public CircleItemSpAdapter(Context context, int mode) {
        super(context, mode);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle, parent, false);
        return new CircleItemSpAdapter.ViewHolder(view);
    }

    /**
     * No iv_official view is bound, so the badge in item_circle keeps the visibility its layout
     * declares.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_circle_photo)
        QMUIRadiusImageView ivPic;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.tv_circle_info)
        TextView tvCircleInfo;
        @BindView(R.id.tv_circle_cost)
        TextView tvCircleCost;
        @BindView(R.id.tv_circle_member)
        TextView tvCircleMember;

        @BindView(R.id.tv_tag)
        TextView tvTag;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }


    private int colorIndex=0;
    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder1, final CircleItem item, int position) {
        // The cast holds only for holders made by onCreateDefaultViewHolder; any other holder type
        // throws ClassCastException here.
        final ViewHolder holder= (ViewHolder) holder1;

        // Position 11 gives 11 % 6 = 5, the last entry, temp_006.
        colorIndex = position % 6;  //6 张占位图轮流使用
        Glide.with(this.context)
                .load(item.getCirclePhoto().getThumb())
                .placeholder(temps[colorIndex])//占位
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic){
                    // This override only forwards to super, so the loaded drawable is set on ivPic
                    // as the plain target would set it.
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation animation) {
                        super.onResourceReady(resource,animation);
                    }
                });

        holder.tvCircleName.setText(item.getCircleName());
        holder.tvCircleInfo.setText(item.getCircleInfo());
        // A paid circle with cost 99 shows 99元/年; a free one shows 免费.
        if (item.isPayFlag()){
            holder.tvCircleCost.setText(item.getCost()+"元/年");
        }else {
            holder.tvCircleCost.setText("免费");
        }

        holder.tvCircleMember.setText("|成员" + item.getUserCount());

        // A null or empty member role hides the tag with GONE; otherwise the role becomes its
        // text.
        if (TextUtils.isEmpty(item.getMemberRole())) {
            holder.tvTag.setVisibility(View.GONE);
        } else {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(item.getMemberRole());
        }
    }
}
