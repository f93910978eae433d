/*
 * An OkHttp interceptor that reports how much of a response body has been read, as a percentage.
 * Listeners are registered per exact URL string in a static map. After the response arrives, its
 * body is wrapped only if a listener exists for the request URL. The percentage is computed as the
 * caller reads the body, so callbacks run on whichever thread consumes it.
 */
package com.evvemex.smdroid.widget.oschina.progress;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * OkHttp interceptor that reports the download progress (0-100) of an image url to the listener
 * added for that url.
 */
public class ProgressInterceptor implements Interceptor {

    /**
     * A concurrent map, so listeners can be added or removed while OkHttp threads look them up.
     */
    private static final Map<String, ProgressListener> LISTENERS = new ConcurrentHashMap<>();

    public static void addListener(String url, ProgressListener listener) {
        LISTENERS.put(url, listener);
    }

    public static void removeListener(String url) {
        LISTENERS.remove(url);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // The lookup key is the full URL string, so a listener added under a differently written
        // URL is never found.
        ProgressListener listener = LISTENERS.get(chain.request().url().toString());
        // A response with no listener or no body is returned unchanged.
        if (listener == null || response.body() == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressBody(response.body(), listener)).build();
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }

    private static class ProgressBody extends ResponseBody {

        private final ResponseBody body;
        private final BufferedSource source;

        ProgressBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            long total = body.contentLength();
            this.source = Okio.buffer(new ForwardingSource(body.source()) {
                long read;
                int last = -1;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // Progress counts only the bytes consumers actually pull through this source.
                    // The -1 end-of-stream result adds nothing to the count.
                    long n = super.read(sink, byteCount);
                    read += n == -1 ? 0 : n;
                    // For example, 500 bytes read of 2000 gives 25. An unknown length (-1) or a
                    // zero length always reports 0.
                    int progress = total > 0 ? (int) (100 * read / total) : 0;
                    // Starting last at -1 guarantees the first read reports. After that the
                    // listener hears only when the whole percentage changes, not on every read.
                    if (progress != last) {
                        last = progress;
                        listener.onProgress(progress);
                    }
                    return n;
                }
            });
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            return source;
        }
    }
}
