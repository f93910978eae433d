/*
 * Binds bought goods into MyRowAdapter's row, using the goods name as the title. The first button
 * confirms receipt and the second opens a comment, each passing the item and its position to its
 * listener. A tap on the row goes to the base item click.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.my.model.GoodsBuy;

/**
 * Goods the user bought, each with receive and comment.
 */
public class CenterGoodsBuyAdapter extends MyRowAdapter<GoodsBuy.ResultBean.ListBean> {
    private OnReciveLitener onReciveLitener;
    private OnCommentListener onCommentListener;

    public CenterGoodsBuyAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsBuy.ResultBean.ListBean item = data.get(position);
        holder.tvTitle.setText(item.getGoodsName());
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
        // Both buttons are relabelled and rewired on each bind, because holders are reused.
        holder.btn1.setText("确认收货");
        holder.btn1.setOnClickListener(v -> onReciveLitener.onRecive(item, position));
        holder.btn2.setText("评价");
        holder.btn2.setOnClickListener(v -> onCommentListener.OnComment(item, position));
    }

    public void setOnReciveLitener(OnReciveLitener listener) {
        this.onReciveLitener = listener;
    }

    public interface OnReciveLitener {
        void onRecive(GoodsBuy.ResultBean.ListBean item, int position);
    }

    public void setOnCommentListener(OnCommentListener listener) {
        this.onCommentListener = listener;
    }

    public interface OnCommentListener {
        void OnComment(GoodsBuy.ResultBean.ListBean item, int position);
    }
}
