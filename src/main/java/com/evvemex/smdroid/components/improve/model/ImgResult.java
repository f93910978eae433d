/*
 * Response whose result is a single string rather than an object.
 */
package com.evvemex.smdroid.components.improve.model;

import com.evvemex.smdroid.net.BaseModel;

public class ImgResult extends BaseModel {
    private String result;

    public String getResult() {
        return result;
    }
}
