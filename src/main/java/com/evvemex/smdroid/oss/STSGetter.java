package com.evvemex.smdroid.oss;

import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;

/**
 * Temporary OSS credentials from the app's STS server (AppUrl.STS_SERVER). Its reply carries
 * StatusCode, AccessKeyId, AccessKeySecret, SecurityToken and Expiration, as the OSS SDK reads them.
 */
public class STSGetter extends OSSAuthCredentialsProvider {

    public STSGetter(String stsServer) {
        super(stsServer);
    }
}
