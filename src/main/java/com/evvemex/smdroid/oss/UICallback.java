/*
 * Completion callback that turns the SDK's success or failure into a Runnable posted to the
 * UIDispatcher, so the work runs on the dispatcher's looper. The runnables are stored by
 * addCallback and must be set before the upload ends; while a runnable is null, that outcome posts
 * nothing.
 */
package com.evvemex.smdroid.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;

/**
 * The end of an upload: onSuccess posts the success runnable, onFailure the failure runnable, to
 * the dispatcher. Subclasses set them with addCallback before calling super.
 */
public class UICallback<Request extends OSSRequest, Result extends OSSResult> implements OSSCompletedCallback<Request, Result> {

    private final UIDispatcher uiDispatcher;
    private Runnable onSuccess;
    private Runnable onFail;

    public UICallback(UIDispatcher uiDispatcher) {
        this.uiDispatcher = uiDispatcher;
    }

    /**
     * Sets only the success runnable and keeps any failure runnable set earlier; it returns this
     * for chaining.
     */
    public UICallback<Request, Result> addCallback(Runnable onSuccess) {
        this.onSuccess = onSuccess;
        return this;
    }

    public void addCallback(Runnable onSuccess, Runnable onFail) {
        this.onSuccess = onSuccess;
        this.onFail = onFail;
    }

    @Override
    public void onSuccess(Request request, Result result) {
        if (onSuccess != null) {
            uiDispatcher.post(onSuccess);
        }
    }

    @Override
    public void onFailure(Request request, ClientException clientException, ServiceException serviceException) {
        if (onFail != null) {
            uiDispatcher.post(onFail);
        }
    }
}
