package com.evvemex.smdroid.utils;

/**
 * Named by two circle screens' imports; nothing of it is called.
 */
public class CacheUtil {
}
