/*
 * Uploads one dynamic post, new or edited, with its text fields and image files, and reports the
 * outcome to the hosting service and to the app through broadcasts. The service calls run(), which
 * registers the job, posts an in-progress message and sends a multipart request. The response
 * callback then broadcasts success or failure, updates the message and calls stop(). The service
 * reference is shared state: stop() clears it, so later messages and notification cancels are
 * skipped and the service's stop is reached only once.
 */
package com.evvemex.smdroid.components.main.service;

import android.content.Intent;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.evvemex.smdroid.app.AccountManager;
import com.evvemex.smdroid.app.App;
import com.evvemex.smdroid.net.Api;
import com.evvemex.smdroid.net.BaseModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DynamicPublishOperator implements Runnable, Contract.IOperator {

    private DynamicPublishModel model;
    /**
     * Hash of the model id, so every message and the final cancel for one post address the same
     * notification id.
     */
    private final int notificationId;
    /**
     * Start id of the service request that created this job; handed back in stop() so the service
     * can count that request as finished.
     */
    private final int serviceStartId;

    /**
     * Set to null by stop(); every later notifyMsg and notifyCancel checks it, so nothing reaches
     * the service after the job ends.
     */
    private Contract.IService service;
    /**
     * Post type, echoed in the success and failure broadcasts as the "type" extra.
     */
    private int type;
    /**
     * When true the post is edited through modifyDynamic and id names it; otherwise a new post is
     * created and id is not sent.
     */
    private boolean isEdt;
    private String id;

    public DynamicPublishOperator(DynamicPublishModel model, int serviceStartId, Contract.IService service, int type, boolean isEdt, String id) {
        this.model = model;
        this.notificationId = model.getId().hashCode();
        this.serviceStartId = serviceStartId;
        this.service = service;
        this.type = type;
        this.isEdt = isEdt;
        this.id = id;
    }


    @Override
    public void stop() {
        // Copying to a local and clearing the field first makes a second call a no-op, so the
        // service's task count drops once per job.
        Contract.IService service = this.service;
        if(service != null) {
            this.service = null;
            service.stop(model.getId(), serviceStartId);
        }
    }

    @Override
    public void run() {
        // Registers the job under the model id before anything is sent; stop() later removes it
        // under the same id.
        service.start(model.getId(), this);
        notifyMsg("正在发布...");

        publish(isEdt, id);
    }

    private void publish(boolean isEdt, String id){
        // Stays null when the model has no images, which filesToMultipartBodyParts turns into a
        // null part list; an empty array gives an empty list instead.
        ArrayList<File> files = null;
        if (model.getImages() != null){
            files = new ArrayList<>();
            for (int i = 0; i < model.getImages().length; i++){
                File file = new File(model.getImages()[i]);
                files.add(file);
            }
        }

        postDynamic(type, model.getContent(), model.getSupplyInfo(), model.getDemandInfo(), files, isEdt, id);

    }

    /**
     * Builds the text form fields, picks the create or modify endpoint from isEdt and subscribes.
     * Only code 200 counts as success; any other code goes to setError with the server message,
     * and a network error with the error's message.
     */
    public void postDynamic(final int tag, String content, String supplyInfo, String demandInfo, ArrayList<File> files, boolean isEdt, String id){

        if (!isEdt){
            Map<String, RequestBody> params = new HashMap<>();
            params.put("content", convertToRequestBody(content));
            params.put("supplyInfo", convertToRequestBody(supplyInfo));
            params.put("demandInfo", convertToRequestBody(demandInfo));

            Api.getApiMain()
                    .postDynamic(AccountManager.getInstance().getUserToken(),
                            params,
                            filesToMultipartBodyParts(files))
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .safeSubscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            // Uses the field type, which equals tag because publish passes the
                            // field as tag.
                            setError(error.getMessage(), type);
                        }

                        @Override
                        public void onNext(BaseModel o) {
                            if (o.getCode() == 200){
                                setSuccess(tag);
                            }else {
                                setError(o.getMsg(), type);
                            }
                        }
                    });

        }else {
            Map<String, RequestBody> params = new HashMap<>();
            params.put("content", convertToRequestBody(content));
            params.put("supplyInfo", convertToRequestBody(supplyInfo));
            params.put("demandInfo", convertToRequestBody(demandInfo));
            // Only the edit request carries the post id.
            params.put("id", convertToRequestBody(id));

            Api.getApiMain()
                    .modifyDynamic(AccountManager.getInstance().getUserToken(),
                            params,
                            filesToMultipartBodyParts(files))
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .safeSubscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            setError(error.getMessage(), type);
                        }

                        @Override
                        public void onNext(BaseModel o) {
                            if (o.getCode() == 200){
                                setSuccess(tag);
                            }else {
                                setError(o.getMsg(), type);
                            }
                        }
                    });
        }

    }

    /**
     * Wraps a string as a text/plain body for one multipart form field.
     */
    private RequestBody convertToRequestBody(String param){
        return RequestBody.create(
                MediaType.parse("text/plain"), param);
    }

    /**
     * Returns null for null input; otherwise one "imageFiles" part per file, named by the file
     * name, in list order.
     */
    private List<MultipartBody.Part> filesToMultipartBodyParts(ArrayList<File> files) {
        if (files == null){
            return null;
        }
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            // Every file is sent with type image/png whatever its extension.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("imageFiles", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Broadcasts success with the post type, shows the success message, waits 1600 ms so it stays
     * visible, then cancels the notification and ends the job.
     */
    private void setSuccess(int type) {
        Intent intent = new Intent(DynamicPublishService.ACTION_SUCCESS);
        intent.putExtra("type", type);
        App.getInstance().sendBroadcast(intent);

        notifyMsg("发布成功");
        try {
            // Blocks whichever thread delivers the response for 1.6 seconds.
            Thread.sleep(1600);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Skips the cancel if stop() already ran, leaving the notification as it is.
        if(service != null){
            service.notifyCancel(this.notificationId);
        }
        stop();
    }

    /**
     * Broadcasts failure, leaves an error message with both retry and delete flags set, and ends
     * the job; no cancel follows, so the message stays.
     */
    private void setError(String error, int type, Object... content) {
        Intent intent = new Intent(DynamicPublishService.ACTION_FAILED);
        intent.putExtra("type", type);
        App.getInstance().sendBroadcast(intent);

        notifyMsg(true, error, content);
        stop();
    }

    private void notifyMsg(String msg, Object... content) {
        notifyMsg(false, msg, content);
    }
    /**
     * The same flag is passed as both haveReDo and haveDelete, so only error messages carry both;
     * does nothing once stop() has run.
     */
    private void notifyMsg(boolean haveReDo, String msg, Object... content) {
        if(service != null) {
            service.notifyMsg(notificationId, model.getId(), haveReDo, haveReDo, msg, content);
        }
    }

}
