package com.evvemex.smdroid.oss;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

/**
 * Upload progress: onProgress posts the runnable that the subclass set with addCallback to the
 * dispatcher.
 */
public class UIProgressCallback<T> implements OSSProgressCallback<T> {

    private final UIDispatcher uiDispatcher;
    private Runnable runnable;

    public UIProgressCallback(UIDispatcher uiDispatcher) {
        this.uiDispatcher = uiDispatcher;
    }

    public void addCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onProgress(T request, long currentSize, long totalSize) {
        uiDispatcher.post(runnable);
    }
}
