/*
 * Wraps one CircleTag as result on top of BaseModel; result is null until setResult stores one.
 */
package com.evvemex.smdroid.components.improve.circle.model;

import com.evvemex.smdroid.net.BaseModel;

public class CircleTagDetail extends BaseModel {
    private CircleTag result;

    public CircleTag getResult() {
        return result;
    }

    public void setResult(CircleTag result) {
        this.result = result;
    }
}
