package com.evvemex.smdroid.oss;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the upload callbacks' work on the looper it is made with (the main one).
 */
public class UIDispatcher extends Handler {

    public UIDispatcher(Looper looper) {
        super(looper);
    }
}
