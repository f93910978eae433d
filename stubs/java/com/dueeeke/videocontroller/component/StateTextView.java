// Stand-in for dkplayer-ui 3.x (not served by any registry): a centred message over the video, shown in one play state; a tap starts the video again.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;

abstract class StateTextView extends TextView implements IControlComponent {
    private final int shownState;

    StateTextView(Context context, String text, int shownState) {
        super(context);
        this.shownState = shownState;
        setText(text);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x99000000);
        setVisibility(GONE);
    }

    @Override
    public void attach(BaseVideoController controller) {
        setOnClickListener(v -> controller.getPlayer().start());
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == shownState ? VISIBLE : GONE);
    }

    @Override
    public void setProgress(int duration, int position) {
    }
}
