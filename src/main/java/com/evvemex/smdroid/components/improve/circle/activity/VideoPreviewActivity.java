/*
 * Full-screen player activity. launch puts the address into the intent; initData attaches a
 * standard controller, sets the address and starts playback. The lifecycle overrides pause the
 * player when the activity leaves the foreground and release it on destroy.
 */
package com.evvemex.smdroid.components.improve.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.evvemex.smdroid.R;

/**
 * Plays the video at "url" (a local path or a web address) full screen.
 */
public class VideoPreviewActivity extends XActivity {

    @BindView(R.id.video_view)
    VideoView videoView;

    public static void launch(Context context, String url) {
        context.startActivity(new Intent(context, VideoPreviewActivity.class).putExtra("url", url));
    }

    @OnClick(R.id.rl_back)
    public void click() {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        videoView.setVideoController(new StandardVideoController(context));
        videoView.setUrl(getIntent().getStringExtra("url"));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing here resumes playback when the activity returns to the foreground.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing frees the player, so the view must not be used after this point.
        videoView.release();
    }

    @Override
    public Object newP() {
        // There is no presenter; the activity does all its work itself.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_preview;
    }
}
