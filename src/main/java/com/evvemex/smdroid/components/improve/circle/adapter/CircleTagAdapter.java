/*
 * Lists CircleTag rows in item_circle_edit_row. Each row shows the tag name, a level label looked
 * up in LEVELS by the tag's sort value, and edit, level and delete buttons. Each button passes the
 * tag and its bound position to one of three OnTagListener callbacks. The screen supplies these
 * through the three setters.
 */
package com.evvemex.smdroid.components.improve.circle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.circle.model.CircleTag;

/**
 * Circle tags with their level (sort 0 is none) and edit, level and delete buttons.
 */
public class CircleTagAdapter extends SimpleRecAdapter<CircleTag, CircleTagAdapter.ViewHolder> {

    /**
     * Indexed by getSort(): 0 shows 无 and 1 to 5 show 一级 to 五级. A sort value outside 0..5 throws
     * ArrayIndexOutOfBoundsException during binding.
     */
    private static final String[] LEVELS = {"无", "一级", "二级", "三级", "四级", "五级"};

    private OnTagListener onTagDeleteListener;
    private OnTagListener onTagEditListener;
    private OnTagListener onTagLevelListener;

    public CircleTagAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CircleTag item = data.get(position);
        holder.tvName.setText(item.getTagName());
        // Made visible on every bind, so a recycled row always shows its level label.
        holder.tvLevel.setVisibility(View.VISIBLE);
        holder.tvLevel.setText(LEVELS[item.getSort()]);
        // All three listeners are read at tap time, not bind time. A setter called after setData
        // therefore still takes effect, but every listener must be set before the user can tap.
        holder.tvLevel.setOnClickListener(v -> onTagLevelListener.onTag(item, position));
        holder.tvEdit.setOnClickListener(v -> onTagEditListener.onTag(item, position));
        holder.tvDelete.setOnClickListener(v -> onTagDeleteListener.onTag(item, position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_circle_edit_row;
    }

    public void setOnTagDeleteListener(OnTagListener onTagDeleteListener) {
        this.onTagDeleteListener = onTagDeleteListener;
    }

    public void setOnTagEditListener(OnTagListener onTagEditListener) {
        this.onTagEditListener = onTagEditListener;
    }

    public void setOnTagLevelListener(OnTagListener onTagLevelListener) {
        this.onTagLevelListener = onTagLevelListener;
    }

    /**
     * Receives the tapped tag and the adapter position its row had when it was last bound.
     */
    public interface OnTagListener {
        void onTag(CircleTag circleTag, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_level)
        TextView tvLevel;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
