/*
 * Shows circle join requests in the shared row: the requester's avatar and name, the circle name
 * in brackets, and the creation time formatted as year-month-day hour-minute. The agree button is
 * reused as a status label and the reject button is hidden. Row taps go to the item-click callback
 * with tag 0.
 */
package com.evvemex.smdroid.components.message.adapter;

import android.content.Context;
import android.view.View;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.message.model.CircleAudit;
import com.evvemex.smdroid.utils.TimeUtil;

public class MsgCircleAuditAdapter extends SimpleRecAdapter<CircleAudit, MsgCircleAuditAdapter.ViewHolder> {

    public MsgCircleAuditAdapter(Context context) {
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
        CircleAudit item = data.get(position);
        // Long.valueOf throws NumberFormatException if createTime is null or not a number.
        holder.show(item.getUser(), "申请加入[" + item.getCircleName() + "]",
                TimeUtil.timeStamp2Date(Long.valueOf(item.getCreateTime()), "yyyy-MM-dd HH:mm"));
        // reviewStatus 0 shows pending and 1 shows agreed; any other value, for example 2 or -1,
        // shows rejected.
        holder.tvAgree.setText(item.getReviewStatus() == 0 ? "待审核" : item.getReviewStatus() == 1 ? "已同意" : "已拒绝");
        holder.tvReject.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
    }

    public static class ViewHolder extends MsgHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
