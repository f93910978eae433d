package com.evvemex.smdroid.utils;

import android.content.Context;

import java.io.ObjectOutputStream;

/**
 * Keeps a serializable object in a private file named by key; saving null clears it.
 */
public class ObjectSaveUtils {

    public static void saveObject(Context context, String key, Object value) {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(key, Context.MODE_PRIVATE))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
