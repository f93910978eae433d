/*
 * Adapts a caller-supplied list of labels for an AdapterView such as a grid. The count, items and
 * row ids all come straight from that list, and each cell is a plain TextView showing the label
 * name. The constructor keeps the list by reference, so later changes to it appear once the view
 * refreshes.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvemex.smdroid.components.my.model.Label;

import java.util.List;

/**
 * Grid of labels to pick from, one name a cell.
 */
public class LableGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<Label.ResultBean> labels;

    public LableGridAdapter(Context context, List<Label.ResultBean> labels) {
        this.context = context;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The label's own id, not its position, serves as the row id.
        return labels.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused by casting it, which works because every cell this adapter
        // creates is a TextView.
        TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
        view.setText(labels.get(position).getLabelName());
        return view;
    }
}
