/*
 * Relays the progress of publishing meeting content, sent as broadcasts inside the app, to every
 * listener bound through bindNotify. setup registers one receiver on the application context for
 * the five publish actions. On each broadcast, that receiver reads the singleton's listener list
 * and calls the matching callback on every entry. bindNotify calls setup first, so binding a
 * listener is enough to start receiving; destroy unregisters the receiver but leaves the listeners
 * bound, and unBoundNotify removes them.
 */
package com.evvemex.smdroid.components.improve.meeting.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布内容状态管理器
 */
public class PubMeetingDynamicNofManager {

    /**
     * Created on first use by instance(). It holds the one receiver and the listener list that
     * every static method shares.
     */
    private static PubMeetingDynamicNofManager INSTANCE = null;
    /**
     * Null until setup registers a receiver, and null again after destroy. setup checks it so that
     * it registers only once.
     */
    private PubMeetingDynamicReceiver pubMeetingDynamicReceiver;

    private PubMeetingDynamicNofManager() {
    }

    /**
     * Double-checked, so concurrent first callers end up sharing one instance.
     */
    private static PubMeetingDynamicNofManager instance() {
        if (INSTANCE == null) {
            synchronized (PubMeetingDynamicNofManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PubMeetingDynamicNofManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Kept across destroy, so listeners bound earlier are called again once setup registers a new
     * receiver. Each such registration also appends another ToastNotifyMeeting.
     */
    private List<MeetingDynamicPubNotify> mNotifies = new ArrayList<>();

    public static synchronized void setup(Context context) {
        if (context == null) {
            return;
        }
        // The application context is used so the registration is not tied to the caller's
        // activity. destroy unregisters through the same application context.
        context = context.getApplicationContext();
        if (context == null) {
            return;
        }

        if (instance().pubMeetingDynamicReceiver == null) {
            PubMeetingDynamicReceiver pubMeetingDynamicReceiver = new PubMeetingDynamicReceiver();
            IntentFilter intentFilter = new IntentFilter();
            //添加多个监听的广播
            intentFilter.addAction("com.shangmi.touhao.components.improve.meeting.service.receiver.ACTION_SUCCESS");
            intentFilter.addAction("com.shangmi.touhao.components.improve.meeting.service.receiver.ACTION_PROGRESS");
            intentFilter.addAction("com.shangmi.touhao.components.improve.meeting.service.receiver.ACTION_PUB_START");
            intentFilter.addAction("com.shangmi.touhao.components.improve.meeting.service.receiver.ACTION_FAILED");
            intentFilter.addAction("com.shangmi.touhao.components.improve.meeting.service.receiver.ACTION_PUBLISH");
            // RECEIVER_NOT_EXPORTED shuts out broadcasts from other apps, so only this app's own
            // senders reach the listeners.
            ContextCompat.registerReceiver(context, pubMeetingDynamicReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            instance().pubMeetingDynamicReceiver = pubMeetingDynamicReceiver;
            // Every callback of this notify is empty, so it reacts to nothing.
            ToastNotifyMeeting toastNotify = new ToastNotifyMeeting();
            instance().mNotifies.add(toastNotify);
        }
    }

    public static synchronized void destroy(Context context) {
        if (context == null) {
            return;
        }
        context = context.getApplicationContext();
        if (context == null) {
            return;
        }

        // Does nothing if no receiver is registered, so calling destroy twice has no further
        // effect.
        if (instance().pubMeetingDynamicReceiver != null) {
            context.unregisterReceiver(instance().pubMeetingDynamicReceiver);
            instance().pubMeetingDynamicReceiver = null;
        }
    }

    public static void bindNotify(Context context, MeetingDynamicPubNotify activityNotify) {
        PubMeetingDynamicNofManager.setup(context);
        // contains compares with equals, so binding the same listener again does not make it fire
        // twice.
        if (!instance().mNotifies.contains(activityNotify)) {
            instance().mNotifies.add(activityNotify);
        }
    }

    public static void unBoundNotify(MeetingDynamicPubNotify activityNotify) {
        // Removing a listener that was never bound leaves the list unchanged.
        instance().mNotifies.remove(activityNotify);
    }

    /**
     * Callbacks run on the main thread, since the receiver is registered without a handler.
     */
    public interface MeetingDynamicPubNotify {
        void onPubStart(Bundle bundle);

        void onPubSuccess();

        void onPubProgress(String msg, int progress);

        void onPubFailed(String msg);

        void onPublish(Bundle bundle);
    }

    // 广播分发给已绑定的通知
    public static class PubMeetingDynamicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            // The list is read from the singleton on each broadcast, so listeners bound after
            // registration are included.
            List<MeetingDynamicPubNotify> notifies = instance().mNotifies;
            switch (intent.getAction()) {
                case "com.shangmi.touhao.components.improve.meeting.service.receiver.ACTION_SUCCESS": {
                    for (MeetingDynamicPubNotify notify : notifies) {
                        notify.onPubSuccess();
                    }
                }
                break;
                case "com.shangmi.touhao.components.improve.meeting.service.receiver.ACTION_PROGRESS": {
                    for (MeetingDynamicPubNotify notify : notifies) {
                        // Progress comes from the "pro" extra, which defaults to 0 when absent,
                        // and the text comes from "msg".
                        int pro = intent.getIntExtra("pro", 0);
                        notify.onPubProgress(intent.getStringExtra("msg"), pro);
                    }
                }
                break;
                case "com.shangmi.touhao.components.improve.meeting.service.receiver.ACTION_PUB_START": {
                    for (MeetingDynamicPubNotify notify : notifies) {
                        // The start and publish callbacks get the intent's "bundle" extra as it
                        // is, which is null when the sender attached none.
                        Bundle bundle = intent.getBundleExtra("bundle");
                        notify.onPubStart(bundle);
                    }
                }
                break;
                case "com.shangmi.touhao.components.improve.meeting.service.receiver.ACTION_FAILED": {
                    for (MeetingDynamicPubNotify notify : notifies) {
                        notify.onPubFailed(intent.getStringExtra("msg"));
                    }
                }
                break;
                case "com.shangmi.touhao.components.improve.meeting.service.receiver.ACTION_PUBLISH": {
                    for (MeetingDynamicPubNotify notify : notifies) {
                        Bundle bundle = intent.getBundleExtra("bundle");
                        notify.onPublish(bundle);
                    }
                }
                break;
            }
        }
    }

    /**
     * Implements every callback as a no-op.
     */
    public static class ToastNotifyMeeting implements MeetingDynamicPubNotify {
        @Override
        public void onPubStart(Bundle bundle) {

        }

        @Override
        public void onPubSuccess() {

        }

        @Override
        public void onPubProgress(String msg, int progress) {

        }

        @Override
        public void onPubFailed(String msg) {

        }

        @Override
        public void onPublish(Bundle bundle) {

        }
    }
}
