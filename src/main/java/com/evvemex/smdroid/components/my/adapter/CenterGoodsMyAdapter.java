package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.model.GoodsMy;

/**
 * The user's goods for sale, each with edit and delete.
 */
public class CenterGoodsMyAdapter extends SimpleRecAdapter<GoodsMy.ResultBean.ListBean, CenterGoodsMyAdapter.ViewHolder> {
    private OnEdtListener onEdtListener;
    private OnDeleteListener onDeleteListener;

    public CenterGoodsMyAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsMy.ResultBean.ListBean item = data.get(position);
        holder.tvTitle.setText(item.getGoodsName());
        holder.tvDesc.setText(item.getSellingPrice());
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
        holder.btn1.setText("编辑");
        holder.btn1.setOnClickListener(v -> onEdtListener.onEdt(item, position));
        holder.btn2.setText("删除");
        holder.btn2.setOnClickListener(v -> onDeleteListener.onDelete(item, position));
    }

    public void setOnEdtListener(OnEdtListener listener) {
        this.onEdtListener = listener;
    }

    public interface OnEdtListener {
        void onEdt(GoodsMy.ResultBean.ListBean item, int position);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.onDeleteListener = listener;
    }

    public interface OnDeleteListener {
        void onDelete(GoodsMy.ResultBean.ListBean item, int position);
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
