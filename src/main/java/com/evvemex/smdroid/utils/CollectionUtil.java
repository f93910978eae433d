/*
 * Converts a list into an array whose runtime element type is the given class rather than Object.
 */
package com.evvemex.smdroid.utils;

import java.lang.reflect.Array;
import java.util.List;

/**
 * Collection conversions.
 */
public class CollectionUtil {

    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(List<T> items, Class<T> tClass) {
        return items.toArray((T[]) Array.newInstance(tClass, items.size()));
    }
}
