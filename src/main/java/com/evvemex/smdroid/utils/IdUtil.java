package com.evvemex.smdroid.utils;

import java.util.UUID;

/**
 * Random ids for upload file names.
 */
public class IdUtil {

    public static String createIdbyUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
