/*
 * Lists Video entries in a recycler view, one JZVideoPlayerStandard per row. On each bind, the
 * player is set up in list mode with the entry's video URL and creation time, and Glide loads the
 * entry's preview image into the player's thumbnail view. setOnDeleteListener stores a delete
 * callback. getBitMap is a private helper that pulls a single frame from a video address with
 * FFmpegMediaMetadataRetriever.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.evvemex.smdroid.R;
import com.evvemex.smdroid.components.my.model.Friends;
import com.evvemex.smdroid.components.my.model.Video;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class VideoPlayAdapter extends SimpleRecAdapter<Video.ResultBean.ListBean, VideoPlayAdapter.ViewHolder> {

    private OnDeleteListener onDeleteListener;

    public VideoPlayAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_play;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Video.ResultBean.ListBean item = data.get(position);
        // setUp runs on every bind so that a recycled player points at the current entry.
        // SCREEN_WINDOW_LIST sets it up as an inline list player, and createTime is passed as the
        // trailing argument.
        holder.jzVideoPlayer.setUp(item.getVideoUrl(), JZVideoPlayerStandard.SCREEN_WINDOW_LIST
                , item.getCreateTime());
        // The Glide request is tied to the player view's context, and the preview goes into the
        // player's own thumbImageView.
        Glide.with(holder.jzVideoPlayer.getContext()).load(item.getPreviewUrl())
                .into(holder.jzVideoPlayer.thumbImageView);
    }

    /**
     * Returns the frame closest to 2 seconds (2000000 microseconds) into the video, or null when
     * setDataSource rejects the address with IllegalArgumentException. The finally block releases
     * the retriever on either path.
     */
    private Bitmap getBitMap(String mUri) {
        FFmpegMediaMetadataRetriever media = new FFmpegMediaMetadataRetriever();
        try {
            media.setDataSource(mUri);
            media.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ALBUM);
            media.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ARTIST);
            return media.getFrameAtTime(2000000, FFmpegMediaMetadataRetriever.OPTION_CLOSEST);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            media.release();
        }
        return null;
    }


    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * Callback that receives a Friends list entry together with its position.
     */
    public interface OnDeleteListener {
        void onDelete(Friends.ResultBean.ListBean item, int position);

    }

    /**
     * The holder binds jzVideoPlayer to the videoplayer view through KnifeKit when it is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.videoplayer)
        JZVideoPlayerStandard jzVideoPlayer;

        public ViewHolder(View itemView) {
            super(itemView);

            KnifeKit.bind(this, itemView);
        }
    }
}
