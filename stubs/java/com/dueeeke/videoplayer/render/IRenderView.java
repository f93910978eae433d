// Stand-in for DKVideoPlayer 3.x (not served by any registry): the view a player draws video into.
package com.dueeeke.videoplayer.render;

import android.media.MediaPlayer;
import android.view.View;

public interface IRenderView {
    void attachToPlayer(MediaPlayer player);

    void setVideoSize(int videoWidth, int videoHeight);

    View getView();

    void release();
}
