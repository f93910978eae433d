/*
 * Lists the MeetingRecords of a meeting using item_meeting_join: each row shows the name, the
 * company with the post, the mobile number and a check-in label, and a tap hands the record to
 * MeetingJoinDetailActivity.launch.
 */
package com.evvemex.smdroid.components.improve.meeting.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.meeting.activity.MeetingJoinDetailActivity;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingRecords;

/**
 * The sign-ups of a meeting; a tap opens the sign-up's details.
 */
public class MeetingJoinListAdapter extends SimpleRecAdapter<MeetingRecords, MeetingJoinListAdapter.ViewHolder> {

    public MeetingJoinListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_meeting_join;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MeetingRecords records = data.get(position);
        holder.tvName.setText(records.getName());
        // Company and post are joined by one space; Java concatenation writes a null part as the
        // text null.
        holder.tvCompany.setText(records.getCompany() + " " + records.getPost());
        holder.tvMobile.setText(records.getMobile());
        // isSingInFlag true shows 已签到 (checked in); false shows 未签到 (not checked in).
        holder.tvSign.setText(records.isSingInFlag() ? "已签到" : "未签到");
        // The adapter's context is cast to Activity, so the adapter must be built with an
        // Activity, not an application context.
        holder.itemView.setOnClickListener(v -> MeetingJoinDetailActivity.launch((Activity) context, records));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_sign)
        TextView tvSign;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the four TextViews before onBindViewHolder reads them.
            KnifeKit.bind(this, itemView);
        }
    }
}
