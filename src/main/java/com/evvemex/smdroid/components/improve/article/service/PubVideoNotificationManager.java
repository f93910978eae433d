/*
 * Relays the upload broadcasts from PubVideoArticleService to listeners registered in the app,
 * hiding how the service works behind the PubVideoNotify callbacks. A lazily created singleton
 * holds one receiver registered on the application context and a list of listeners. setup
 * registers the receiver once and adds a ToastNotify. bindNotify calls setup before adding a
 * listener, so binding is enough to start receiving. destroy unregisters the receiver but keeps
 * the listener list, so a later setup registers again and adds one more ToastNotify.
 */
package com.evvemex.smdroid.components.improve.article.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理 {@link PubVideoArticleService} 中发送的广播，
 * 并根据不同的状态对外反馈。这里抹除了 {@link PubVideoArticleService}
 * 的本质细节，由接口表示执行状态。
 */

public class PubVideoNotificationManager {

    /**
     * Created by instance() under a class lock, with a null check before and after taking the
     * lock.
     */
    private static PubVideoNotificationManager INSTANCE;

    private PubVideoReceiver pubVideoReceiver;
    /**
     * Listeners in the order they were bound; each receives every relayed event.
     */
    private List<PubVideoNotify> mNotifies;

    private PubVideoNotificationManager() {
        mNotifies = new ArrayList<>();
    }

    private static PubVideoNotificationManager instance() {
        if (INSTANCE == null) {
            synchronized (PubVideoNotificationManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PubVideoNotificationManager();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * 这个函数保证在应用的生命周期内，
     * 持久的创建 {@link PubVideoReceiver} 和注册。
     */
    public static synchronized void setup(Context context) {
        if (context == null) {
            return;
        }
        // Registering on the application context ties the receiver to the app, not to the caller's
        // activity.
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            return;
        }
        PubVideoNotificationManager manager = PubVideoNotificationManager.instance();
        // A non-null receiver means registration was already done, which makes repeat calls do
        // nothing.
        if (manager.pubVideoReceiver == null) {
            PubVideoReceiver pubVideoReceiver = new PubVideoReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(PubVideoArticleService.ACTION_UPLOAD_SUCCESS);
            intentFilter.addAction(PubVideoArticleService.ACTION_UPLOAD_PROGRESS);
            intentFilter.addAction(PubVideoArticleService.ACTION_UPLOAD_START);
            intentFilter.addAction(PubVideoArticleService.ACTION_UPLOAD_FAILED);
            intentFilter.addAction(PubVideoArticleService.UPLOAD_REQUEST_PARAMS);
            intentFilter.addAction(PubVideoArticleService.IS_CIRCLE);
            // From API 33 the not-exported flag keeps broadcasts from other apps from being
            // delivered to this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appContext.registerReceiver(pubVideoReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                appContext.registerReceiver(pubVideoReceiver, intentFilter);
            }
            manager.pubVideoReceiver = pubVideoReceiver;
            manager.mNotifies.add(new ToastNotify());
        }
    }

    /**
     * 在整个应用周期类需要调用这个函数
     */
    public static synchronized void destroy(Context context) {
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            return;
        }
        // With no receiver registered, nothing is done, so a second destroy call is harmless.
        PubVideoReceiver pubVideoReceiver = PubVideoNotificationManager.instance().pubVideoReceiver;
        if (pubVideoReceiver != null) {
            appContext.unregisterReceiver(pubVideoReceiver);
            PubVideoNotificationManager.instance().pubVideoReceiver = null;
        }
    }

    public static void bindNotify(Context context, PubVideoNotify pubVideoNotify) {
        setup(context);
        PubVideoNotificationManager manager = PubVideoNotificationManager.instance();
        // Duplicates are detected with equals, so the same listener bound twice is notified only
        // once.
        if (!manager.mNotifies.contains(pubVideoNotify)) {
            manager.mNotifies.add(pubVideoNotify);
        }
    }

    /**
     * Does not call setup and leaves the receiver registered even when the list becomes empty.
     */
    public static void unBoundNotify(PubVideoNotify pubVideoNotify) {
        instance().mNotifies.remove(pubVideoNotify);
    }


    /**
     * Callbacks run on the main thread of the receiver; onPublish is never called by this
     * receiver.
     */
    public interface PubVideoNotify {
        void onUploadSuccess();

        void onUploadFailed(String err);

        void onUploadStart(Bundle bundle);

        void onUploadProgress(String progressContent, int progress);

        void onPublish(Bundle bundle);
    }

    /**
     * 这个广播接收端实际上只收到了 {@link PubVideoArticleService} 发送的广播
     * 转发了对各种状态的变更。
     */
    public static class PubVideoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // The shared list is read at delivery time, so listeners bound after the broadcast was
            // sent are also notified.
            List<PubVideoNotify> notifies = PubVideoNotificationManager.instance().mNotifies;
            switch (intent.getAction()) {
                case PubVideoArticleService.ACTION_UPLOAD_FAILED:
                    for (PubVideoNotify pubVideoNotify : notifies) {
                        pubVideoNotify.onUploadFailed(intent.getStringExtra("msg"));
                    }
                    break;
                case PubVideoArticleService.ACTION_UPLOAD_PROGRESS:
                    for (PubVideoNotify pubVideoNotify : notifies) {
                        // A missing progress extra reads as 0, matching the default that notifyPub
                        // sends.
                        int progress = intent.getIntExtra("pro", 0);
                        pubVideoNotify.onUploadProgress(intent.getStringExtra("msg"), progress);
                    }
                    break;
                case PubVideoArticleService.ACTION_UPLOAD_START:
                    for (PubVideoNotify pubVideoNotify : notifies) {
                        pubVideoNotify.onUploadStart(intent.getBundleExtra("bundle"));
                    }
                    break;
                case PubVideoArticleService.ACTION_UPLOAD_SUCCESS:
                    for (PubVideoNotify pubVideoNotify : notifies) {
                        pubVideoNotify.onUploadSuccess();
                    }
                    break;
            }
        }
    }

    public static class ToastNotify implements PubVideoNotify {

        @Override
        public void onUploadSuccess() {

        }

        @Override
        public void onUploadFailed(String err) {

        }

        @Override
        public void onUploadStart(Bundle bundle) {

        }

        @Override
        public void onUploadProgress(String progressContent, int progress) {

        }

        @Override
        public void onPublish(Bundle bundle) {

        }
    }
}
