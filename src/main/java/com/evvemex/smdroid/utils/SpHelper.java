/*
 * Holds one SharedPreferences file, opened at construction, and writes the draft text to it.
 */
package com.evvemex.smdroid.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the rich-text editor's draft in SharedPreferences.
 */
public class SpHelper {

    private final SharedPreferences sp;

    public SpHelper(Context context) {
        sp = context.getSharedPreferences("rich_editor", Context.MODE_PRIVATE);
    }

    public void saveContent(String content) {
        // apply updates memory at once and writes to disk in the background.
        sp.edit().putString("content", content).apply();
    }
}
