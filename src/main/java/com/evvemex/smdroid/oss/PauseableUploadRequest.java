package com.evvemex.smdroid.oss;

import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;

/**
 * A multipart upload of a local file to bucket/objectKey.
 */
public class PauseableUploadRequest extends MultipartUploadRequest<PauseableUploadRequest> {

    public PauseableUploadRequest(String bucket, String objectKey, String localFile) {
        super(bucket, objectKey, localFile);
    }
}
