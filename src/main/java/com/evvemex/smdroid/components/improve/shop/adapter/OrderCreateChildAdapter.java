/*
 * Shows the cart items of one store, each as a goods row followed by its quantity. It also holds
 * the row holder and the bindGoods routine that the other shop adapters reuse. bindGoods fills the
 * title, price and cover, and callers may then add to the description, as this adapter does with
 * the quantity.
 */
package com.evvemex.smdroid.components.improve.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.shop.model.CarChild;
import com.evvemex.smdroid.components.improve.shop.model.GoodsItem;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

/**
 * The cart items of one store on the order confirmation screen (read-only). Its goods row
 * (holder and binding) is the one the other shop lists use.
 */
public class OrderCreateChildAdapter extends SimpleRecAdapter<CarChild, OrderCreateChildAdapter.ViewHolder> {

    public OrderCreateChildAdapter(Context context) {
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
        CarChild bean = data.get(position);
        bindGoods(context, holder, bean.getProduct());
        // Appends to the price that bindGoods just set, so price 12.50 with quantity 2 reads
        // "¥12.50 ×2".
        holder.tvDesc.append(" ×" + bean.getQuantity());
    }

    static void bindGoods(Context context, ViewHolder holder, GoodsItem product) {
        // Product type 0 shows the goods itself. Any other type shows its agentProduct, whose
        // name, price and cover fill the row.
        GoodsItem shown = product.getProductType() == 0 ? product : product.getAgentProduct();
        holder.tvTitle.setText(shown.getName());
        holder.tvDesc.setText("¥" + shown.getPrice());
        // A missing cover loads null, which leaves the placeholder colour in the picture slot.
        Glide.with(context).load(shown.getCoverImageInfo() == null ? null : shown.getCoverImageInfo().getThumb())
                .placeholder(R.color.c10).into(holder.ivPic);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic) public ImageView ivPic;
        @BindView(R.id.tv_title) public TextView tvTitle;
        @BindView(R.id.tv_desc) public TextView tvDesc;
        /**
         * llOp, tvEdt and tvDelete form the action area that list adapters show or hide per row.
         */
        @BindView(R.id.ll_op) public LinearLayout llOp;
        @BindView(R.id.tv_edt) public TextView tvEdt;
        @BindView(R.id.tv_delete) public TextView tvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
