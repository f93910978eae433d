/*
 * Shows Column entries as cells with a name and an icon loaded through Picasso, giving
 * SimpleRecAdapter the item layout id and the holder factory and binding its data list.
 */
package com.evvemex.smdroid.components.improve.circle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.model.Column;
import com.squareup.picasso.Picasso;

public class CircleColumnAdapter extends SimpleRecAdapter<Column, CircleColumnAdapter.ViewHolder> {


    public CircleColumnAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Column column = data.get(position);
        // The click passes the bind-time position and column to the base class's item-click
        // callback, with 0 as the third argument and the holder as the fourth.
        holder.itemView.setOnClickListener(view -> getRecItemClick().onItemClick(position, column, 0, holder));
        holder.tvColumnName.setText(column.getName());
        // Picasso loads column.getIcon() into the image view in the background, so the icon can
        // appear after the text.
        Picasso.get().load(column.getIcon()).into(holder.ivColumnIcon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_circle_column;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_column_icon)
        ImageView ivColumnIcon;
        @BindView(R.id.tv_column_name)
        TextView tvColumnName;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the two @BindView fields from itemView before onBindViewHolder reads them.
            KnifeKit.bind(this,itemView);
        }
    }
}
