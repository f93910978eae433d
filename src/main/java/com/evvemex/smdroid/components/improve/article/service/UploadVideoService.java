/*
 * Runs video uploads one at a time on a background thread. startActionUploadVideo sends an intent
 * carrying a bundle; onStartCommand counts it as a task and posts it to a HandlerThread, where
 * onHandleIntent builds a ServiceModel and runs an UploadVideoOperator. The operator reports back
 * through start, stop and notifyPub, and notifyPub turns each report into a broadcast. Each start
 * id should lead to exactly one removeTask call, through stop or directly in onHandleIntent. When
 * the count reaches zero the service stops itself.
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

/**
 * 发布视频上传
 */
public class UploadVideoService extends Service implements Contract.IService {
    private final static String TAG = UploadVideoService.class.getName();

    public static final String ACTION_UPLOAD_START = "com.evvemex.smdroid.up_video.ACTION_UPLOAD_START";
    public static final String ACTION_UPLOAD_SUCCESS = "com.evvemex.smdroid.up_video.ACTION_UPLOAD_SUCCESS";
    public static final String ACTION_UPLOAD_PROGRESS = "com.evvemex.smdroid.up_video.ACTION_UPLOAD_PROGRESS";
    public static final String ACTION_UPLOAD_FAILED = "com.evvemex.smdroid.up_video.ACTION_UPLOAD_FAILED";

    public static final String ACTION_UPLOAD_SERVICE_START = "com.evvemex.smdroid.up_video.ACTION_UPLOAD_SERVICE_START";

    public static final String UPLOAD_DATA_BUNDLE = "com.evvemex.smdroid.up_video.UPLOAD_DATA_BUNDLE";
    public static final String UPLOAD_VIDEO_PATH = "com.evvemex.smdroid.up_video.UPLOAD_VIDEO_PATH";
    public static final String UPLOAD_REQUEST_PARAMS = "com.evvemex.smdroid.up_video.UPLOAD_REQUEST_PARAMS";

    /**
     * Operators keyed by model id; start keeps the first operator registered for an id and ignores
     * later ones with the same id.
     */
    private Map<String,Contract.IOperator> mRunTasks = new ArrayMap<>();

    public static void startActionUploadVideo(Context context, Bundle bundle) {
        Intent intent = new Intent(context, UploadVideoService.class);
        intent.setAction(ACTION_UPLOAD_SERVICE_START);
        intent.putExtra(UPLOAD_DATA_BUNDLE, bundle);
        context.startService(intent);
    }

    private void handleActionUpload(int startId,Bundle bundle) {
        ServiceModel model = new ServiceModel(bundle);
        UploadVideoOperator operator = new UploadVideoOperator(startId,model,this);
        // run() executes on the handler thread, so a new intent is not handled until this call
        // returns.
        operator.run();
    }

    @Override
    public void start(String modelId,Contract.IOperator operator) {
        if(!mRunTasks.containsKey(modelId))
            mRunTasks.put(modelId,operator);
    }

    @Override
    public void stop(String id,int startId) {
        if(mRunTasks.containsKey(id))
            mRunTasks.remove(id);
        // Runs even when the id was never registered, so each stop call lowers the task count
        // once.
        removeTask(startId);
    }

    @Override
    public void notifyPub(int startId, String id, String action, String msg, Object... data) {
        switch (action){
            case UploadVideoService.ACTION_UPLOAD_START:
            case UploadVideoService.ACTION_UPLOAD_SUCCESS:
            case UploadVideoService.ACTION_UPLOAD_FAILED: {
                Intent intent = new Intent(action);
                intent.putExtra("msg", msg);
                Bundle b = null;
                // Only the last element of data is used, cast to Bundle; for data (b1, b2) the
                // extra is b2, and with no data it is null.
                for (Object obj : data) {
                    b = (Bundle) obj;
                }
                intent.putExtra("bundle", b);
                sendBroadcast(intent);
                break;
            }
            case UploadVideoService.ACTION_UPLOAD_PROGRESS: {
                Intent intent = new Intent(action);
                int pro =0;
                // Same rule for progress: the last element is cast to int, and with no data the
                // broadcast carries 0.
                for (Object obj : data) {
                    pro = (int) obj;
                }
                intent.putExtra("pro", pro);
                intent.putExtra("msg", msg);
                Log.e("AAAP", pro+"");
                sendBroadcast(intent);
                break;
            }

        }
    }

    private volatile ServiceHandler mServiceHandler;
    private volatile Looper mServiceLooper;

    private final class ServiceHandler extends Handler {

        ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            onHandleIntent((Intent) msg.obj, msg.arg1);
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

        // The looper of this dedicated thread serves every posted intent and is quit in onDestroy.
        HandlerThread thread = new HandlerThread(UploadVideoService.class.getSimpleName());
        thread.start();
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    private volatile boolean mDoAddTask = false;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The count is raised before the message is posted, so it already includes this task when
        // the handler thread calls removeTask.
        addTask(startId);
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        mServiceHandler.sendMessage(msg);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.e("serd","op");
        mServiceLooper.quit();
        super.onDestroy();
    }

    private int mTaskCount;
    private int mLastStartId;
    private void addTask(int startId) {
        // The flag is set outside the lock, so a removeTask that reaches zero while it is set
        // skips stopSelf.
        mDoAddTask = true;
        synchronized (this) {
            mTaskCount++;
            mLastStartId = startId;
        }
        mDoAddTask = false;
    }

    private void removeTask(int startId) {
        synchronized (this) {
            if (--mTaskCount == 0 && !mDoAddTask) {
                // stopSelf(int) stops the service only if that id is the most recent start id, so
                // a later start keeps it running.
                stopSelf(mLastStartId);
            }
        }
    }

    private void onHandleIntent(Intent intent, int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_UPLOAD_SERVICE_START.equals(action)) {
                handleActionUpload(startId,intent.getBundleExtra(UPLOAD_DATA_BUNDLE));
                return;
            }
        }
        // Null intents and other actions still release their task, so the count can return to
        // zero.
        removeTask(startId);
    }
}
