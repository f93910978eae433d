/*
 * Runs uploads of video posts in a started service that queues each start request onto one
 * background handler thread, so requests are handled one at a time in arrival order. Each start
 * with the upload action builds a ServiceModel from the passed bundle and runs a PubVideoOperator,
 * which reports back through the Contract.IService callbacks start, stop and notifyPub. A shared
 * count of open starts rises in onStartCommand and falls in stop or for intents that are not
 * uploads. The service stops itself once that count returns to zero. Progress and results leave as
 * broadcasts limited to this app's package.
 */
package com.evvemex.smdroid.components.improve.article.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.evvemex.smdroid.app.App;
import com.evvemex.smdroid.components.improve.dynamic.service.Contract;
import com.evvemex.smdroid.components.improve.dynamic.service.ServiceModel;

import java.util.Map;

public class PubVideoArticleService extends Service implements Contract.IService {

    private static final String TAG = PubVideoArticleService.class.getCanonicalName();

    public static final String ACTION_UPLOAD_START = "com.evvemex.smdroid.pub_video.ACTION_UPLOAD_START";
    public static final String ACTION_UPLOAD_PROGRESS = "com.evvemex.smdroid.pub_video.ACTION_UPLOAD_PROGRESS";
    public static final String ACTION_UPLOAD_FAILED = "com.evvemex.smdroid.pub_video.ACTION_UPLOAD_FAILED";
    public static final String ACTION_UPLOAD_SUCCESS = "com.evvemex.smdroid.pub_video.ACTION_UPLOAD_SUCCESS";
    public static final String ACTION_UPLOAD_SERVICE_START = "com.evvemex.smdroid.pub_video.ACTION_UPLOAD_SERVICE_START";

    public static final String UPLOAD_VIDEO_PATH = "com.evvemex.smdroid.pub_video.UPLOAD_VIDEO_PATH";
    public static final String UPLOAD_DATA_BUNDLE = "com.evvemex.smdroid.pub_video.UPLOAD_DATA_BUNDLE";
    public static final String UPLOAD_REQUEST_PARAMS = "com.evvemex.smdroid.pub_video.UPLOAD_REQUEST_PARAMS";
    public static final String IS_CIRCLE = "com.evvemex.smdroid.pub_video.IS_CIRCLE";

    /**
     * Operators that are running, keyed by type; at most one operator per type is kept.
     */
    private Map<String, Contract.IOperator> mRunTasks = new ArrayMap<>();

    private volatile ServiceHandler mServiceHandler;
    private volatile Looper mServiceLooper;

    /**
     * Number of start requests not yet finished; changed only under the lock on this service.
     */
    private int mTaskCount;
    /**
     * Latest start id seen, passed to stopSelf so a start that arrived later keeps the service
     * alive.
     */
    private int mLastStartId;
    /**
     * Set while addTask runs so that removeTask on the handler thread does not stop the service in
     * the middle of a new start.
     */
    private volatile boolean mDoAddTask = false;

    /**
     * Entry point for callers; the bundle is carried under UPLOAD_DATA_BUNDLE and read back in
     * onHandleIntent.
     */
    public static void startActionUploadVideo(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PubVideoArticleService.class);
        intent.setAction(ACTION_UPLOAD_SERVICE_START);
        intent.putExtra(UPLOAD_DATA_BUNDLE, bundle);

        context.startService(intent);
    }

    /**
     * Runs on the handler thread; this path does not decrement the task count itself, so the count
     * falls when stop is called with this startId.
     */
    private void handleActionUpload(int startId, Bundle bundle) {
        ServiceModel model = new ServiceModel(bundle);
        PubVideoOperator operator = new PubVideoOperator(startId, model, this);
        operator.run();
    }

    @Override
    public void start(String type, Contract.IOperator operator) {
        // A second start for a type already present is ignored, and the first operator stays
        // registered.
        if (!mRunTasks.containsKey(type)) {
            mRunTasks.put(type, operator);
            return;
        }
    }

    @Override
    public void stop(String type, int startId) {
        if (mRunTasks.containsKey(type)) {
            mRunTasks.remove(type);
        }
        // The count is decremented even when the type was not registered.
        removeTask(startId);
    }

    @Override
    public void notifyPub(int startId, String type, String action, String msg, Object... extra) {
        // Actions other than these four send nothing.
        switch (action) {
            case ACTION_UPLOAD_SUCCESS:
            case ACTION_UPLOAD_FAILED:
            case ACTION_UPLOAD_START: {
                Intent intent = new Intent(action);
                intent.setPackage(getPackageName());
                intent.putExtra("msg", msg);
                Bundle bundle = null;
                // the last extra wins
                for (Object e : extra) {
                    // Each extra must be a Bundle or the cast throws; with no extras the broadcast
                    // carries a null bundle.
                    bundle = (Bundle) e;
                }
                intent.putExtra("bundle", bundle);
                this.sendBroadcast(intent);
                break;
            }
            case ACTION_UPLOAD_PROGRESS: {
                int pro = 0;
                Intent intent = new Intent(action);
                intent.setPackage(getPackageName());
                for (Object e : extra) {
                    // Each extra must be an Integer; with no extras the progress sent is 0.
                    pro = (int) e;
                }
                intent.putExtra("pro", pro);
                intent.putExtra("msg", msg);
                Log.e("AAAP", "" + pro);
                this.sendBroadcast(intent);
                break;
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (getApplication() instanceof App) {
            App.reInit();
        }

        HandlerThread thread = new HandlerThread(
                PubVideoArticleService.class.getSimpleName());
        // 必须在Handler初始化前调用
        thread.start();
        // getLooper waits until the started thread has prepared its looper.
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Counted before the message is posted, so a task that finishes quickly cannot drop the
        // count to zero while this start is still pending.
        addTask(startId);
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        mServiceHandler.sendMessage(msg);
        // The default return value, START_STICKY on current API levels, lets the system restart
        // the service with a null intent, which onHandleIntent only counts down.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.e("serd", "op");
        // Ends the handler thread; messages still queued are not handled.
        mServiceLooper.quit();
        super.onDestroy();
    }

    private final class ServiceHandler extends Handler {
        ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            onHandleIntent((Intent) msg.obj, msg.arg1);
        }
    }

    private void addTask(int startId) {
        // Example: starts 1 and 2 give count 2 and last id 2; the first finish leaves 1, the
        // second reaches 0 and calls stopSelf(2).
        mDoAddTask = true;
        synchronized (this) {
            mTaskCount++;
            mLastStartId = startId;
        }
        mDoAddTask = false;
    }

    private void removeTask(int startId) {
        synchronized (this) {
            // Stops only when the count reaches zero and no addTask() is in progress. stopSelf()
            // with the latest start id leaves the service running if a newer start has arrived.
            if (--mTaskCount == 0 && !mDoAddTask) {
                stopSelf(mLastStartId);
            }
        }
    }

    private void onHandleIntent(Intent intent, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_UPLOAD_SERVICE_START.equals(action)) {
                handleActionUpload(startId, intent.getBundleExtra(UPLOAD_DATA_BUNDLE));
                return;
            }
        }
        // Null intents and unknown actions finish at once, so they do not keep the service alive.
        removeTask(startId);
    }

}
