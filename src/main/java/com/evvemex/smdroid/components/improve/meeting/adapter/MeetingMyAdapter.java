/*
 * Shows MeetingRecords with MeetingAdapter's layout and ViewHolder. Each row binds the record's
 * meeting and shows the circle name; circle taps go to OnCircleClickListener, and row taps go to
 * the item callback with the whole record.
 */
package com.evvemex.smdroid.components.improve.meeting.adapter;

import android.content.Context;
import android.view.View;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.meeting.model.MeetingRecords;

/**
 * The meetings the user signed up for, each with its circle, which reports a tap to the listener; a tap on
 * the row goes to the item callback.
 */
public class MeetingMyAdapter extends SimpleRecAdapter<MeetingRecords, MeetingAdapter.ViewHolder> {
    private OnCircleClickListener onCircleClickListener;

    public MeetingMyAdapter(Context context) {
        super(context);
    }

    public void setOnCircleClickListener(OnCircleClickListener onCircleClickListener) {
        this.onCircleClickListener = onCircleClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_meeting;
    }

    @Override
    public MeetingAdapter.ViewHolder newViewHolder(View itemView) {
        return new MeetingAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MeetingAdapter.ViewHolder holder, int position) {
        MeetingRecords records = data.get(position);
        // The holder binds the nested Meeting from getActivity, not the record itself, so each
        // record must carry its meeting.
        holder.bind(records.getActivity());
        // bind leaves tvCircle alone, so its visibility and text are set here; getCircle must not
        // be null.
        holder.tvCircle.setVisibility(View.VISIBLE);
        holder.tvCircle.setText(records.getCircle().getCircleName());
        // setOnCircleClickListener must be set before any circle tap; the callback receives the
        // whole record.
        holder.tvCircle.setOnClickListener(v -> onCircleClickListener.onCircleClick(position, records));
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, records, 0, holder));
    }

    public interface OnCircleClickListener {
        void onCircleClick(int position, MeetingRecords meeting);
    }
}
