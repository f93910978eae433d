/*
 * Response whose result is a single string, beside BaseModel's common fields.
 */
package com.evvemex.smdroid.components.improve.circle.model;

import com.evvemex.smdroid.net.BaseModel;

public class MiniQrCode extends BaseModel {
    private String result;

    public String getResult() {
        return result;
    }
}
