/*
 * Wraps one CircleNotice as result on top of BaseModel; result is null until setResult stores a
 * value.
 */
package com.evvemex.smdroid.components.improve.circle.model;

import com.evvemex.smdroid.net.BaseModel;

public class CircleNoticeDetail extends BaseModel {
    private CircleNotice result;

    public CircleNotice getResult() {
        return result;
    }

    public void setResult(CircleNotice result) {
        this.result = result;
    }
}
