/*
 * Binds Meeting rows from item_meeting through a ViewHolder that MeetingManageAdapter,
 * MeetingMyAdapter and MeetingSpAdapter also use. onBindViewHolder takes the meeting at the
 * position, fills the holder through bind, and wires the row tap to the item callback from
 * SimpleRecAdapter.
 */
package com.evvemex.smdroid.components.improve.meeting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.meeting.model.Meeting;
import com.evvemex.smdroid.utils.TimeUtil;

/**
 * Meetings: title, time, place, sign-ups and state. A tap reports the meeting through the item
 * callback.
 */
public class MeetingAdapter extends SimpleRecAdapter<Meeting, MeetingAdapter.ViewHolder> {

    public MeetingAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_meeting;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Meeting meeting = data.get(position);
        holder.bind(meeting);
        // The listener keeps the position and meeting seen at bind time, and passes 0 as the
        // action tag together with the holder.
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, meeting, 0, holder));
    }

    /**
     * bind never touches tvCircle or tvDelete; MeetingMyAdapter and MeetingManageAdapter set their
     * visibility and taps themselves.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_member)
        TextView tvMember;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_circle)
        TextView tvCircle;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; they are null until this call.
            KnifeKit.bind(this, itemView);
        }

        /**
         * Status 0 is open for sign-up, 1 in progress, any other value ended.
         */
        public void bind(Meeting meeting) {
            Context context = itemView.getContext();
            tvTitle.setText(meeting.getTitle());
            // Both timestamps go through TimeUtil.timeStamp2Date with the same pattern and are
            // joined by 至 (to), so the row reads begin 至 end, each as year/month/day hour:minute.
            tvTime.setText(TimeUtil.timeStamp2Date(meeting.getBeginTime(), "yyyy/MM/dd HH:mm") + " 至 "
                    + TimeUtil.timeStamp2Date(meeting.getEndTime(), "yyyy/MM/dd HH:mm"));
            tvAddress.setText(meeting.getAddress());
            // The int count is followed by 人报名 (people signed up); for example, 12 gives 12人报名.
            tvMember.setText(meeting.getMemberCount() + "人报名");
            // Each branch also sets the text colour: secondary for open, green for in progress and
            // disabled for ended.
            switch (meeting.getStatus()) {
                case 0:
                    tvStatus.setText("报名中");
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                    break;
                case 1:
                    tvStatus.setText("进行中");
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
                    break;
                default:
                    tvStatus.setText("已结束");
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
                    break;
            }
        }
    }
}
