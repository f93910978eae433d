/*
 * Backs a ListView of text titles in which one row is marked as selected. getView reuses a
 * recycled row through the ViewHolder kept in its tag. It then paints the row as selected
 * (background colour, primary text colour, visible view_on marker) or as unselected (white, normal
 * text, hidden marker) by comparing the position with selectedId. setSelected only stores the
 * position, so callers must refresh the list themselves to repaint it.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evvemex.smdroid.R;

import java.util.List;

public class BlendListAdapter extends BaseAdapter {
    private ViewHolder holder = null;
    private Context context;
    private List<String> results;
    /**
     * Position of the highlighted row. It starts at 0, so the first row is highlighted until
     * setSelected is called.
     */
    private int selectedId;

    public BlendListAdapter(Context context, List<String> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * There is no range check. A position outside the list highlights no row.
     */
    public void setSelected(int position) {
        selectedId = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String item = (String) getItem(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_blend_left, null);
            holder.tv = (TextView) convertView.findViewById(R.id.tv_title);
            holder.viewOn = convertView.findViewById(R.id.view_on);
        } else {
            // A recycled row always carries a holder, because the tag is set at the end of every
            // getView call.
            holder = (BlendListAdapter.ViewHolder) convertView.getTag();
        }
        // Both branches set the background, the text colour and the marker visibility, so a reused
        // row never keeps the look of its previous position.
        if (position == selectedId) {
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.background));
            holder.tv.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.viewOn.setVisibility(View.VISIBLE);
        } else {
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.tv.setTextColor(ContextCompat.getColor(context, R.color.text_primary));
            holder.viewOn.setVisibility(View.INVISIBLE);
        }

        holder.tv.setText(item);
        convertView.setTag(holder);
        return convertView;
    }


    class ViewHolder {
        TextView tv;
        View viewOn;
    }
}
