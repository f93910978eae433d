/*
 * A video controller that adds nothing to BaseVideoController beyond a context-only constructor.
 */
package com.evvemex.smdroid.widget.tiktok;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * 抖音式列表的视频控制器：没有进度条等自带控件，画面上的内容由 TikTokView 提供。
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
    }
}
