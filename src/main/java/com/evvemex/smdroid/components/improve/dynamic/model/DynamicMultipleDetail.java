/*
 * Adds a single DynamicMultiple result field to BaseModel, with a plain getter and setter.
 */
package com.evvemex.smdroid.components.improve.dynamic.model;

import com.evvemex.smdroid.net.BaseModel;

public class DynamicMultipleDetail extends BaseModel {

    private DynamicMultiple result;

    public DynamicMultiple getResult() {
        return result;
    }

    public void setResult(DynamicMultiple result) {
        this.result = result;
    }
}
