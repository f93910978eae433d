/*
 * Lists the user's cloud videos with a checkbox, thumbnail and URL, allowing one selection at a
 * time. Selection lives on each MyVideo's checked flag rather than in the adapter, so the owner
 * can find the chosen item in the data list. Deletion is only reported through OnDeleteListener;
 * this adapter does not remove the item itself.
 */
package com.evvemex.smdroid.components.improve.article.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.improve.article.model.MyVideo;

/**
 * 视频库单选列表：选中状态在 MyVideo 里；删除交给 OnDeleteListener
 */
public class VideoCloudAdapter extends SimpleRecAdapter<MyVideo, VideoCloudAdapter.ViewHolder> {

    private OnDeleteListener onDeleteListener;

    public VideoCloudAdapter(Context context) {
        super(context);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_cloud;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyVideo item = data.get(position);
        // The checkbox mirrors the model's flag on every bind; each item needs a non-null
        // videoInfo for the URL and cover.
        holder.checkBox.setChecked(item.isChecked());
        holder.tvUrl.setText(item.getVideoInfo().getVideoUrl());
        Glide.with(context).load(item.getVideoInfo().getImageUrl()).into(holder.ivThumb);
        // Tapping a row clears every flag, sets this one, then refreshes all rows; e.g. tapping
        // the third row after the first leaves only the third checked.
        holder.itemView.setOnClickListener(v -> {
            for (MyVideo video : data) {
                video.setChecked(false);
            }
            item.setChecked(true);
            notifyDataSetChanged();
        });
        // Position is the one captured at bind time, and the delete listener is expected to be set
        // before delete is tapped.
        holder.tvDelete.setOnClickListener(v -> onDeleteListener.onDelete(item, position));
    }

    public interface OnDeleteListener {
        void onDelete(MyVideo item, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.check)
        CheckBox checkBox;
        @BindView(R.id.iv_thumb)
        ImageView ivThumb;
        @BindView(R.id.tv_url)
        TextView tvUrl;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
