package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.model.GoodsBuy;

/**
 * Goods the user bought, each with receive and comment.
 */
public class CenterGoodsBuyAdapter extends SimpleRecAdapter<GoodsBuy.ResultBean.ListBean, CenterGoodsBuyAdapter.ViewHolder> {
    private OnReciveLitener onReciveLitener;
    private OnCommentListener onCommentListener;

    public CenterGoodsBuyAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsBuy.ResultBean.ListBean item = data.get(position);
        holder.tvTitle.setText(item.getGoodsName());
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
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

    @Override
    public int getLayoutId() {
        return R.layout.item_my_row;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_desc) TextView tvDesc;
        @BindView(R.id.btn_1) TextView btn1;
        @BindView(R.id.btn_2) TextView btn2;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
