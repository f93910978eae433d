/*
 * Response wrapper that adds one Video result to the BaseModel fields.
 */
package com.evvemex.smdroid.components.improve.model;

import com.evvemex.smdroid.net.BaseModel;

/**
 * 上传视频
 */
public class FileVideo extends BaseModel {

    private Video result;

    public Video getResult() {
        return result;
    }

    public void setResult(Video result) {
        this.result = result;
    }
}
