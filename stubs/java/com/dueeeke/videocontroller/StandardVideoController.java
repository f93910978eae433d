// Stand-in for dkplayer-ui 3.x (not served by any registry): the standard controller; full-screen rotation is not offered.
package com.dueeeke.videocontroller;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class StandardVideoController extends BaseVideoController {
    public StandardVideoController(Context context) {
        super(context);
    }

    public void setEnableOrientation(boolean enableOrientation) {
    }

    public void setCanChangePosition(boolean canChangePosition) {
        this.canChangePosition = canChangePosition;
    }
}
