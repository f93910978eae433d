/*
 * An overlay layer for a video page that inflates its own layout and follows the player's state.
 * The cover image shows until playback starts or after an error, and the play icon shows only
 * while paused. A tap anywhere on the layer toggles play and pause through the attached
 * controller's player.
 */
package com.evvemex.smdroid.widget.tiktok;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.evvemex.smdroid.R;

/**
 * 抖音式视频页上层的内容：封面、作者、点赞评论、正文等。
 * 视频开始播放后隐藏封面，单击画面暂停或继续播放。
 */
public class TikTokView extends FrameLayout implements IControlComponent {

    private final View thumb;
    private final View playIcon;

    public TikTokView(Context context) {
        this(context, null);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_tiktok_view, this, true);
        thumb = findViewById(R.id.iv_thumb);
        playIcon = findViewById(R.id.widget_iv_play);
    }

    @Override
    public void attach(BaseVideoController controller) {
        // The player is fetched on each tap rather than kept, so the click uses whatever player
        // the controller holds at that moment.
        setOnClickListener(v -> {
            VideoView player = controller.getPlayer();
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // The cover stays up while idle, while preparing and after an error; every other state
        // hides it.
        thumb.setVisibility(playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PREPARING
                || playState == VideoView.STATE_ERROR ? VISIBLE : GONE);
        playIcon.setVisibility(playState == VideoView.STATE_PAUSED ? VISIBLE : GONE);
    }

    @Override
    public void setProgress(int duration, int position) {
    }
}
