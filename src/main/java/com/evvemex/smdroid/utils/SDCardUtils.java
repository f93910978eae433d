package com.evvemex.smdroid.utils;

import android.os.Environment;

import java.io.File;

/**
 * External storage root, ending with a separator.
 */
public class SDCardUtils {

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
