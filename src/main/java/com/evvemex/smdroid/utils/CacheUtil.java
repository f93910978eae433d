package com.evvemex.smdroid.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's cache folder, or a named folder inside it.
 */
public class CacheUtil {

    public static File getCacheDirectory(Context context, String type) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        if (type != null) {
            dir = new File(dir, type);
            dir.mkdirs();
        }
        return dir;
    }
}
