// Stand-in for dkplayer-ui 3.x (not served by any registry): shown when playback fails; a tap retries.
package com.dueeeke.videocontroller.component;

import android.content.Context;

import com.dueeeke.videoplayer.player.VideoView;

public class ErrorView extends StateTextView {
    public ErrorView(Context context) {
        super(context, "视频播放异常，点击重试", VideoView.STATE_ERROR);
    }
}
