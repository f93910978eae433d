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
import com.evvemex.smdroid.components.improve.business.model.BusinessCompany;

/**
 * Company rows: logo, name, main industry and products.
 */
public class BusinessCompanyAdapter extends SimpleRecAdapter<BusinessCompany, BusinessCompanyAdapter.ViewHolder> {
    public BusinessCompanyAdapter(Context context) {
        super(context);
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
        final BusinessCompany item = data.get(position);
        holder.tvTitle.setText(item.getEnterpriseName());
        holder.tvDesc.setText(item.getMainIndustry() + " · " + item.getMainProducts());
        holder.tvTop.setVisibility(item.isPropTopFlag() ? View.VISIBLE : View.GONE);
        Glide.with(context).load(item.getEnterpriseLogo() == null ? null : item.getEnterpriseLogo().getThumb())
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
