/*
 * Lists groups as RowAdapter rows with the group name, its introduction on the detail line, and a
 * fixed delete action. A tap on the action hands the row's item and position to the delete
 * listener, and a tap on the detail text hands them to the edit listener. Both listeners are read
 * only when a tap happens, so each must be set before a row can be tapped.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.blend.model.PrivateGroup;

public class PrivateAdapter extends RowAdapter<PrivateGroup.ResultBean.ListBean> {

    private OnPrivateDeleteListener onPrivateDeleteListener;
    private OnPrivateEidtListener onPrivateEidtListener;

    public PrivateAdapter(Context context) {
        super(context);
    }

    public void setOnPrivateDeleteListener(OnPrivateDeleteListener onPrivateDeleteListener) {
        this.onPrivateDeleteListener = onPrivateDeleteListener;
    }

    @Override
    protected String action(PrivateGroup.ResultBean.ListBean item) {
        // A non-null label, so the base bind shows the action view on every group row.
        return "删除";
    }

    @Override
    protected void onAction(PrivateGroup.ResultBean.ListBean item, int position) {
        onPrivateDeleteListener.onPrivateDelete(item, position);
    }

    public interface OnPrivateDeleteListener {
        void onPrivateDelete(PrivateGroup.ResultBean.ListBean item, int position);
    }

    public void setOnPrivateEidtListener(OnPrivateEidtListener onPrivateEidtListener) {
        this.onPrivateEidtListener = onPrivateEidtListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PrivateGroup.ResultBean.ListBean item = data.get(position);
        // Runs after the base bind and is set again on each bind, so a recycled holder reports the
        // item and position it currently shows.
        holder.tvDetail.setOnClickListener(v -> onPrivateEidtListener.onPrivateEidt(item, position));
    }

    public interface OnPrivateEidtListener {
        void onPrivateEidt(PrivateGroup.ResultBean.ListBean item, int position);
    }

    @Override
    protected String title(PrivateGroup.ResultBean.ListBean item) {
        return item.getGroupName();
    }

    @Override
    protected String detail(PrivateGroup.ResultBean.ListBean item) {
        return item.getGroupIntroduction();
    }
}
