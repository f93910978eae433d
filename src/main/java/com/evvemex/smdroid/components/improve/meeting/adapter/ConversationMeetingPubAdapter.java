package com.evvemex.smdroid.components.improve.meeting.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.improve.chat.adapter.ConversationAdapter;

/**
 * Messages of a meeting's public chat, shown like a private conversation.
 */
public class ConversationMeetingPubAdapter extends ConversationAdapter {
    public ConversationMeetingPubAdapter(Context context) {
        super(context);
    }
}
