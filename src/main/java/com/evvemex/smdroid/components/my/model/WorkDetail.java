/*
 * Response model whose result holds one Work object, on top of the shared BaseModel fields.
 */
package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;

public class WorkDetail extends BaseModel {

    private Work result;

    public Work getResult() {
        return result;
    }

    public void setResult(Work result) {
        this.result = result;
    }


}
