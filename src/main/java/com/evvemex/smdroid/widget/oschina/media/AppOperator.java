/*
 * Shared helpers for the media screens: a fixed pool of four threads for background work, and
 * Glide urls that carry the current user's token.
 */
package com.evvemex.smdroid.widget.oschina.media;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.utils.ObjectUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Worker threads for the image previewer, and Glide urls carrying the logged-in user's token
 * header.
 */
public class AppOperator {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);

    public static void runOnThread(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static GlideUrl getGlideUrlByUser(String url) {
        String token = AccountManager.getInstance().getUserToken();
        // With no token, the url carries no extra header; otherwise a "token" header holding it is
        // sent with the image request.
        if (ObjectUtil.isEmpty(token)) {
            return new GlideUrl(url);
        }
        return new GlideUrl(url, new LazyHeaders.Builder().addHeader("token", token).build());
    }
}
