/*
 * Shows a user's videos as cover tiles from item_video_osc. Each preview image loads through the
 * callback's image loader, and the creation time is written below it. setType and
 * setOnDeleteListener only store state that each bind reads, so a change appears only on rows
 * bound after it.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.evvemex.smdroid.R;
import com.evvemex.smdroid.base.BaseGeneralRecyclerAdapter;
import com.evvemex.smdroid.components.my.model.Video;

/**
 * A user's videos as cover tiles. Type 1 (own videos) lets a long press delete one.
 */
public class VideoOscAdapter extends BaseGeneralRecyclerAdapter<Video.ResultBean.ListBean> {

    private final Callback callback;
    /**
     * Defaults to 0, which keeps long-press delete off until setType(1) is called.
     */
    private int type;
    private OnDeleteListener onDeleteListener;

    public VideoOscAdapter(Callback callback) {
        super(callback, 2);
        this.callback = callback;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_osc, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder1, Video.ResultBean.ListBean item, int position) {
        ViewHolder holder = (ViewHolder) holder1;
        callback.getImgLoader().load(item.getPreviewUrl()).into(holder.ivCover);
        holder.tvContent.setText(item.getCreateTime());
        // A null listener clears any long-press handler a recycled holder kept from an earlier
        // bind, for example after the type changes from 1 to 0 or the delete listener is never
        // set.
        holder.itemView.setOnLongClickListener(type == 1 && onDeleteListener != null ? v -> {
            onDeleteListener.onDelete(item, position);
            // Returning true consumes the long press, so no ordinary click is delivered after it.
            return true;
        } : null);
    }

    public interface OnDeleteListener {
        void onDelete(Video.ResultBean.ListBean item, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
