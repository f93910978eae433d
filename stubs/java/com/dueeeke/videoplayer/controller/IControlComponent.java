// Stand-in for DKVideoPlayer 3.x (not served by any registry): a control layered on the video that follows the play state.
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {
    void attach(BaseVideoController controller);

    View getView();

    void onPlayStateChanged(int playState);

    void setProgress(int duration, int position);
}
