/*
 * Starts multipart uploads into the bucket given at construction and relays the SDK's outcome to
 * the app's own callback types. Each upload builds a PauseableUploadRequest and hooks the progress
 * callback onto it before handing it to the OSS client. The SDK's completion is then translated so
 * the caller gets its own request object and a PauseableUploadResult wrapping the completed
 * upload.
 */
package com.evvemex.smdroid.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;

/**
 * Uploads files to one OSS bucket through the OSS SDK.
 */
public class OssService {

    private final OSS oss;
    private final String bucket;

    public OssService(OSS oss, String bucket) {
        this.oss = oss;
        this.bucket = bucket;
    }

    /**
     * Uploads localFile as objectKey in parts; progress and the result go to the two callbacks.
     */
    public void asyncMultiPartUpload(String objectKey, String localFile, UICallback<PauseableUploadRequest, PauseableUploadResult> callback, UIProgressCallback<? super PauseableUploadRequest> progressCallback) {
        PauseableUploadRequest request = new PauseableUploadRequest(bucket, objectKey, localFile);
        request.setProgressCallback(progressCallback::onProgress);
        oss.asyncMultipartUpload(request, new OSSCompletedCallback<MultipartUploadRequest, CompleteMultipartUploadResult>() {
            @Override
            public void onSuccess(MultipartUploadRequest multipartUploadRequest, CompleteMultipartUploadResult result) {
                // The caller receives the request built here rather than the SDK's argument, so it
                // can match the result to the upload it started.
                callback.onSuccess(request, new PauseableUploadResult(result));
            }

            @Override
            public void onFailure(MultipartUploadRequest multipartUploadRequest, ClientException clientException, ServiceException serviceException) {
                callback.onFailure(request, clientException, serviceException);
            }
        });
    }
}
