/*
 * Feeds an expandable list with two fixed groups whose children are the two label lists of a
 * LabelList result, in the order of the groups array. Group and child rows are both one-line text
 * views made by text, which reuses convertView when one is given. Ids are plain positions and are
 * not stable. A null label list counts as an empty group.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.evvemex.smdroid.components.blend.model.Identity;
import com.evvemex.smdroid.components.blend.model.LabelList;
import com.evvemex.smdroid.widget.DockingExpandableListView;

import java.util.Arrays;
import java.util.List;

/**
 * Two groups of role labels: skill roles and the other roles.
 */
public class SecondExpandAdapter extends BaseExpandableListAdapter {

    private final Activity activity;
    private final String[] groups = {"技能", "其他"};
    private final List<List<Identity>> children;

    public SecondExpandAdapter(Activity activity, DockingExpandableListView listView, LabelList labelList) {
        this.activity = activity;
        // The order must match groups: index 0 is the skill list under the first title, and index
        // 1 is the other list.
        this.children = Arrays.asList(labelList.getResult().getSkillList(), labelList.getResult().getNotSkillList());
    }

    @Override
    public int getGroupCount() {
        return groups.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list gives a count of 0 instead of throwing, so that group expands with no
        // rows.
        return children.get(groupPosition) == null ? 0 : children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; for example, the first child of each group gets id 0.
        // That repetition is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return text(convertView, parent, groups[groupPosition]);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return text(convertView, parent, children.get(groupPosition).get(childPosition).getLabelName());
    }

    private View text(View convertView, ViewGroup parent, String text) {
        // The cast holds because every view this adapter returns, for groups and children alike,
        // is a TextView from simple_list_item_1.
        TextView view = convertView != null ? (TextView) convertView
                : (TextView) activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
        view.setText(text);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
