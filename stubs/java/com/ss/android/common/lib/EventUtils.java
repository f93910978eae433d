// Stand-in for ByteDance applog (not served by any registry): events go to the device log only.
package com.ss.android.common.lib;

import android.util.Log;

public class EventUtils {
    public static void setRegister(String method, boolean success) {
        Log.i("applog", "register method=" + method + " success=" + success);
    }
}
