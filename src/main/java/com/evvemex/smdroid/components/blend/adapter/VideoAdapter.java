/*
 * Shows videos as RowAdapter rows titled with their creation time. It replaces the base row tap
 * with one that goes to the listener from setOnItemClickListener, passing the item and a new
 * TransitionParam.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.my.model.Video;
import com.onzhou.transition.TransitionParam;

public class VideoAdapter extends RowAdapter<Video.ResultBean.ListBean> {

    private OnItemClickListener onItemClickListener;

    public VideoAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected String title(Video.ResultBean.ListBean item) {
        return item.getCreateTime();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Video.ResultBean.ListBean item = data.get(position);
        // Overwrites the click listener the base bind just set, so the inherited item-click
        // callback is not reached here. The listener must be set before a row is tapped.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(position, item, new TransitionParam()));
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Video.ResultBean.ListBean model, TransitionParam anim);
    }
}
