package com.evvemex.smdroid.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * File sizes, and the file path behind a media content uri (null when the provider has none).
 */
public class FileUtil {

    public static long getFileSize(File file) {
        return file.exists() ? file.length() : 0;
    }

    public static String getFilePathFromContentUri(Uri uri, ContentResolver contentResolver) {
        String[] column = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = contentResolver.query(uri, column, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column[0]));
            }
        }
        return null;
    }
}
