/*
 * Lists InnerPeople in the shared member row with the follow control hidden. The operation button
 * becomes a 移除 (remove) action for every member except the creator, who is labelled 创建者. A remove
 * tap passes the member and bound position to OnManageListener; the adapter does not change its
 * own data.
 */
package com.evvemex.smdroid.components.improve.circle.adapter;

import android.content.Context;
import android.view.View;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.model.InnerPeople;

/**
 * Members of an inner circle with a remove button on all but the creator.
 */
public class InnerPeopleManageAdapter extends SimpleRecAdapter<InnerPeople, CircleMemberAdapter.ViewHolder> {

    private OnManageListener onManageListener;

    public InnerPeopleManageAdapter(Context context) {
        super(context);
    }

    @Override
    public CircleMemberAdapter.ViewHolder newViewHolder(View view) {
        return new CircleMemberAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CircleMemberAdapter.ViewHolder holder, int position) {
        InnerPeople item = data.get(position);
        holder.bind(context, item.getUser(), item.isCreateFlag() ? "创建者" : null);
        holder.tvFocus.setVisibility(View.GONE);
        holder.tvOperation.setText("移除");
        // The button is hidden on the creator's row, so the listener never receives the creator.
        holder.tvOperation.setVisibility(item.isCreateFlag() ? View.GONE : View.VISIBLE);
        holder.tvOperation.setOnClickListener(v -> onManageListener.onManage(item, position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_circle_member;
    }

    public void setOnManageListener(OnManageListener onManageListener) {
        this.onManageListener = onManageListener;
    }

    public interface OnManageListener {
        void onManage(InnerPeople item, int position);
    }
}
