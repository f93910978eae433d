/*
 * Runs dynamic publish requests as a started service. startActionPublish packs the post into an
 * Intent, onStartCommand counts the request and hands it to a single background HandlerThread, and
 * the handler builds a DynamicPublishOperator and runs it there. Each start request stays counted
 * in mTaskCount until its operator calls stop(id, startId) or the intent turns out not to be a
 * publish action. When the count reaches zero the service stops itself with the latest start id.
 * Progress messages are relayed to the app as ACTION_PROGRESS broadcasts.
 */
package com.evvemex.smdroid.components.main.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationManagerCompat;

import java.util.List;
import java.util.Map;

public class DynamicPublishService extends Service implements Contract.IService {

    public static final String ACTION_PUBLISH = "com.evvemex.smdroid.ui.main.service.action.PUBLISH";
    private static final String EXTRA_CONTENT = "com.evvemex.smdroid.ui.main.service.extra.CONTENT";
    private static final String EXTRA_IMAGES = "com.evvemex.smdroid.ui.service.extra.IMAGES";
    private static final String EXTRA_SUPPLY_INFO = "com.evvemex.smdroid.ui.service.extra.EXTRA_SUPPLY_INFO";
    private static final String EXTRA_DEMAND_INFO = "com.evvemex.smdroid.ui.service.extra.EXTRA_DEMAND_INFO";
    private static final String EXTRA_DYNAMIC_TYPE = "com.evvemex.smdroid.ui.service.extra.EXTRA_DYNAMIC_TYPE";
    private static final String EXTRA_DYNAMIC_EDT = "com.evvemex.smdroid.ui.service.extra.EXTRA_DYNAMIC_EDT";
    private static final String EXTRA_DYNAMIC_ID = "com.evvemex.smdroid.ui.service.extra.EXTRA_DYNAMIC_ID";

    /**
     * Broadcast by the operator when a post succeeds or fails; both carry the post type as the
     * "type" extra.
     */
    public static final String ACTION_SUCCESS = "com.evvemex.smdroid.ui.main.service.action.SUCCESS";
    public static final String ACTION_FAILED = "com.evvemex.smdroid.ui.main.service.action.FAILED";
    /**
     * Broadcast by notifyMsg with the message text under EXTRA_PROGRESS.
     */
    public static final String ACTION_PROGRESS = "com.evvemex.smdroid.ui.main.service.action.PROGRESS";
    public static final String EXTRA_PROGRESS = "com.evvemex.smdroid.ui.main.service.extra.CONTENT";


    /**
     * Packs every field into extras and starts the service; a null or empty image list adds no
     * images extra, so the handler reads a null array and no image parts are sent.
     */
    public static void startActionPublish(Context context, String content, String supplyInfo, String demandInfo, List<String> images, int type, boolean isEdt, String id) {
        Intent intent = new Intent(context, DynamicPublishService.class);
        intent.setAction(ACTION_PUBLISH);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_SUPPLY_INFO, supplyInfo);
        intent.putExtra(EXTRA_DEMAND_INFO, demandInfo);
        intent.putExtra(EXTRA_DYNAMIC_TYPE, type);
        intent.putExtra(EXTRA_DYNAMIC_EDT, isEdt);
        intent.putExtra(EXTRA_DYNAMIC_ID, id);

        if(images != null && images.size() > 0) {
            String[] imageUrls = new String[images.size()];
            images.toArray(imageUrls);
            intent.putExtra(EXTRA_IMAGES, imageUrls);
        }
        context.startService(intent);
    }

    /**
     * Running operators keyed by the post model id; start adds an entry only if the id is absent,
     * and stop removes it.
     */
    private Map<String, Contract.IOperator> mRunTasks = new ArrayMap<>();
    private volatile Looper mServiceLooper;
    private volatile ServiceHandler mServiceHandler;
    /**
     * Start requests not yet finished; read and written under the lock on this, together with
     * mLastStartId.
     */
    private int mTaskCount;
    private int mLastStartId;

    /**
     * Set for the duration of addTask; removeTask skips stopSelf while it is set, even when the
     * count reaches zero.
     */
    private volatile boolean mDoAddTask = false;

    private void addTask(int serviceStartId){
        mDoAddTask = true;
        synchronized (this){
            mTaskCount++;
            mLastStartId = serviceStartId;
        }
        mDoAddTask = false;
    }

    /**
     * Example: starts 1 and 2 arrive, so the count is 2 and the last id is 2; job 1 ends and the
     * count is 1; job 2 ends, the count is 0 and stopSelf(2) runs.
     */
    private void removeTask(int serviceStartId){
        synchronized (this){
            // stopSelf is called with the latest start id, so a newer start request keeps the
            // service running.
            if(--mTaskCount == 0 && !mDoAddTask) stopSelf(mLastStartId);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Counted before the message is queued, so the count also covers requests still waiting on
        // the handler thread.
        addTask(startId);
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        mServiceHandler.sendMessage(msg);
        // Returns the base Service result; a null intent, if one is delivered, is ended at once in
        // onHandleIntent.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding returns no interface.
        return null;
    }

    @Override
    public void onDestroy() {
        // Stops the handler thread; messages still queued are not processed.
        mServiceLooper.quit();
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One worker thread, so queued requests are handled one at a time in arrival order.
        HandlerThread handlerThread = new HandlerThread(DynamicPublishService.class.getSimpleName());
        handlerThread.start();

        mServiceLooper = handlerThread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }



    private final class ServiceHandler extends Handler {

        ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // arg1 carries the start id and obj the Intent, as set in onStartCommand.
            onHandleIntent((Intent)msg.obj, msg.arg1);
        }
    }

    /**
     * An intent that is null or not ACTION_PUBLISH finishes its start request at once; publish
     * requests finish later through stop().
     */
    private void onHandleIntent(Intent intent, int serviceStartId) {
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_PUBLISH.equals(action)) {
                final String content = intent.getStringExtra(EXTRA_CONTENT);
                final String[] images = intent.getStringArrayExtra(EXTRA_IMAGES);
                final String supplyInfo = intent.getStringExtra(EXTRA_SUPPLY_INFO);
                final String demandInfo = intent.getStringExtra(EXTRA_DEMAND_INFO);
                // A missing type or edit flag defaults to 0 and false, so an intent without them
                // creates a new post.
                final int type = intent.getIntExtra(EXTRA_DYNAMIC_TYPE, 0);
                final boolean isEdt = intent.getBooleanExtra(EXTRA_DYNAMIC_EDT, false);
                final String id = intent.getStringExtra(EXTRA_DYNAMIC_ID);
                handleActionPublish(serviceStartId, content, supplyInfo, demandInfo,images, type, isEdt, id);
                return;
            }
        }
        removeTask(serviceStartId);
    }

    private void handleActionPublish(int serviceStartId, String content, String supplyInfo, String demandInfo, String[] images, int type, boolean isEdt, String id) {
            DynamicPublishModel publish = new DynamicPublishModel(content, supplyInfo, demandInfo,images);
            DynamicPublishOperator operator = new DynamicPublishOperator(publish,serviceStartId,this, type, isEdt, id);
            // Called directly, not on a new thread, so the operator's run() executes on the
            // handler thread.
            operator.run();
    }


    @Override
    public void start(String id, Contract.IOperator operator) {
        // A second operator with the same id does not replace the first.
        if(!mRunTasks.containsKey(id)) {
            mRunTasks.put(id, operator);
        }
    }

    @Override
    public void stop(String id, int serviceStartId) {
        // Removes the id if present, then always ends one start request, so each operator must
        // call this exactly once.
        if(mRunTasks.containsKey(id)) {
            mRunTasks.remove(id);
        }
        removeTask(serviceStartId);
    }



    @Override
    public void notifyMsg(int notificationId, String id, boolean haveReDo, boolean haveDelete, String msg, Object... content) {
        // Only the message text is broadcast; the notification id, post id, flags and content are
        // not used here.
        Intent intent = new Intent(ACTION_PROGRESS);
        intent.putExtra(EXTRA_PROGRESS, msg);
        sendBroadcast(intent);

    }

    @Override
    public void notifyCancel(int notificationId) {
        //删除一个特定通知ID对应的通知
        NotificationManagerCompat.from(this).cancel(notificationId);
    }

    @Override
    public String getCachePath(String id) {
        // Returns null for every id.
        return null;
    }

}
