/*
 * Renders CircleItem rows in the item_circle_improve2 layout. onBindViewHolder loads the thumbnail
 * over a rotating placeholder, writes the name, puts the member count in the tag, and builds an
 * info line from price and joined state. Taps on a row go to the item-click callback with the
 * bound position and item.
 */
package com.evvemex.smdroid.components.improve.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class CircleItemImproveAdapter2 extends SimpleRecAdapter<CircleItem, CircleItemImproveAdapter2.ViewHolder> {

    /**
     * 图片占位，按位置轮流取用
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};

    public CircleItemImproveAdapter2(Context context) {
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
        return R.layout.item_circle_improve2;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    private int colorIndex=0;
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final CircleItem item = data.get(position);

        // Position 8 gives 8 % 6 = 2, picking temp_003 as the placeholder.
        colorIndex = position % 6;  //6 张占位图轮流使用
        // getCirclePhoto() must not be null. The downloaded source image is cached on disk and the
        // memory cache stays on.
        Glide.with(this.context)
                .load(item.getCirclePhoto().getThumb())
                .placeholder(temps[colorIndex])//占位
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.ivPic);

        holder.tvCircleName.setText(item.getCircleName());
        holder.itemView.setOnClickListener(view -> getRecItemClick().onItemClick(position, item, 0, holder));


        // A user count of 120 shows as 120成员.
        holder.tvTag.setText(item.getUserCount()+"成员");



        // Middle truncation keeps both the price at the start and the joined suffix at the end
        // visible when the text is too long.
        holder.tvCircleInfo.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        // There are four cases. A paid, joined circle gives for example 99元/年|已加入, and a free,
        // joined one gives 免费|已加入. Without joining, the suffix is dropped.
        if (item.isJoinFlag()) {//已加入
            if (item.isPayFlag()){
                holder.tvCircleInfo.setText(item.getCost()+"元/年|已加入");
            }else {
                holder.tvCircleInfo.setText("免费|已加入");
            }
        } else {//未加入
            if (item.isPayFlag()){
                holder.tvCircleInfo.setText(item.getCost()+"元/年");
            }else {
                holder.tvCircleInfo.setText("免费");
            }
        }



    }

}
