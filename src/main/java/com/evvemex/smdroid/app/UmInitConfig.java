package com.evvemex.smdroid.app;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * Umeng start-up; it waits for the user's consent (AgreeDialogFragment).
 */
public class UmInitConfig {

    static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    static final String CHANNEL = "umeng";

    public void UMinit(Context context) {
        UMConfigure.init(context, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
