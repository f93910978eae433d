/*
 * Static helpers for editor input: an empty check through TextUtils, an http or https prefix test,
 * and reading an image's pixel size without decoding its pixels.
 */
package com.evvemex.smdroid.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import java.io.InputStream;

/**
 * Small helpers of the rich-text editors: empty text, http addresses and image sizes ({0, 0}
 * when the image can't be read).
 */
public class YUtils {

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isHttp(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public static int[] getImageSize(Context context, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed read can leave the sizes at -1 or 0, and max clamps both to 0.
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }
}
