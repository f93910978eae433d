// Stand-in for dkplayer-ui 3.x (not served by any registry): bottom bar with play/pause, times and a seek bar.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.Locale;

public class VodControlView extends LinearLayout implements IControlComponent {
    private final TextView playButton;
    private final TextView position;
    private final TextView duration;
    private final SeekBar seekBar;
    private BaseVideoController controller;

    public VodControlView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x66000000);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        playButton = text(context);
        position = text(context);
        seekBar = new SeekBar(context);
        duration = text(context);
        addView(playButton);
        addView(position);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(duration);
        setVisibility(GONE);
    }

    private static TextView text(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        return view;
    }

    /**
     * Minutes are not split into hours here. For example, 3,725,000 ms gives 3725 s and prints
     * 62:05, while the library's time format prints 1:02:05.
     */
    private static String time(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void attach(BaseVideoController controller) {
        this.controller = controller;
        playButton.setOnClickListener(v -> {
            VideoView player = controller.getPlayer();
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.resume();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    position.setText(time(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                controller.getPlayer().seekTo(bar.getProgress());
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Here the bar follows only the play state and has no full-screen button. In the library,
        // it shows and hides with the controller when the video is tapped.
        boolean shown = playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED
                || playState == VideoView.STATE_BUFFERING || playState == VideoView.STATE_BUFFERED;
        setVisibility(shown ? VISIBLE : GONE);
        seekBar.setEnabled(controller.isCanChangePosition());
        playButton.setText(playState == VideoView.STATE_PAUSED ? "▶" : "❚❚");
    }

    @Override
    public void setProgress(int duration, int position) {
        seekBar.setMax(duration);
        if (!seekBar.isPressed()) {
            seekBar.setProgress(position);
            this.position.setText(time(position));
        }
        this.duration.setText(time(duration));
    }
}
