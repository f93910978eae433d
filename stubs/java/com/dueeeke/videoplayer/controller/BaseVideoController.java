// Stand-in for DKVideoPlayer 3.x (not served by any registry): holds the control components and passes them play state and progress.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Taps on the video never show or hide the components here. The library's controller toggles them
 * on a tap and hides them again after a timeout.
 */
public class BaseVideoController extends FrameLayout {
    private final List<IControlComponent> components = new ArrayList<>();
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            for (IControlComponent component : components) {
                component.setProgress(player.getDuration(), player.getCurrentPosition());
            }
            postDelayed(this, 500);
        }
    };
    protected boolean canChangePosition = true;
    private VideoView player;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaPlayer(VideoView player) {
        this.player = player;
    }

    public VideoView getPlayer() {
        return player;
    }

    public boolean isCanChangePosition() {
        return canChangePosition;
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            addControlComponent(component, false);
        }
    }

    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        components.add(component);
        component.attach(this);
        if (!isPrivate) {
            addView(component.getView());
        }
    }

    public void setPlayState(int playState) {
        for (IControlComponent component : components) {
            component.onPlayStateChanged(playState);
        }
        removeCallbacks(progressTask);
        if (player.isPlaying()) {
            post(progressTask);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(progressTask);
    }
}
