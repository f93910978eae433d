package com.evvemex.smdroid.utils;

import android.view.View;

import com.evvemex.smdroid.widget.tiktok.Utils;

/**
 * Video view helpers of the short-video feed.
 */
public class TikTokUtils {

    public static void removeViewFormParent(View v) {
        Utils.removeViewFormParent(v);
    }
}
