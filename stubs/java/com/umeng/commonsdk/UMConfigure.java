// Stand-in for Umeng common (the served AAR fails the JVM's bytecode verifier on this host): analytics start-up.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean policyGranted;

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "analytics " + (policyGranted ? "started" : "not started (no consent)") + " for channel " + channel);
    }
}
