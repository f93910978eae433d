/*
 * Chat-row adapter on BaseRecyclerAdapter that reuses ConversationAdapter.ViewHolder:
 * getItemViewType marks the user's own messages as type 1, and holder creation turns that type
 * into the holder's boolean.
 */
package com.evvemex.smdroid.components.improve.meeting.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evvemex.smdroid.base.BaseRecyclerAdapter;
import com.evvemex.smdroid.components.improve.chat.adapter.ConversationAdapter;
import com.evvemex.smdroid.components.improve.chat.model.Conversation;

/**
 * Messages of a meeting's chat with a load-more footer; the user's own are on the right.
 */
public class ConversationMeetingSpAdapter extends BaseRecyclerAdapter<Conversation> {
    public ConversationMeetingSpAdapter(Context context, int mode) {
        super(context, mode);
    }

    @Override
    public int getItemViewType(int position) {
        Conversation item = getItem(position);
        // Null items and other people's messages keep the base adapter's type; for example, an
        // item whose isMeFlag is true yields 1.
        return item != null && item.isMeFlag() ? 1 : super.getItemViewType(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Type 1 creates the holder with true; any other type reaching here creates it with false.
        return ConversationAdapter.ViewHolder.create(parent, viewType == 1);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Conversation item, int position) {
        ((ConversationAdapter.ViewHolder) holder).bind(item);
    }
}
