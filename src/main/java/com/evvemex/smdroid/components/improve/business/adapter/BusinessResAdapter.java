package com.evvemex.smdroid.components.improve.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.business.model.BusinessRes;

/**
 * Business resource rows: cover, title, industry and publisher; in goods mode the title is tagged 采购/供应.
 */
public class BusinessResAdapter extends SimpleRecAdapter<BusinessRes, BusinessResAdapter.ViewHolder> {
    private boolean goods;

    public BusinessResAdapter(Context context) {
        super(context);
    }

    public void setGoods(boolean goods) {
        this.goods = goods;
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
        final BusinessRes item = data.get(position);
        if (goods) {
            holder.tvTitle.setText((item.getSupplyDemand() == 0 ? "【采购】" : "【供应】") + item.getTitle());
        } else {
            holder.tvTitle.setText(item.getTitle());
        }
        holder.tvDesc.setText(item.getIndustry() + (item.getUser() == null ? "" : " · " + item.getUser().getNickname()));
        holder.tvTop.setVisibility(item.isPropTopFlag() ? View.VISIBLE : View.GONE);
        Glide.with(context).load(item.getCoverImage() == null ? null : item.getCoverImage().getThumb())
                .placeholder(R.color.c10).into(holder.ivPic);
        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic) ImageView ivPic;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_desc) TextView tvDesc;
        @BindView(R.id.tv_top) TextView tvTop;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
