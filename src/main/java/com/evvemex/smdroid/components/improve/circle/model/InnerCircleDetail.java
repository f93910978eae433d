/*
 * Wraps one InnerCircle as result on top of BaseModel; result stays null until setResult is
 * called.
 */
package com.evvemex.smdroid.components.improve.circle.model;

import com.evvemex.smdroid.net.BaseModel;

public class InnerCircleDetail extends BaseModel {
    private InnerCircle result;

    public InnerCircle getResult() {
        return result;
    }

    public void setResult(InnerCircle result) {
        this.result = result;
    }
}
