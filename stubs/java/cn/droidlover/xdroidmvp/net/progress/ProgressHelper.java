// Stand-in for XDroidMvp (not served by any registry): reports upload progress to listeners keyed by request URL.
package cn.droidlover.xdroidmvp.net.progress;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ProgressHelper {
    private static final ProgressHelper INSTANCE = new ProgressHelper();
    private final Map<String, List<ProgressListener>> listeners = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ProgressHelper get() {
        return INSTANCE;
    }

    public synchronized void addRequestListener(String url, ProgressListener listener) {
        List<ProgressListener> list = listeners.get(url);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(url, list);
        }
        list.add(listener);
    }

    public synchronized void delRequestListener(String url, ProgressListener listener) {
        List<ProgressListener> list = listeners.get(url);
        if (list != null) {
            list.remove(listener);
        }
    }

    private synchronized List<ProgressListener> listenersOf(String url) {
        List<ProgressListener> list = listeners.get(url);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public Request wrap(Request request) {
        RequestBody body = request.body();
        if (body == null) {
            return request;
        }
        String url = request.url().toString();
        return request.newBuilder().method(request.method(), new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    private long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        long soFar = written;
                        for (ProgressListener listener : listenersOf(url)) {
                            mainHandler.post(() -> listener.onProgress(soFar, total));
                        }
                    }
                });
                try {
                    body.writeTo(counting);
                    counting.flush();
                } catch (IOException e) {
                    for (ProgressListener listener : listenersOf(url)) {
                        mainHandler.post(() -> listener.onError(e));
                    }
                    throw e;
                }
            }
        }).build();
    }
}
