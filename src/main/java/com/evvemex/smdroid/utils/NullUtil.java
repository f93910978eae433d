package com.evvemex.smdroid.utils;

/**
 * Null-or-empty check, the same rule as ObjectUtil.isEmpty.
 */
public class NullUtil {

    public static boolean isNullOrEmpty(Object o) {
        return ObjectUtil.isEmpty(o);
    }
}
