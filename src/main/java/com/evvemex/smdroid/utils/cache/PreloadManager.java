/*
 * A process-wide singleton tied to the application context queues downloads on one background
 * thread and skips urls that are already cached or already queued. Each video is written to a
 * temporary file named from the MD5 of its url. That file is renamed to the final name only after
 * the whole stream has been read, so getPlayUrl does not pick up a partial download by that name.
 * A url is removed from the running set after its download returns.
 */
package com.evvemex.smdroid.utils.cache;

import android.content.Context;
import android.text.TextUtils;

import com.evvemex.smdroid.utils.MD5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads the feed's videos ahead of playing, one at a time, into the cache dir; a video that is
 * fully downloaded plays from its file, any other from its url.
 */
public class PreloadManager {

    private static PreloadManager sInstance;

    private final File cacheDir;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Synchronized because callers of addPreloadTask and the worker thread both use it; add
     * returning false means the url is already queued.
     */
    private final Set<String> running = Collections.synchronizedSet(new HashSet<>());

    private PreloadManager(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            // Keeps the application context, so the singleton does not hold on to an activity.
            sInstance = new PreloadManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public void addPreloadTask(String rawUrl, int position) {
        if (TextUtils.isEmpty(rawUrl) || cacheFile(rawUrl).exists() || !running.add(rawUrl)) {
            return;
        }
        executor.execute(() -> {
            download(rawUrl);
            running.remove(rawUrl);
        });
    }

    public String getPlayUrl(String rawUrl) {
        File file = cacheFile(rawUrl);
        return file.exists() ? file.getAbsolutePath() : rawUrl;
    }

    private File cacheFile(String url) {
        // Hashing the url gives a fixed-length file name with no path characters.
        return new File(cacheDir, MD5Util.MD5Encode(url, "UTF-8"));
    }

    private void download(String url) {
        File file = cacheFile(url);
        File tmp = new File(file.getPath() + ".tmp");
        cacheDir.mkdirs();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            tmp.renameTo(file);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed transfer deletes the partial temp file, so a later request downloads from
            // the start.
            tmp.delete();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
