/*
 * Renders CircleItem rows in the item_circle_improve layout as a compact summary. onBindViewHolder
 * loads the thumbnail over a rotating placeholder, writes the name, joins three counts into one
 * info line, shows the tag only for joined circles, and sends row taps to the item-click callback.
 * Holders are built by newViewHolder from the inflated row and bound by id.
 */
package com.evvemex.smdroid.components.improve.circle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.utils.StringUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class CircleItemImproveAdapter extends SimpleRecAdapter<CircleItem, CircleItemImproveAdapter.ViewHolder> {

    /**
     * 图片占位，按位置轮流取用
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};

    public CircleItemImproveAdapter(Context context) {
        super(context);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_circle_photo)
        QMUIRadiusImageView ivPic;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.tv_circle_info)
        TextView tvCircleInfo;

        @BindView(R.id.tv_tag)
        TextView tvTag;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_circle_improve;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    private int colorIndex=0;
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final CircleItem item = data.get(position);

        // Position 13 gives 13 % 6 = 1, so temp_002 shows until the thumbnail loads;
        // getCirclePhoto() must not be null.
        colorIndex = position % 6;  //6 张占位图轮流使用
        Glide.with(this.context)
                .load(item.getCirclePhoto().getThumb())
                .placeholder(temps[colorIndex])//占位
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.ivPic);

        holder.tvCircleName.setText(item.getCircleName());
        // Joins the member, post and article counts with full-width bars, each count passed
        // through StringUtils.formatNum first.
        holder.tvCircleInfo.setText(StringUtils.formatNum(item.getUserCount())+"成员｜"+StringUtils.formatNum(item.getTrendsCount())+"动态｜"+StringUtils.formatNum(item.getArticleCount())+"文章");

        // A tap passes the bound position, the item and the holder to the callback, with 0 as the
        // third argument.
        holder.itemView.setOnClickListener(view -> getRecItemClick().onItemClick(position, item, 0, holder));


        // No text is set on the tag here, so when visible it shows whatever the layout gives it.
        if (!item.isJoinFlag()) {//未加入
            holder.tvTag.setVisibility(View.GONE);
        } else {//已加入
            holder.tvTag.setVisibility(View.VISIBLE);
        }
    }

}
