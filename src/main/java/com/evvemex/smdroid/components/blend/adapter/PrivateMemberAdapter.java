/*
 * Lists group members as RowAdapter rows titled with each member's user nickname. Each row has a
 * delete action whose tap goes to the listener from setOnDeleteListener, so that listener must be
 * set before any action is tapped.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.blend.model.GroupPeople;

public class PrivateMemberAdapter extends RowAdapter<GroupPeople> {

    private OnDeleteListener onDeleteListener;

    public PrivateMemberAdapter(Context context) {
        super(context);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    protected String action(GroupPeople item) {
        return "删除";
    }

    @Override
    protected void onAction(GroupPeople item, int position) {
        onDeleteListener.onDelete(item, position);
    }

    public interface OnDeleteListener {
        void onDelete(GroupPeople item, int position);
    }

    @Override
    protected String title(GroupPeople item) {
        return item.getUser().getNickname();
    }
}
