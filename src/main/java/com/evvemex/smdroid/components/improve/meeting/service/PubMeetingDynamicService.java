/*
 * Runs publish requests one at a time on a private background thread and reports their progress to
 * the rest of the app as broadcasts. startActionPublish sends an intent carrying a Bundle;
 * onStartCommand counts the request and posts it to ServiceHandler, whose thread builds a
 * ServiceModel and a PubMeetingDynamicOperator and runs it. The service passes itself to the
 * operator as its Contract.IService, whose start, stop and notifyPub methods record the task, end
 * it, or turn an event into a broadcast. A pending-request counter, changed under the service's
 * monitor, decides when stopSelf is called.
 */
package com.evvemex.smdroid.components.improve.meeting.service;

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

/**
 * 发布会动态上传的service服务
 */
public class PubMeetingDynamicService extends Service implements Contract.IService {
    private static final String TAG = PubMeetingDynamicService.class.getName();
    //服务启动，图片上传开始，视频上传开始
    public static final String ACTION_PUB_START = "com.shangmi.touhao.components.improve.meeting.service.receiver.ACTION_PUB_START";
    //服务启动
    public static final String ACTION_PUB_SERVICE_START = "com.shangmi.touhao.components.improve.meeting.service.receiver.ACTION_PUB_SERVICE_START";
    //进度刷新
    public static final String ACTION_PROGRESS = "com.shangmi.touhao.components.improve.meeting.service.receiver.ACTION_PROGRESS";
    //状态判断
    public static final String ACTION_PUBLISH = "com.shangmi.touhao.components.improve.meeting.service.receiver.ACTION_PUBLISH";
    //动态发布成功
    public static final String ACTION_SUCCESS = "com.shangmi.touhao.components.improve.meeting.service.receiver.ACTION_SUCCESS";
    //动态发布失败
    public static final String ACTION_FAILED = "com.shangmi.touhao.components.improve.meeting.service.receiver.ACTION_FAILED";

    /**
     * Extra key under which startActionPublish stores the caller's Bundle and onHandleIntent reads
     * it back.
     */
    public static final String DATA_BUNDLE = "com.shangmi.touhao.components.improve.meeting.service.receiver.DATA_BUNDLE";

    public static final String PATH_LIST = "com.shangmi.touhao.components.improve.meeting.service.receiver.PATH_LIST";
    public static final String FILE_LIST = "com.shangmi.touhao.components.improve.meeting.service.receiver.FILE_LIST";
    public static final String REQUEST_PARAMS = "com.shangmi.touhao.components.improve.meeting.service.receiver.REQUEST_PARAMS";
    public static final String IS_PHOTO = "com.shangmi.touhao.components.improve.meeting.service.receiver.IS_PHOTO";
    public static final String IS_VIDEO = "com.shangmi.touhao.components.improve.meeting.service.receiver.IS_VIDEO";
    public static final String VIDEO_PATH = "com.shangmi.touhao.components.improve.meeting.service.receiver.VIDEO_PATH";

    /**
     * Operators keyed by user dynamic id; start keeps the first operator for a given id, and stop
     * removes it.
     */
    private Map<String, Contract.IOperator> mRunTasks = new ArrayMap<>();
    /**
     * Both are assigned in onCreate, before any start request can reach onStartCommand.
     */
    private volatile ServiceHandler mServiceHandler;
    private volatile Looper mServiceLooper;
    /**
     * Number of start requests counted by addTask and not yet released by removeTask; read and
     * changed only inside synchronized(this).
     */
    private int mTaskCount;
    /**
     * Most recent start id; removeTask passes it to stopSelf(int), which stops the service only if
     * no newer start has been delivered since.
     */
    private int mLastStartId;
    /**
     * True while addTask is running, so a removeTask on the worker thread that brings the count to
     * zero does not stop the service during an incoming request.
     */
    private volatile boolean mDoAddTask = false;

    public PubMeetingDynamicService() {
    }

    /**
     * startService creates the service if needed and delivers this explicit intent to
     * onStartCommand, which queues it for the worker thread.
     */
    public static void startActionPublish(Context context, Bundle bundle){
        Intent intent = new Intent(context, PubMeetingDynamicService.class);
        intent.setAction(ACTION_PUB_SERVICE_START);
        intent.putExtra(DATA_BUNDLE,bundle);
        context.startService(intent);
    }

    /**
     * Runs on the handler thread, and operator.run() is called directly, so the next queued
     * request waits until it returns. The pending count is not lowered here; it drops only when
     * stop is later called with this startId, so the service stays alive until then.
     */
    private void handleActionPublish(int startId,Bundle bundle) {
        ServiceModel model = new ServiceModel(bundle);
        PubMeetingDynamicOperator operator = new PubMeetingDynamicOperator(startId,model,this);
        operator.run();
    }

    @Override
    public void start(String userDynamicId, Contract.IOperator operator) {
        // A second start with an id already present is ignored, keeping the first operator.
        if (!mRunTasks.containsKey(userDynamicId)){
            mRunTasks.put(userDynamicId,operator);
        }
    }

    @Override
    public void stop(String userDynamicId, int startId) {
        // removeTask runs even when the id was not registered, so each stop call releases one
        // pending request.
        if (mRunTasks.containsKey(userDynamicId)){
            mRunTasks.remove(userDynamicId);
        }
        removeTask(startId);
    }


    @Override
    public void notifyPub(int startId, String modelId, String action, String msg, Object... values) {
        switch (action){
            case ACTION_PUB_START:
                Intent pubIntent = new Intent(ACTION_PUB_START);
                pubIntent.putExtra("msg",msg);
                Bundle pubBundle = null;
                // Only the last element survives this loop; earlier ones are overwritten.
                for (Object obj : values) {
                    pubBundle = (Bundle)obj;
                }
                pubIntent.putExtra("bundle",pubBundle);
                sendBroadcast(pubIntent);
                break;
            case ACTION_PROGRESS:
                Intent progressIntent = new Intent(ACTION_PROGRESS);
                int pro = 0;
                for (Object obj : values) {
                    // Unboxes an Integer; a null element throws NullPointerException and any other
                    // type throws ClassCastException.
                    pro = (int)obj;
                }
                progressIntent.putExtra("pro",pro);
                progressIntent.putExtra("msg",msg);
                sendBroadcast(progressIntent);
                break;
            case ACTION_SUCCESS:
                Intent pubSuccessIntent = new Intent(ACTION_SUCCESS);
                pubSuccessIntent.putExtra("msg",msg);
                Bundle pubSuccessBundle = null;
                for (Object obj : values) {
                    pubSuccessBundle = (Bundle)obj;
                }
                pubSuccessIntent.putExtra("bundle",pubSuccessBundle);
                sendBroadcast(pubSuccessIntent);
                break;
            case ACTION_FAILED:
                Intent pubFailIntent = new Intent(ACTION_FAILED);
                pubFailIntent.putExtra("msg",msg);
                Bundle pubFailBundle = null;
                for (Object obj : values) {
                    pubFailBundle = (Bundle)obj;
                }
                pubFailIntent.putExtra("bundle",pubFailBundle);
                sendBroadcast(pubFailIntent);
                break;
            case ACTION_PUBLISH:
                Intent pubActionIntent = new Intent(ACTION_PUBLISH);
                pubActionIntent.putExtra("msg",msg);
                Bundle pubActionBundle = null;
                for (Object obj : values) {
                    pubActionBundle = (Bundle)obj;
                }
                pubActionIntent.putExtra("bundle",pubActionBundle);
                sendBroadcast(pubActionIntent);
                break;

        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven only through
        // startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (getApplication() instanceof App) {
            App.reInit();
        }
        // One HandlerThread per service instance, so queued requests are handled serially in the
        // order they were sent.
        HandlerThread thread = new HandlerThread(PubMeetingDynamicService.class.getSimpleName());
        thread.start();
        // HandlerThread.getLooper waits until the new thread has prepared its looper, so the
        // handler below is never built on a null looper.
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Counting comes before posting, so the worker cannot release this request before it has
        // been counted.
        addTask(startId);
        // startId travels in arg1 and the intent in obj; ServiceHandler unpacks both for
        // onHandleIntent.
        Message message = mServiceHandler.obtainMessage();
        message.arg1 = startId;
        message.obj = intent;
        mServiceHandler.sendMessage(message);
        // The default return value is START_STICKY on current targets, so a killed service may be
        // restarted with a null intent, which onHandleIntent releases at once.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.e("serd","op");
        // Ends the worker's loop; messages still queued are dropped, while a handleMessage already
        // running finishes.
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

    /**
     * The flag is raised before taking the lock, so a removeTask already holding the lock can see
     * that an add is under way.
     */
    private void addTask(int startId){
        mDoAddTask = true;
        synchronized (this){
            mTaskCount++;
            mLastStartId = startId;
        }
        mDoAddTask = false;
    }

    /**
     * Example: starts 1 and 2 give a count of 2; releasing 1 leaves 1 and nothing happens;
     * releasing 2 reaches 0 and calls stopSelf(2). If start 3 had already arrived, stopSelf(2)
     * leaves the service running.
     */
    private void removeTask(int startId){
        synchronized (this){
            // Stops only when no request is pending and no addTask is in progress; stopSelf with
            // the latest start id leaves the service running if a newer start request has arrived.
            if (--mTaskCount == 0 && !mDoAddTask) {
                stopSelf(mLastStartId);
            }
        }
    }

    /**
     * Only ACTION_PUB_SERVICE_START starts work. A null intent or any other action is released
     * immediately, so it still lowers the pending count.
     */
    private void onHandleIntent(Intent intent,int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_PUB_SERVICE_START.equals(action)) {
                // getBundleExtra yields null when the extra is absent, and that null goes to
                // ServiceModel unchanged.
                handleActionPublish(startId,intent.getBundleExtra(DATA_BUNDLE));
                return;
            }
        }
        removeTask(startId);
    }
}
