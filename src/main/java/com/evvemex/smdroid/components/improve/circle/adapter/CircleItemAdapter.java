/*
 * Renders CircleItem rows in the item_circle layout. newViewHolder wraps each inflated row in a
 * ViewHolder whose fields are bound by id. onBindViewHolder fills those fields from the item at
 * the row's position. Each bind loads the thumbnail over a rotating placeholder, writes name,
 * info, price and member count, toggles the certified badge and role tag, and sends row taps to
 * the item-click callback.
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

public class CircleItemAdapter extends SimpleRecAdapter<CircleItem, CircleItemAdapter.ViewHolder> {

    /**
     * 图片占位，按位置轮流取用
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};

    public CircleItemAdapter(Context context) {
        super(context);
    }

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
        @BindView(R.id.iv_official)
        ImageView ivOfficial;
        @BindView(R.id.tv_tag)
        TextView tvTag;

        public ViewHolder(View itemView) {
            super(itemView);
            // The fields stay null until this bind runs; the ViewHolder_ViewBinding class in this
            // package fills them by the same ids.
            KnifeKit.bind(this, itemView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_circle;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Written and read only inside onBindViewHolder, so its value between binds carries no
     * meaning.
     */
    private int colorIndex=0;
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final CircleItem item = data.get(position);

        // For position 7 this gives 7 % 6 = 1, so the row shows temp_002; the modulus must match
        // the six entries of temps.
        colorIndex = position % 6;  //6 张占位图轮流使用
        // getCirclePhoto() must not return null, since its thumb is read directly. The original
        // download is kept in Glide's disk cache and the memory cache stays on.
        Glide.with(this.context)
                .load(item.getCirclePhoto().getThumb())
                .placeholder(temps[colorIndex])//占位
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.ivPic);

        holder.tvCircleName.setText(item.getCircleName());
        holder.tvCircleInfo.setText(item.getCircleInfo());
        // A paid circle shows its cost before the per-year yuan suffix, so a cost of 99 gives
        // 99元/年; a free one shows 免费.
        if (item.isPayFlag()){
            holder.tvCircleCost.setText(item.getCost()+"元/年");
        }else {
            holder.tvCircleCost.setText("免费");
        }

        holder.tvCircleMember.setText("|成员" + item.getUserCount());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });

        // Only a certStatus of exactly 2 shows the badge. Every other value hides it with GONE, so
        // it takes no space.
        if (item.getCertStatus() == 2) {//是否已认证
            holder.ivOfficial.setVisibility(View.VISIBLE);
        } else {
            holder.ivOfficial.setVisibility(View.GONE);
        }
        // A null or empty member role hides the tag; any other role becomes its text.
        if (TextUtils.isEmpty(item.getMemberRole())) {
            holder.tvTag.setVisibility(View.GONE);
        } else {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(item.getMemberRole());
        }
    }

}
