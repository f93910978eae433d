/*
 * Shows each contact in MyRowAdapter's row by its friend id. The first button drops the contact
 * and the second is hidden. A tap on the row goes to the base item click.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.view.View;

import com.evvemex.smdroid.components.my.model.Friends;

/**
 * The user's contacts, each with a button to drop it.
 */
public class FriendsAdapter extends MyRowAdapter<Friends.ResultBean.ListBean> {
    private OnCancleListener onCancleListener;

    public FriendsAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Friends.ResultBean.ListBean item = data.get(position);
        // Concatenating with "" makes a String, so setText shows the id itself.
        holder.tvTitle.setText(item.getFriendId() + "");
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
        holder.btn1.setText("取消关注");
        holder.btn1.setOnClickListener(v -> onCancleListener.onCancel(item, position));
        // Hidden on every bind, because the shared row has two buttons and this list uses one.
        holder.btn2.setVisibility(View.GONE);
    }

    public void setOnCancleListener(OnCancleListener listener) {
        this.onCancleListener = listener;
    }

    public interface OnCancleListener {
        void onCancel(Friends.ResultBean.ListBean item, int position);
    }
}
