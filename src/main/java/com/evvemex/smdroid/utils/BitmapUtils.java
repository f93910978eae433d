package com.evvemex.smdroid.utils;

import android.graphics.BitmapFactory;

/**
 * Decoding options for the image previewer; resetOptions puts them back to full decoding after a
 * bounds-only pass.
 */
public class BitmapUtils {

    public static BitmapFactory.Options createOptions() {
        return new BitmapFactory.Options();
    }

    public static void resetOptions(BitmapFactory.Options options) {
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        options.outWidth = 0;
        options.outHeight = 0;
    }
}
