/*
 * Shows the items of one cart group, each with a name, price, thumbnail, quantity control and
 * checkbox. Each bind fills the text and image from the product, or from its agent product when
 * productType is not 0. It marks products that are not on shelf, and sends picture taps to the
 * goods detail screen only for products on shelf. Checkbox clicks and quantity changes go to the
 * two listeners with the item position and CarChild. CarAdapter supplies those listeners when it
 * nests this adapter.
 */
package com.evvemex.smdroid.components.improve.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.shop.activity.GoodsDetailActivity;
import com.evvemex.smdroid.components.improve.shop.model.CarChild;
import com.evvemex.smdroid.components.improve.shop.model.GoodsItem;
import com.evvemex.smdroid.widget.AmountView;

public class CarChildAdapter extends SimpleRecAdapter<CarChild, CarChildAdapter.ViewHolder> {
    private OnItemCheckedChangeListener onItemCheckedChangeListener;
    private OnAmountChangeListener onAmountChangeListener;

    public CarChildAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shoppingcar_child;
    }

    @Override
    public void onBindViewHolder(final CarChildAdapter.ViewHolder holder, final int position) {
        final CarChild bean = data.get(position);
        // productType 0 uses the product's own fields. Any other value shows the agent product's
        // name, price and cover instead.
        if(bean.getProduct().getProductType() == 0){
            fillData(holder,bean.getProduct());
        }else{
            fillData(holder,bean.getProduct().getAgentProduct());
        }
        // Views are recycled, so both branches set the marker's visibility and a click listener.
        // The empty listener replaces a detail-opening one left from an earlier bind.
        if(bean.getProduct().isShelfFlag()){
            holder.ivXiajia.setVisibility(View.GONE);
            holder.ivPic.setOnClickListener(v -> {
                GoodsDetailActivity.launch((Activity) context, bean.getProductId());
            });
        }else{
            holder.ivXiajia.setVisibility(View.VISIBLE);
            holder.ivPic.setOnClickListener(v -> {

            });
        }
        // The shown quantity comes from the cart item, and typing into the field is turned off
        // with setEditEnable(false).
        holder.amountView.setAmountNum(bean.getQuantity());
        holder.amountView.setGoods_storage(100);
        holder.amountView.getEtAmount().setTextSize(16);
        holder.amountView.setEditEnable(false);
        holder.amountView.setOnEditClickListener((view,event) -> {

        });
        //设置当前选中状态
        if(bean.isChooseFlag()){
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);
        }
        // 设置checkBox改变监听
        holder.checkBox.setOnClickListener(v -> {
            // The checkbox has already toggled itself before this runs. Flipping it back leaves it
            // matching chooseFlag until the listener's owner updates the data and the row is bound
            // again.
            if(holder.checkBox.isChecked()){
                holder.checkBox.setChecked(false);
            }else{
                holder.checkBox.setChecked(true);
            }
            onItemCheckedChangeListener.onItemCheckedChange(position, bean);
        });

        // 设置数量加减变动的监听
        holder.amountView.setOnAmountChangeListener((view,amount) -> onAmountChangeListener.onAmountChange(position, bean, amount));

    }

    /**
     * Fills the name, price and thumbnail from whichever GoodsItem onBindViewHolder chose.
     */
    public void fillData(ViewHolder holder,GoodsItem goodsItem){
        holder.tvName.setText(goodsItem.getName());
        // The price gets a yen sign in front; for example, a price of 12.5 shows as ¥12.5.
        holder.tvPrice.setText("¥"+goodsItem.getPrice());
        // A colour placeholder shows while the image loads. dontAnimate shows the image without a
        // transition, memory caching stays on, and SOURCE keeps the original download in the disk
        // cache.
        Glide.with(context).load(goodsItem.getCoverImageInfo().getThumb())
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.ivPic);
    }

    /**
     * 设置数量变化监听
     *
     * @param onAmountChangeListener onAmountChangeListener
     */
    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        // Must be set before the user changes a quantity, because bound rows call it without a
        // null check and pass their bind-time position.
        this.onAmountChangeListener = onAmountChangeListener;
    }

    /**
     * 设置子View的选中状态改变监听
     *
     * @param onItemCheckedChangeListener onItemCheckedChangeListener
     */
    public void setOnItemCheckedChangeListener(OnItemCheckedChangeListener onItemCheckedChangeListener) {
        this.onItemCheckedChangeListener = onItemCheckedChangeListener;
    }

    public interface OnItemCheckedChangeListener {
        void onItemCheckedChange(int position, CarChild data);
    }

    public interface OnAmountChangeListener {
        void onAmountChange(int position, CarChild data, int amount);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_goods_name) TextView tvName;
        @BindView(R.id.iv_pic)ImageView ivPic;
        @BindView(R.id.tv_price)TextView tvPrice;
        @BindView(R.id.amount_view)AmountView amountView;
        @BindView(R.id.cb_child)AppCompatCheckBox checkBox;
        @BindView(R.id.iv_xiajia)ImageView ivXiajia;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
