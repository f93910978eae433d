/*
 * Shows a list of Block entries, one row per block with its name in a TextView, inflated from
 * item_block_select. A tapped row is reported to the item callback registered on the adapter. Each
 * ViewHolder binds its TextView when it is constructed.
 */
package com.evvemex.smdroid.components.improve.article.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.model.Block;

public class BlockSelectAdapter extends SimpleRecAdapter<Block, BlockSelectAdapter.ViewHolder> {

    public BlockSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Block block = data.get(position);
        holder.tvTagName.setText(block.getBlockName());
        // The click passes the callback the position captured at bind time, the Block and tag 0.
        holder.itemView.setOnClickListener(view -> getRecItemClick().onItemClick(position, block, 0, holder));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_block_select;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_block_name)
        TextView tvTagName;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds tvTagName here, so the field is set before onBindViewHolder runs.
            KnifeKit.bind(this, itemView);
        }
    }


}
