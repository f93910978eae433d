/*
 * Selectable member rows titled by the user's nickname. The action label shows whether the item is
 * checked, and a tap reports the position and item to the listener.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.blend.model.GroupPeople;

public class AssoSelectAdapter extends RowAdapter<GroupPeople> {

    private OnItemCheckedChangeListener onItemCheckedChangeListener;

    public AssoSelectAdapter(Context context) {
        super(context);
    }

    public void setOnItemCheckedChangeListener(OnItemCheckedChangeListener onItemCheckedChangeListener) {
        this.onItemCheckedChangeListener = onItemCheckedChangeListener;
    }

    @Override
    protected String action(GroupPeople item) {
        // The adapter never flips isChecked itself, so the label follows only what the listener
        // stores in the item.
        return item.isChecked() ? "已选" : "选择";
    }

    @Override
    protected void onAction(GroupPeople item, int position) {
        // The arguments are position first, then item, which is the reverse of the other listeners
        // in this package.
        onItemCheckedChangeListener.onItemCheckedChange(position, item);
    }

    public interface OnItemCheckedChangeListener {
        void onItemCheckedChange(int position, GroupPeople item);
    }

    @Override
    protected String title(GroupPeople item) {
        return item.getUser().getNickname();
    }
}
