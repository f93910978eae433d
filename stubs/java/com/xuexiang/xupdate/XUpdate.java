// Stand-in for XUpdate (not served by any registry): this build installs no updates, so every check reports that there is no new version.
package com.xuexiang.xupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateParser;

public class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();
    private OnUpdateFailureListener failureListener;

    public static XUpdate get() {
        return INSTANCE;
    }

    public static Builder newBuild(Context context) {
        return new Builder();
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public static class Builder {
        public Builder updateUrl(String url) {
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            return this;
        }

        public void update() {
            OnUpdateFailureListener listener = INSTANCE.failureListener;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onFailed(
                        new UpdateError(UpdateError.CHECK_NO_NEW_VERSION, "no new version")));
            }
        }
    }
}
