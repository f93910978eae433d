/*
 * Response wrapper for the circle audit pass and not-pass calls, adding a CircleAudit result on
 * top of BaseModel.
 */
package com.evvemex.smdroid.components.message.model;

import com.evvemex.smdroid.net.BaseModel;

public class CircleAuditOperation extends BaseModel {

    private CircleAudit result;

    public CircleAudit getResult() {
        return result;
    }

    public void setResult(CircleAudit result) {
        this.result = result;
    }

}
