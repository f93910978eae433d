/*
 * Fans publish-state broadcasts out to listener objects held by a lazily created singleton. setup
 * registers one receiver, on the application context, for the five result actions of
 * PubDynamicService. bindNotify calls setup before adding a listener, so binding alone is enough
 * to start receiving. For each broadcast, the receiver calls the matching callback on every
 * listener in the shared list, in the order they were added. destroy unregisters the receiver but
 * keeps the listener list, so after a later setup the old listeners receive broadcasts again.
 */
package com.evvemex.smdroid.components.improve.dynamic.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *    desc   : 发布通知管理
 * </pre>
 */
public class PubDynamicNotificationManager {

    private static PubDynamicNotificationManager INSTANCE = null;

    private List<DynamicPubNotify> mNotifies = new ArrayList<>();


    private PubDynamicReceiver pubDynamicReceiver;

    private PubDynamicNotificationManager() {
    }

    /**
     * The lock is taken only while INSTANCE is null. The inner check stops two threads that both
     * saw null from creating two managers.
     */
    private static PubDynamicNotificationManager instance() {
        if (INSTANCE == null) {
            synchronized (PubDynamicNotificationManager.class){
                if (INSTANCE == null) {
                    INSTANCE = new PubDynamicNotificationManager();
                }
            }
        }

        return INSTANCE;
    }

    public synchronized static void setup(Context context) {
        if (context == null) {
            return;
        }

        // The application context outlives any activity, so the registration is not tied to the
        // caller's lifecycle.
        context = context.getApplicationContext();
        if (context == null) {
            return;
        }

        PubDynamicNotificationManager manager = instance();

        // Registers only once. Repeated setup calls while a receiver is held change nothing,
        // including the ToastNotify entry.
        if (manager.pubDynamicReceiver == null) {
            PubDynamicReceiver receiver = new PubDynamicReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(PubDynamicService.ACTION_SUCCESS);
            filter.addAction(PubDynamicService.ACTION_PROGRESS);
            filter.addAction(PubDynamicService.ACTION_PUB_START);
            filter.addAction(PubDynamicService.ACTION_FAILED);
            filter.addAction(PubDynamicService.ACTION_PUBLISH);
            // From API 33, the flagged overload marks the receiver as not exported, so broadcasts
            // from other apps do not reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
            manager.pubDynamicReceiver = receiver;

            //after context register
            manager.mNotifies.add(new ToastNotify());
        }
    }

    public synchronized static void destroy(Context context) {

        if (context == null) {
            return;
        }

        context = context.getApplicationContext();
        if (context == null) {
            return;
        }

        // Setting the field to null after unregistering lets the next setup register a new
        // receiver.
        if (instance().pubDynamicReceiver != null) {
            context.unregisterReceiver(instance().pubDynamicReceiver);
            instance().pubDynamicReceiver = null;
        }
    }

    public static void bindNotify(Context context, DynamicPubNotify notify) {
        setup(context);
        PubDynamicNotificationManager manager = instance();
        // contains uses equals, so a listener equal to one already bound is not added twice.
        if(!manager.mNotifies.contains(notify)){
            manager.mNotifies.add(notify);
        }
    }

    public static void unBoundNotify(DynamicPubNotify notify) {
        // Removes the first equal entry, and a listener that was never bound is ignored.
        instance().mNotifies.remove(notify);
    }

    public static class PubDynamicReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // This is the shared list itself, not a copy.
                List<DynamicPubNotify> list = instance().mNotifies;
                switch (intent.getAction()) {
                    // onPubSuccess takes no arguments, so the msg and bundle the service puts on
                    // this intent do not reach listeners.
                    case PubDynamicService.ACTION_SUCCESS:
                        for (DynamicPubNotify notify : list) {
                            notify.onPubSuccess();
                        }
                        break;
                    case PubDynamicService.ACTION_PROGRESS:
                        for (DynamicPubNotify notify : list) {
                            // If the "pro" extra is missing, the value reads as 0.
                            int pro = intent.getIntExtra("pro", 0);
                            notify.onPubProgress(intent.getStringExtra("msg"), pro);
                        }
                        break;
                    case PubDynamicService.ACTION_PUB_START:
                        for (DynamicPubNotify notify : list) {
                            notify.onPubStart(intent.getBundleExtra("bundle"));
                        }
                        break;
                    case PubDynamicService.ACTION_FAILED:
                        for (DynamicPubNotify notify : list) {
                            notify.onPubFailed(intent.getStringExtra("msg"));
                        }
                        break;
                    case PubDynamicService.ACTION_PUBLISH:
                        for (DynamicPubNotify notify : list) {
                            notify.onPublish(intent.getBundleExtra("bundle"));
                        }
                        break;
                }

            }
        }
    }

    /**
     * Callbacks run on the thread that delivers the broadcast. registerReceiver without a Handler
     * uses the main thread, so listeners should not block.
     */
    public interface DynamicPubNotify {

        void onPubProgress(String msg, int pro);

        void onPubStart(Bundle bundle);

        void onPubSuccess();

        void onPubFailed(String msg);

        void onPublish(Bundle bundle);
    }


    public static class ToastNotify implements DynamicPubNotify {

        @Override
        public void onPubProgress(String msg, int pro) {

        }

        @Override
        public void onPubStart(Bundle bundle) {

        }

        @Override
        public void onPubSuccess() {

        }

        @Override
        public void onPubFailed(String msg) {

        }

        @Override
        public void onPublish(Bundle bundle) {

        }
    }
}
