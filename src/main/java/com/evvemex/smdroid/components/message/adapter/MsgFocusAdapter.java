/*
 * Lists users who followed the current user. The agree button becomes a follow toggle whose label
 * and action depend on the user's likeType. Follow and cancel taps go to two listeners set by the
 * screen. Each listener gets the user and the row position, so the caller can change the
 * relationship and refresh the row.
 */
package com.evvemex.smdroid.components.message.adapter;

import android.content.Context;
import android.view.View;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.message.model.Focus;

public class MsgFocusAdapter extends SimpleRecAdapter<Focus, MsgFocusAdapter.ViewHolder> {

    /**
     * Both listeners must be set before taps, because the lambdas call them without null checks.
     */
    private OnFocusListener onFocusListener;
    private OnCancelFocusListener onCancelFocusListener;

    public MsgFocusAdapter(Context context) {
        super(context);
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_msg;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each Focus must carry a non-null user, because getLikeType is called on it right after.
        User user = data.get(position).getUser();
        holder.show(user, "关注了你", "");
        holder.tvReject.setVisibility(View.GONE);
        // likeType 2 reads as "followed" and 4 as "mutual follow", and both bind the cancel
        // action. Any other value, for example 0 or 1, shows "+ follow" and binds the follow
        // action.
        if (user.getLikeType() == 2 || user.getLikeType() == 4) {
            holder.tvAgree.setText(user.getLikeType() == 2 ? "已关注" : "互相关注");
            // The click listener is replaced on every bind, so a recycled holder never keeps the
            // previous row's action.
            holder.tvAgree.setOnClickListener(v -> onCancelFocusListener.onCancel(user, position));
        } else {
            holder.tvAgree.setText("+ 关注");
            holder.tvAgree.setOnClickListener(v -> onFocusListener.onFocus(user, position));
        }
    }

    public interface OnFocusListener {
        void onFocus(User user, int position);
    }

    public interface OnCancelFocusListener {
        void onCancel(User user, int position);
    }

    public static class ViewHolder extends MsgHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
