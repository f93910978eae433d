package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.blend.model.Active;

/**
 * Activities the user signed up for.
 */
public class MyActiveAdapter extends SimpleRecAdapter<Active.ResultBean.ListBean, MyActiveAdapter.ViewHolder> {

    public MyActiveAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Active.ResultBean.ListBean item = data.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvDesc.setText(item.getCityName());
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
        holder.btn1.setVisibility(View.GONE);
        holder.btn2.setVisibility(View.GONE);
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
