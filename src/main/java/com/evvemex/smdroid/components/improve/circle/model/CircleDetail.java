/*
 * Wraps one CircleItem as result on top of BaseModel; getResult returns the same reference
 * setResult stored.
 */
package com.evvemex.smdroid.components.improve.circle.model;

import com.evvemex.smdroid.net.BaseModel;

public class CircleDetail extends BaseModel {
    private CircleItem result;

    public CircleItem getResult() {
        return result;
    }

    public void setResult(CircleItem result) {
        this.result = result;
    }
}
