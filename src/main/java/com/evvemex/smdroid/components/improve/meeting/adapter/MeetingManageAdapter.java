/*
 * Extends MeetingAdapter's rows with a delete button: the base bind and row tap run first, then
 * tvDelete is shown and its tap goes to OnDeleteListener.
 */
package com.evvemex.smdroid.components.improve.meeting.adapter;

import android.content.Context;
import android.view.View;

import com.evvemex.smdroid.components.improve.meeting.model.Meeting;

/**
 * A circle's meetings for its managers: each row also offers delete, reported to the listener.
 */
public class MeetingManageAdapter extends MeetingAdapter {
    private OnDeleteListener onDeleteListener;

    public MeetingManageAdapter(Context context) {
        super(context);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Meeting meeting = data.get(position);
        holder.tvDelete.setVisibility(View.VISIBLE);
        // setOnDeleteListener must be called before any delete tap; the callback gets the position
        // and meeting captured at bind time.
        holder.tvDelete.setOnClickListener(v -> onDeleteListener.onDelete(position, meeting));
    }

    public interface OnDeleteListener {
        void onDelete(int position, Meeting meeting);
    }
}
