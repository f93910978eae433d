/*
 * Shows InnerPeople rows using CircleMemberAdapter's layout and holder. The creator is labelled
 * 创建者 and other members get no label. Follow and cancel-follow taps on the holder's focus control
 * go to the two listeners with the user and the bound position. Both listener types are declared
 * in CircleMemberSpAdapter.
 */
package com.evvemex.smdroid.components.improve.circle.adapter;

import android.content.Context;
import android.view.View;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.model.InnerPeople;

/**
 * Members of an inner circle, the creator marked, each with a follow button.
 */
public class InnerPeopleAdapter extends SimpleRecAdapter<InnerPeople, CircleMemberAdapter.ViewHolder> {

    private CircleMemberSpAdapter.OnFocusListener onFocusListener;
    private CircleMemberSpAdapter.OnCancelFocusListener onCancelFocusListener;

    public InnerPeopleAdapter(Context context) {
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
        // bindFocus receives one callback for following and one for cancelling. Both listeners are
        // read at tap time, so both setters must be called before the user can tap.
        holder.bindFocus(context, item.getUser(),
                v -> onFocusListener.onFocus(item.getUser(), position),
                v -> onCancelFocusListener.onCancelFocus(item.getUser(), position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_circle_member;
    }

    public void setOnFocusListener(CircleMemberSpAdapter.OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    public void setOnCancelFocusListener(CircleMemberSpAdapter.OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }
}
