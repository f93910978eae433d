/*
 * Lists goods a store can take on as agent, reusing the parent's goods row and adding one action
 * button per row. The parent binds the row and routes taps to onItemClick, which here goes to the
 * base item-click listener instead of opening the detail page.
 */
package com.evvemex.smdroid.components.improve.shop.adapter;

import android.content.Context;
import android.view.View;

import com.evvemex.smdroid.components.improve.shop.model.GoodsItem;

/**
 * Goods that a store may take on as agent: each row has an 代理 button until it is agented.
 */
public class AgentMarketAdapter extends GoodsPlatformAdapter {
    private OnAgentListener onAgentListener;

    public interface OnAgentListener {
        void onAgent(GoodsItem data, int position);
    }

    public AgentMarketAdapter(Context context) {
        super(context);
    }

    public void setOnAgentListener(OnAgentListener onAgentListener) {
        this.onAgentListener = onAgentListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final GoodsItem item = data.get(position);
        holder.llOp.setVisibility(View.VISIBLE);
        holder.tvDelete.setVisibility(View.GONE);
        holder.tvEdt.setText(item.isAgentFlag() ? "已代理" : "代理");
        // An already agented row gets a null listener so that a recycled holder does not keep the
        // handler of an earlier unagented row. setOnAgentListener has to be called before an
        // unagented row is tapped.
        holder.tvEdt.setOnClickListener(item.isAgentFlag() ? null : v -> onAgentListener.onAgent(item, position));
    }

    @Override
    protected void onItemClick(GoodsItem item, int position, ViewHolder holder) {
        getRecItemClick().onItemClick(position, item, 0, holder);
    }
}
