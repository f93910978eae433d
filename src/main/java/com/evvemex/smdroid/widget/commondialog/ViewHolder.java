/*
 * Finds views in an inflated layout by id and caches them, so repeated lookups skip findViewById.
 */
package com.evvemex.smdroid.widget.commondialog;

import android.util.SparseArray;
import android.view.View;

/**
 * 对话框布局中控件的查找与缓存。
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: if the caller's expected type doesn't match the view, a
        // ClassCastException is raised where the result is assigned.
        return (T) view;
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
