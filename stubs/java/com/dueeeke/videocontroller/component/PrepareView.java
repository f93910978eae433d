// Stand-in for dkplayer-ui 3.x (not served by any registry): the cover (R.id.thumb) with a start button (R.id.start_play), shown until the video plays.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.evvemex.smdroid.R;

public class PrepareView extends FrameLayout implements IControlComponent {
    private final View startPlay;

    public PrepareView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_prepare_view, this, true);
        startPlay = findViewById(R.id.start_play);
    }

    @Override
    public void attach(BaseVideoController controller) {
        startPlay.setOnClickListener(v -> controller.getPlayer().start());
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // No loading indicator or mobile-data warning shows here. The library's PrepareView shows
        // a spinner while preparing and the warning when a start is held back on mobile data.
        setVisibility(playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PREPARING ? VISIBLE : GONE);
        startPlay.setVisibility(playState == VideoView.STATE_IDLE ? VISIBLE : GONE);
    }

    @Override
    public void setProgress(int duration, int position) {
    }
}
