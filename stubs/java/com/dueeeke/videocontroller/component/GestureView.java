// Stand-in for dkplayer-ui 3.x (not served by any registry): makes a tap on the video pause or resume it.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.View;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class GestureView extends View implements IControlComponent {
    public GestureView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    @Override
    public void attach(BaseVideoController controller) {
        // Swipes that change volume, brightness or position do nothing here, though the library's
        // GestureView handles them.
        controller.setOnClickListener(v -> {
            VideoView player = controller.getPlayer();
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.resume();
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }
}
