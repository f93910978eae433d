/*
 * Paged Meeting list on BaseRecyclerAdapter that reuses MeetingAdapter.ViewHolder and its bind, so
 * rows look the same as in MeetingAdapter; it sets no click handling of its own.
 */
package com.evvemex.smdroid.components.improve.meeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseRecyclerAdapter;
import com.evvemex.smdroid.components.improve.meeting.model.Meeting;

/**
 * A circle's meetings with a load-more footer, shown like MeetingAdapter's rows.
 */
public class MeetingSpAdapter extends BaseRecyclerAdapter<Meeting> {
    public MeetingSpAdapter(Context context, int mode) {
        super(context, mode);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_meeting with the parent's layout params without attaching it, because
        // RecyclerView adds the view itself.
        return new MeetingAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_meeting, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Meeting item, int position) {
        ((MeetingAdapter.ViewHolder) holder).bind(item);
    }
}
