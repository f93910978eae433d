/*
 * Response wrapper that adds one BusinessRes payload, read through getResult, to the BaseModel
 * fields.
 */
package com.evvemex.smdroid.components.improve.business.model;

import com.evvemex.smdroid.net.BaseModel;

public class BusinessResResult extends BaseModel {
    private BusinessRes result;

    public BusinessRes getResult() {
        return result;
    }

    public void setResult(BusinessRes result) {
        this.result = result;
    }
}
