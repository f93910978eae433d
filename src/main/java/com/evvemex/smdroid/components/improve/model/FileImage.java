/*
 * Response wrapper that adds one Image result to the BaseModel fields.
 */
package com.evvemex.smdroid.components.improve.model;

import com.evvemex.smdroid.net.BaseModel;

/**
 * 上传图片
 */
public class FileImage extends BaseModel {
    private Image result;

    public Image getResult() {
        return result;
    }

    public void setResult(Image result) {
        this.result = result;
    }
}
