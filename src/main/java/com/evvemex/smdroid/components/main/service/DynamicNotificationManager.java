/*
 * Passes publish-status broadcasts on to a static set of listeners. bindNotify registers one
 * shared receiver if none exists yet and adds the listener, and unBoundNotify drops a listener.
 * PubReceiver calls each listener's matching callback for every broadcast it gets. The listener
 * list and the receiver are static state, guarded by the class lock in bind and unbind. Nothing
 * here unregisters the receiver, so once the first bind has run it stays registered for the life
 * of the process.
 */
package com.evvemex.smdroid.components.main.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the broadcasts of DynamicPublishService (success, failure, progress) on to the bound
 * listeners. The receiver is registered on the application context at the first bind.
 */
public class DynamicNotificationManager {

    /**
     * Listeners in bind order. A listener appears at most once, because bindNotify checks contains
     * (which uses equals) before adding.
     */
    private static final List<DynamicPubNotify> NOTIFIES = new ArrayList<>();
    /**
     * Null until the first bindNotify. Nothing in this class clears it, so later binds skip
     * registration.
     */
    private static BroadcastReceiver sReceiver;

    public static synchronized void bindNotify(Context context, DynamicPubNotify notify) {
        if (sReceiver == null) {
            sReceiver = new PubReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(DynamicPublishService.ACTION_SUCCESS);
            filter.addAction(DynamicPublishService.ACTION_FAILED);
            filter.addAction(DynamicPublishService.ACTION_PROGRESS);
            // On API 33 and up the flagged overload is used; RECEIVER_NOT_EXPORTED limits delivery
            // to broadcasts sent from this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.getApplicationContext().registerReceiver(sReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.getApplicationContext().registerReceiver(sReceiver, filter);
            }
        }
        if (!NOTIFIES.contains(notify)) {
            NOTIFIES.add(notify);
        }
    }

    /**
     * Removing a listener that was never bound does nothing. The receiver stays registered even
     * when the list becomes empty.
     */
    public static synchronized void unBoundNotify(DynamicPubNotify notify) {
        NOTIFIES.remove(notify);
    }

    private static class PubReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Iterates over a copy, so a listener can bind or unbind during its callback without a
            // ConcurrentModificationException.
            for (DynamicPubNotify notify : new ArrayList<>(NOTIFIES)) {
                if (DynamicPublishService.ACTION_SUCCESS.equals(action)) {
                    // A missing "type" extra arrives as -1, here and in the failure branch.
                    notify.onDynamicPubSuccess(intent.getIntExtra("type", -1));
                } else if (DynamicPublishService.ACTION_FAILED.equals(action)) {
                    notify.onDynamicPubFailed(intent.getIntExtra("type", -1));
                } else if (DynamicPublishService.ACTION_PROGRESS.equals(action)) {
                    // getStringExtra returns null when the progress extra is absent, so listeners
                    // may receive null.
                    notify.onDynamicPubProgress(intent.getStringExtra(DynamicPublishService.EXTRA_PROGRESS));
                }
            }
        }
    }

    public interface DynamicPubNotify {

        void onDynamicPubSuccess(int id);

        void onDynamicPubFailed(int id);

        void onDynamicPubProgress(String msg);

        /**
         * PubReceiver never invokes this callback or the two after it; implementers must still
         * provide them.
         */
        void pnTweetReceiverSearchFailed(String[] ids);

        void onTweetPubContinue();

        void onTweetPubDelete();
    }
}
