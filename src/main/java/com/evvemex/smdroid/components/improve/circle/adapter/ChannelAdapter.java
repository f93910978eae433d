package com.evvemex.smdroid.components.improve.circle.adapter;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.evvemex.smdroid.components.improve.circle.model.ChannelEntity;

import java.util.List;

/**
 * A circle's block tabs, edited like the default ones; finishing an edit needs no reply.
 */
public class ChannelAdapter extends ChannelDefaultAdapter {

    public ChannelAdapter(Context context, ItemTouchHelper helper, List<ChannelEntity> myItems, List<ChannelEntity> otherItems, int fixedPosition, int fixedPosition2) {
        super(context, helper, myItems, otherItems, fixedPosition, fixedPosition2);
        setOnCompleteClickListener(isComplete -> {
        });
    }
}
