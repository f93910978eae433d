package com.evvemex.smdroid.utils;

import com.blankj.utilcode.util.ThreadUtils;

/**
 * Background tasks on utilcode's IO pool; results come back on the main thread.
 */
public class ThreadPoolUtils {

    public abstract static class Task<T> extends ThreadUtils.Task<T> {
    }

    public static <T> void executeByIo(Task<T> task) {
        ThreadUtils.executeByIo(task);
    }
}
