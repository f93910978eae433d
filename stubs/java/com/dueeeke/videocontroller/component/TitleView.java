// Stand-in for dkplayer-ui 3.x (not served by any registry): the title bar of full-screen play; this stand-in has no full-screen mode, so the bar stays hidden.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.View;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;

public class TitleView extends View implements IControlComponent {
    public TitleView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    @Override
    public void attach(BaseVideoController controller) {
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
