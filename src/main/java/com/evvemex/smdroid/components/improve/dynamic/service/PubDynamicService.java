/*
 * Runs publish jobs one at a time on a private HandlerThread and reports their state as
 * broadcasts. startActionPublish sends an intent that carries the request bundle. onStartCommand
 * counts the start id and posts the intent to ServiceHandler, which calls onHandleIntent off the
 * main thread. A publish intent becomes a ServiceModel and a PubDynamicOperator that runs
 * synchronously on that thread, while any other intent releases its count at once. A publish's
 * count is released only through stop, and when the count reaches zero the service stops itself
 * with the latest start id.
 */
package com.evvemex.smdroid.components.improve.dynamic.service;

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

import java.util.Map;

public class PubDynamicService extends Service implements Contract.IService {

    private static final String TAG = PubDynamicService.class.getName();

    /**
     * The five broadcast actions here must match the ones PubDynamicNotificationManager adds to
     * its filter, or listeners will not receive them.
     */
    public static final String ACTION_SUCCESS = "com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_SUCCESS";
    public static final String ACTION_FAILED = "com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_FAILED";
    public static final String ACTION_PUBLISH = "com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_PUBLISH";
    public static final String ACTION_PROGRESS = "com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_PROGRESS";
    public static final String ACTION_PUB_START = "com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_PUB_START";
    /**
     * This action marks intents sent to this service itself. It is not broadcast and is not in the
     * manager's filter.
     */
    public static final String ACTION_PUB_SERVICE_START = "com.evvemex.smdroid.components.improve.dynamic.service.receiver.ACTION_PUB_SERVICE_START";

    public static final String DATA_BUNDLE = "com.evvemex.smdroid.components.improve.dynamic.service.receiver.DATA_BUNDLE";
    public static final String REQUEST_PARAMS = "com.evvemex.smdroid.components.improve.dynamic.service.receiver.REQUEST_PARAMS";
    public static final String PATH_LIST = "com.evvemex.smdroid.components.improve.dynamic.service.receiver.PATH_LIST";
    public static final String VIDEO_PATH = "com.evvemex.smdroid.components.improve.dynamic.service.receiver.VIDEO_PATH";
    public static final String FILE_LIST = "com.evvemex.smdroid.components.improve.dynamic.service.receiver.FILE_LIST";
    public static final String IS_PHOTO = "com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_PHOTO";
    public static final String IS_VIDEO = "com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_VIDEO";
    public static final String IS_CIRCLE = "com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_CIRCLE";
    public static final String IS_INNER = "com.evvemex.smdroid.components.improve.dynamic.service.receiver.IS_INNER";

    /**
     * Maps a model id to its running operator. start fills it and stop empties it.
     */
    private Map<String,Contract.IOperator> mRunTasks = new ArrayMap<>();

    private volatile Looper mServiceLooper;
    private volatile ServiceHandler mServiceHandler;

    /**
     * mTaskCount counts start requests not yet released, and mLastStartId keeps the newest start
     * id for stopSelf. Both change only while holding the lock on this.
     */
    private int mTaskCount;
    private int mLastStartId;
    private volatile boolean mDoAddTask = false;

    public static void startActionPublish(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PubDynamicService.class);
        intent.setAction(ACTION_PUB_SERVICE_START);
        intent.putExtra(DATA_BUNDLE, bundle);
        context.startService(intent);
    }

    private void handleActionPublish(int startId,Bundle bundle) {
        //将bundle转换为ServiceModel对象
        ServiceModel serviceModel = new ServiceModel(bundle);
        //启动run
        PubDynamicOperator pubDynamicOperator = new PubDynamicOperator( startId,serviceModel,this);
        // This runs on the handler thread and blocks it, so later intents wait in the queue until
        // it returns.
        pubDynamicOperator.run();
    }

    /**
     * 开始执行任务
     */
    @Override
    public void start(String modelId, Contract.IOperator operator) {
        // If the id is already present, the first operator is kept and a second start with the
        // same id is ignored.
        if (!mRunTasks.containsKey(modelId)) {
            mRunTasks.put(modelId,operator);
        }
    }

    /**
     * 停止运行任务
     */
    @Override
    public void stop(String id, int startId) {
        if (mRunTasks.containsKey(id)) {
            mRunTasks.remove(id);
        }
        // This runs even when the id was never registered, so every stop call releases one count.
        removeTask(startId);
    }

    @Override
    public void notifyPub(int notifyId, String modelId, String action, String msg, Object... values) {
        switch (action) {
            case ACTION_SUCCESS: {
                Intent intent = new Intent(action);
                intent.putExtra("msg", msg);

                Bundle bundle = null;
                // Only the last element of values is used. With no values the bundle stays null,
                // and a value that is not a Bundle throws ClassCastException.
                for (Object value : values) {
                    bundle = (Bundle) value;
                }
                intent.putExtra("bundle", bundle);
                sendBroadcast(intent);
                break;
            }
            case ACTION_FAILED:
            case ACTION_PUBLISH:
            // These three actions build the same intent as ACTION_SUCCESS: a msg and an optional
            // bundle.
            case ACTION_PUB_START: {
                Intent intent = new Intent(action);
                intent.putExtra("msg", msg);

                Bundle bundle = null;
                for (Object value : values) {
                    bundle = (Bundle) value;
                }
                intent.putExtra("bundle", bundle);
                sendBroadcast(intent);
                break;
            }
            case ACTION_PROGRESS: {
                Intent intent = new Intent(action);
                int pro = 0;
                // The last value must be an Integer, which is unboxed here. With no values, pro
                // stays 0.
                for (Object value : values) {
                    pro = (int) value;
                }
                intent.putExtra("pro", pro);
                intent.putExtra("msg", msg);
                Log.e("AAAP","" + pro);
                sendBroadcast(intent);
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

        HandlerThread handlerThread = new HandlerThread(PubDynamicService.class.getSimpleName());
        handlerThread.start();

        mServiceLooper = handlerThread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        addTask(startId);
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;

        msg.obj = intent;

        mServiceHandler.sendMessage(msg);

        // The base implementation returns a sticky result. After a kill, the system may restart
        // the service with a null intent, and onHandleIntent releases that count without doing any
        // work.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.e("serd","op");
        // quit drops messages still in the queue, so intents not yet handled are discarded.
        mServiceLooper.quit();
        super.onDestroy();
    }

    /**
     * 线程管理
     */
    private void addTask(int startId) {
        //是否添加线程,根据判断执行线程是否执行结束，值false表示执行结束
        mDoAddTask = true;
        // mDoAddTask is true only while a start is being counted, and removeTask will not stop the
        // service during that window.
        synchronized (this) {
            mTaskCount++;
            mLastStartId = startId;
        }
        mDoAddTask = false;
    }

    /**
     * Example: starts with ids 1 and 2 give a count of 2 and a last id of 2. Releasing one leaves
     * 1, and releasing the other reaches 0 and calls stopSelf(2).
     */
    private void removeTask(int startId) {
        synchronized (this) {
            // stopSelf() with the latest start id stops the service only if no newer start
            // request has arrived, and it is called only when nothing is pending.
            if (--mTaskCount == 0 && !mDoAddTask) {
                //执行结束后，stopSelf
                stopSelf(mLastStartId);
            }
        }
    }

    /**
     ** 处理actionPublish
     **/
    private void onHandleIntent(Intent intent, int startId) {
        // A null intent, or one with a different action, falls through to removeTask, so its count
        // is still released.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_PUB_SERVICE_START.equals(action)) {
                final Bundle bundle = intent.getBundleExtra(DATA_BUNDLE);
                handleActionPublish(startId,bundle);
                // Returns without calling removeTask, so this start's count stays until stop is
                // called.
                return;
            }
        }
        removeTask(startId);
    }

    /**
     * 事件处理
     */
    private final class ServiceHandler extends Handler {

        ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            //使用IntentService中的onHandleIntent()
            onHandleIntent((Intent) msg.obj, msg.arg1);
        }
    }



}
