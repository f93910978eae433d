/*
 * Decides emptiness by runtime type, checking text, collections, maps and arrays in turn; any
 * other non-null object counts as not empty.
 */
package com.evvemex.smdroid.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Emptiness check for any value: null, empty text, empty collection, map or array.
 */
public class ObjectUtil {

    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        // Array.getLength also covers primitive arrays, which a cast to Object[] would reject.
        if (o.getClass().isArray()) {
            return Array.getLength(o) == 0;
        }
        return false;
    }
}
