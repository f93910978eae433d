/*
 * Base adapter for rows that share one layout. onBindViewHolder reads the item at the position
 * from the inherited data list and asks the subclass for its title, description and picture. It
 * loads the picture's thumbnail, then hands the holder to bindExtra for the remaining views. A row
 * tap goes to the adapter's item-click callback, if one is set, with tag 0 and the holder.
 */
package com.evvemex.smdroid.components.improve.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.model.Image;

/**
 * Business rows (item_shop_row): picture, title and description; subclasses bind the rest.
 */
public abstract class BusinessRowAdapter<T> extends SimpleRecAdapter<T, BusinessRowAdapter.ViewHolder> {

    public BusinessRowAdapter(Context context) {
        super(context);
    }

    /**
     * Each of these three hooks is called on every bind. A null title or description leaves its
     * TextView empty.
     */
    protected abstract String title(T item);

    protected abstract String desc(T item);

    protected abstract Image picture(T item);

    protected abstract void bindExtra(ViewHolder holder, T item, int position);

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
        final T item = data.get(position);
        holder.tvTitle.setText(title(item));
        holder.tvDesc.setText(desc(item));
        // picture(item) is called twice here. A null Image passes null to Glide instead of calling
        // getThumb on it.
        Glide.with(context).load(picture(item) == null ? null : picture(item).getThumb())
                .placeholder(R.color.c10).into(holder.ivPic);
        // bindExtra runs after the shared views are set, so a subclass may override them. It is
        // also where tvTop, llOp, tvEdt and tvDelete get filled, because this class never touches
        // them.
        bindExtra(holder, item, position);
        // The listener captures this bind's position and item; a row that is rebound later gets a
        // new listener.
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
        @BindView(R.id.ll_op) LinearLayout llOp;
        @BindView(R.id.tv_edt) TextView tvEdt;
        @BindView(R.id.tv_delete) TextView tvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
