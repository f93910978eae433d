package com.evvemex.smdroid.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * Look of the one-key login page: a centred dialog 30 dp narrower than the screen each side.
 */
public class SYConfigUtils {

    private static final int DIALOG_HEIGHT_DP = 400;

    public static ShanYanUIConfig getDialogUiConfig(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int widthDp = (int) (metrics.widthPixels / metrics.density);
        return new ShanYanUIConfig.Builder()
                .setDialogTheme(true, widthDp - 60, DIALOG_HEIGHT_DP, 0, 0, false)
                .build();
    }
}
