// Stand-in for XUpdate (not served by any registry): checks the update URL, hands the reply to the parser it
// was given, and reports to the failure listener when there is no new version or the check failed; this build
// installs no updates, so a new version is only logged.
package com.xuexiang.xupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();
    private OnUpdateFailureListener failureListener;

    public static XUpdate get() {
        return INSTANCE;
    }

    /**
     * The context is not used here.
     */
    public static Builder newBuild(Context context) {
        return new Builder();
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public static class Builder {
        private String url;
        private IUpdateParser parser;

        public Builder updateUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        /**
         * Unlike the real XUpdate, a reply that reports a new version only writes a log line: no
         * prompt, download or install follows, and the failure listener is not called.
         */
        public void update() {
            new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    failed(UpdateError.CHECK_NET_REQUEST, String.valueOf(e));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    UpdateEntity entity;
                    try {
                        entity = parser.parseJson(response.body().string());
                    } catch (Exception e) {
                        failed(UpdateError.CHECK_PARSE, String.valueOf(e));
                        return;
                    }
                    if (entity.isHasUpdate()) {
                        Log.i("XUpdate", "a new version is out; this build installs no updates");
                    } else {
                        failed(UpdateError.CHECK_NO_NEW_VERSION, "no new version");
                    }
                }
            });
        }

        private static void failed(int code, String message) {
            OnUpdateFailureListener listener = INSTANCE.failureListener;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onFailed(new UpdateError(code, message)));
            }
        }
    }
}
