package com.evvemex.smdroid.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helper used by the one-key login screen.
 */
public class AbScreenUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
