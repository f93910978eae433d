package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.model.GoodsSale;

/**
 * Sales of the user's goods, each with a ship button.
 */
public class GoodsSaleAdapter extends SimpleRecAdapter<GoodsSale.ResultBean.ListBean, GoodsSaleAdapter.ViewHolder> {
    private OnFaListener onFaListener;

    public GoodsSaleAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsSale.ResultBean.ListBean item = data.get(position);
        holder.tvTitle.setText(item.getId() + "");
        holder.btn1.setText("发货");
        holder.btn1.setOnClickListener(v -> onFaListener.onfa(item, position, v));
        holder.btn2.setVisibility(View.GONE);
    }

    public void setOnFaListener(OnFaListener listener) {
        this.onFaListener = listener;
    }

    public interface OnFaListener {
        void onfa(GoodsSale.ResultBean.ListBean item, int position, View v);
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
