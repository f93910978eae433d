/*
 * Binds each Option in the inherited data list to a two-text row from item_business_option. It
 * sets no click handling, so the rows only display. KnifeKit binds the holder's views when the
 * holder is created.
 */
package com.evvemex.smdroid.components.improve.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.business.model.Option;

/**
 * Read-only option rows (name and value) on a business resource.
 */
public class OptionAdapter extends SimpleRecAdapter<Option, OptionAdapter.ViewHolder> {

    public OptionAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_business_option;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Option item = data.get(position);
        // The name is followed by a full-width colon, so a name "Area" shows as "Area：". Because
        // Java string concatenation turns null into "null", a null name shows as "null：".
        holder.tvName.setText(item.getName() + "：");
        // A null value leaves the TextView showing empty text.
        holder.tvValue.setText(item.getValue());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_value) TextView tvValue;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
