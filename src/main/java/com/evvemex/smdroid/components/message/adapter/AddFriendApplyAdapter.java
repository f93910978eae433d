/*
 * Binds add-friend request rows into the shared message row layout and routes the agree and reject
 * buttons to listeners set by the screen. Each row shows a fixed "apply" label with an empty time.
 * MsgHolder.show is passed a null user, so it leaves the avatar and name untouched. The item and
 * its position are handed to the listener, so the caller can act on the request and update that
 * row.
 */
package com.evvemex.smdroid.components.message.adapter;

import android.content.Context;
import android.view.View;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.message.model.ApplyMsg;

public class AddFriendApplyAdapter extends SimpleRecAdapter<ApplyMsg.ResultBean.ListBean, AddFriendApplyAdapter.ViewHolder> {

    /**
     * Must be set before any agree tap, because the click lambda calls it without a null check;
     * the same holds for onRejectListener.
     */
    private OnAgreeListener onAgreeListener;
    private OnRejectListener onRejectListener;

    public AddFriendApplyAdapter(Context context) {
        super(context);
    }

    public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
    }

    public void setOnRejectListener(OnRejectListener onRejectListener) {
        this.onRejectListener = onRejectListener;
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
        ApplyMsg.ResultBean.ListBean item = data.get(position);
        // The null user makes show skip the avatar and name views entirely.
        holder.show(null, "申请", "");
        // The label is set on every bind because other adapters that share this layout relabel or
        // hide this button.
        holder.tvAgree.setText("同意");
        holder.tvAgree.setOnClickListener(v -> onAgreeListener.onAgree(item, position));
        holder.tvReject.setOnClickListener(v -> onRejectListener.onReject(item, position));
    }

    public interface OnAgreeListener {
        void onAgree(ApplyMsg.ResultBean.ListBean item, int position);
    }

    public interface OnRejectListener {
        void onReject(ApplyMsg.ResultBean.ListBean item, int position);
    }

    public static class ViewHolder extends MsgHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
