package com.evvemex.smdroid.oss;

import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.OSSResult;

/**
 * The result of a finished multipart upload: the request id, the object's ETag and its address.
 */
public class PauseableUploadResult extends OSSResult {

    private String ETag;
    private String location;

    public PauseableUploadResult(CompleteMultipartUploadResult result) {
        setStatusCode(result.getStatusCode());
        setRequestId(result.getRequestId());
        ETag = result.getETag();
        location = result.getLocation();
    }

    public String getETag() {
        return ETag;
    }

    public String getLocation() {
        return location;
    }
}
