/*
 * Response wrapper that adds one MoneyBindInfo result to the BaseModel fields.
 */
package com.evvemex.smdroid.components.improve.model;

import com.evvemex.smdroid.net.BaseModel;

public class MoneyBindResult extends BaseModel {
    private MoneyBindInfo result;

    public MoneyBindInfo getResult() {
        return result;
    }

    public void setResult(MoneyBindInfo result) {
        this.result = result;
    }
}
