// Stand-in for ByteDance applog (not served by any registry): the user id goes to the device log only.
package com.ss.android.common.applog;

import android.util.Log;

public class TeaAgent {
    public static void setUserUniqueID(String id) {
        Log.i("applog", "user unique id=" + id);
    }
}
