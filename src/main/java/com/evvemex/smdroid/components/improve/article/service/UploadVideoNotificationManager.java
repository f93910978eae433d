/*
 * Keeps one process-wide list of upload listeners and one broadcast receiver that turns the app's
 * upload broadcasts into calls on those listeners. setup registers the receiver on the application
 * context and seeds the list with a ToastNotify. bindNotify calls setup before adding a listener,
 * so binding alone starts delivery. Each received action is passed to every listener in list
 * order. destroy unregisters the receiver but leaves the list intact, so listeners bound earlier
 * are called again after a later setup.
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

public class UploadVideoNotificationManager {

    /**
     * Shared by the bind and unbind methods and the receiver; bindNotify skips a listener already
     * present by equals.
     */
    private List<UploadVideoNotify> mNotifies = new ArrayList<>();

    private UploadVideoReceiver uploadVideoReceiver;

    private static UploadVideoNotificationManager INSTANCE;

    private UploadVideoNotificationManager() { }

    /**
     * Lazily creates the single manager with double-checked locking on the class object; every
     * static method works on this one instance.
     */
    private static UploadVideoNotificationManager instance() {
        if(INSTANCE == null) {
            synchronized (UploadVideoNotificationManager.class) {
                if(INSTANCE == null) {
                    INSTANCE = new UploadVideoNotificationManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 初始化该监听器
     * @param context Context
     */
    public synchronized static void setup(Context context) {
        // A null context, or one without an application context, makes setup do nothing;
        // registering on the application context keeps the receiver independent of any activity.
        if(context == null) { return; }

        Context appContext = context.getApplicationContext();
        if(appContext == null) { return; }

        UploadVideoNotificationManager manager = UploadVideoNotificationManager.instance();
        // The receiver field doubles as the set-up flag: a second call finds it non-null and
        // neither registers again nor adds another ToastNotify.
        if(manager.uploadVideoReceiver == null) {
            UploadVideoNotificationManager.UploadVideoReceiver uploadVideoReceiver = new UploadVideoNotificationManager.UploadVideoReceiver();
            IntentFilter uploadIntentFilter = new IntentFilter();
            uploadIntentFilter.addAction("com.evvemex.smdroid.up_video.ACTION_UPLOAD_SUCCESS");
            uploadIntentFilter.addAction("com.evvemex.smdroid.up_video.ACTION_UPLOAD_PROGRESS");
            uploadIntentFilter.addAction("com.evvemex.smdroid.up_video.ACTION_UPLOAD_START");
            uploadIntentFilter.addAction("com.evvemex.smdroid.up_video.ACTION_UPLOAD_FAILED");
            // From Android 13 a runtime receiver must declare whether it is exported;
            // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts from reaching it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appContext.registerReceiver(uploadVideoReceiver, uploadIntentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                appContext.registerReceiver(uploadVideoReceiver, uploadIntentFilter);
            }
            manager.uploadVideoReceiver = uploadVideoReceiver;
            manager.mNotifies.add(new UploadVideoNotificationManager.ToastNotify());
        }
    }

    /**
     * Unregisters the receiver, if any, and clears the field so the next setup registers a fresh
     * one; bound listeners are not removed.
     */
    public synchronized static void destroy(Context context) {
        if(context == null) { return; }
        Context appContext = context.getApplicationContext();
        if(appContext == null) { return; }

        BroadcastReceiver uploadVideoReceiver = UploadVideoNotificationManager.instance().uploadVideoReceiver;
        if(uploadVideoReceiver != null) {
            appContext.unregisterReceiver(uploadVideoReceiver);
            UploadVideoNotificationManager.instance().uploadVideoReceiver = null;
        }

    }

    /**
     * With a null context setup returns early, yet the listener is still added and waits until a
     * setup with a real context registers the receiver.
     */
    public static void bindNotify(Context context, UploadVideoNotify uploadVideoNotify) {

        UploadVideoNotificationManager.setup(context);

        UploadVideoNotificationManager manager = UploadVideoNotificationManager.instance();
        if(!manager.mNotifies.contains(uploadVideoNotify)) {
            manager.mNotifies.add(uploadVideoNotify);
        }
    }

    public static void unBoundNotify(UploadVideoNotify uploadVideoNotify) {
        UploadVideoNotificationManager manager = UploadVideoNotificationManager.instance();
        manager.mNotifies.remove(uploadVideoNotify);
    }

    static public class UploadVideoReceiver extends BroadcastReceiver {

        public UploadVideoReceiver() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null) {

                UploadVideoNotificationManager manager = UploadVideoNotificationManager.instance();
                List<UploadVideoNotify> notifies = manager.mNotifies;

                String action = intent.getAction();
                // Each known action maps to one listener method; other actions are ignored, and
                // onPublish is never called from here.
                switch (action) {

                    case "com.evvemex.smdroid.up_video.ACTION_UPLOAD_START":
                        for(UploadVideoNotify uploadVideoNotify : notifies) {
                            // Hands over the "bundle" extra, which is null when the intent carries
                            // none.
                            uploadVideoNotify.onUploadStart(intent.getBundleExtra("bundle"));
                        }
                        break;
                    case "com.evvemex.smdroid.up_video.ACTION_UPLOAD_SUCCESS":
                        for(UploadVideoNotify uploadVideoNotify : notifies) {
                            uploadVideoNotify.onUploadSuccess();
                        }
                        break;
                    case "com.evvemex.smdroid.up_video.ACTION_UPLOAD_PROGRESS":
                        for(UploadVideoNotify uploadVideoNotify : notifies) {
                            // Progress defaults to 0 when the "pro" extra is missing, and "msg"
                            // may be null.
                            int pro = intent.getIntExtra("pro", 0);
                            uploadVideoNotify.onUploadProgress(intent.getStringExtra("msg"), pro);
                        }
                        break;
                    case "com.evvemex.smdroid.up_video.ACTION_UPLOAD_FAILED":
                        for(UploadVideoNotify uploadVideoNotify : notifies) {
                            uploadVideoNotify.onUploadFailed(intent.getStringExtra("msg"));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }




    /**
     * Default listener added by setup; its methods are empty, so it receives every event without
     * reacting.
     */
    public static class ToastNotify implements UploadVideoNotify {

        @Override
        public void onUploadStart(Bundle params) {

        }

        @Override
        public void onUploadFailed(String msg) {

        }

        @Override
        public void onUploadProgress(String msg, int pro) {

        }

        @Override
        public void onUploadSuccess() {

        }

        @Override
        public void onPublish(Bundle params) {

        }
    }

    public interface UploadVideoNotify{

        void onUploadStart(Bundle params);

        void onUploadFailed(String msg);

        void onUploadProgress(String msg, int pro);

        void onUploadSuccess();

        void onPublish(Bundle params);

    }
}
