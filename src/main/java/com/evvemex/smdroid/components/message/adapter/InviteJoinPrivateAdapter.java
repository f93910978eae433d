/*
 * Binds organization invitation rows into the shared message row layout. Each row has a fixed
 * invitation text, no avatar, and both action buttons hidden. A tap on the whole row goes to the
 * adapter's item-click callback with the position, the item and tag 0, so the screen decides how
 * to answer the invite.
 */
package com.evvemex.smdroid.components.message.adapter;

import android.content.Context;
import android.view.View;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.message.model.ApplyMsg;

public class InviteJoinPrivateAdapter extends SimpleRecAdapter<ApplyMsg.ResultBean.ListBean, InviteJoinPrivateAdapter.ViewHolder> {

    public InviteJoinPrivateAdapter(Context context) {
        super(context);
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
        holder.show(null, "邀请你加入组织", "");
        holder.tvAgree.setVisibility(View.GONE);
        holder.tvReject.setVisibility(View.GONE);
        // getRecItemClick is called at tap time and its result is used directly, so the callback
        // must be set before rows are tapped.
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
    }

    public static class ViewHolder extends MsgHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
