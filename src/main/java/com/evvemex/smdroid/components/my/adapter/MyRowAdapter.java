/*
 * Base for the adapters here that share one row layout. It supplies the layout id and builds a
 * ViewHolder whose four views ButterKnife binds through KnifeKit. Subclasses only implement
 * onBindViewHolder, reading the item from the inherited data list and then filling or hiding the
 * title, description and two buttons.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;

/**
 * Rows of the user's lists (item_my_row): a title, a description and two buttons.
 */
public abstract class MyRowAdapter<T> extends SimpleRecAdapter<T, MyRowAdapter.ViewHolder> {

    public MyRowAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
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
            // Binding happens once per holder when it is created, so the view fields are ready
            // before any onBindViewHolder call uses them.
            KnifeKit.bind(this, itemView);
        }
    }
}
