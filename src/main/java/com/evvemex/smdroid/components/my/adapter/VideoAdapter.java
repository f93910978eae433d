/*
 * Lists videos in a RecyclerView, one item_videoview row per ListBean in the base adapter's data.
 * Each row's player is set up in list-window mode with the video URL and the create time. Its
 * thumbnail image is loaded by Glide from the preview URL. getBitMap can take a frame from a media
 * source at the two-second mark.
 */
package com.evvemex.smdroid.components.my.adapter;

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

public class VideoAdapter extends SimpleRecAdapter<Video.ResultBean.ListBean,VideoAdapter.ViewHolder>{

    public VideoAdapter(Context context) {
        super(context);
    }


    @Override
    public VideoAdapter.ViewHolder newViewHolder(View itemView) {
        return new VideoAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final VideoAdapter.ViewHolder holder, final int position) {
        final Video.ResultBean.ListBean item = data.get(position);
        // The create time is passed as the player's extra setup argument, next to the URL and the
        // list screen mode.
        holder.jzVideoPlayer.setUp(item.getVideoUrl(), JZVideoPlayerStandard.SCREEN_WINDOW_LIST, item.getCreateTime());
        // Glide is keyed to the player's own context, and the preview is written straight into the
        // player's thumbnail view.
        Glide.with(holder.jzVideoPlayer.getContext()).load(item.getPreviewUrl()).into(holder.jzVideoPlayer.thumbImageView);
    }

    /**
     * Returns the frame closest to 2,000,000 microseconds (2 s), or null when the data source is
     * rejected with IllegalArgumentException. The retriever is released in finally on every path.
     */
    private Bitmap getBitMap(String mUri){
        Bitmap bitmap = null;
        FFmpegMediaMetadataRetriever retriever = new FFmpegMediaMetadataRetriever();
        try {
            //setDataSource(String path)：装载指定媒体文件的来源文件，
            // 文件路径用绝对路径
            retriever.setDataSource(mUri);
            //For albums
            String album = retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ALBUM);
            //For artist
            String artist = retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_ARTIST);
            //获取视频的第2s
            bitmap = retriever.getFrameAtTime(2000000, FFmpegMediaMetadataRetriever.OPTION_CLOSEST);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            retriever.release();
        }
        return bitmap;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_videoview;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.videoplayer)
        JZVideoPlayerStandard jzVideoPlayer;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Stores the delete callback given through setOnDeleteListener. The callback receives a
     * Friends list bean and its position.
     */
    private OnDeleteListener onDeleteListener;
    public interface OnDeleteListener {
        void onDelete(Friends.ResultBean.ListBean bean, int position);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }
}
