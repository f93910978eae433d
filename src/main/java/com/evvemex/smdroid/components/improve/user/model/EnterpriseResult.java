/*
 * Response model that extends BaseModel and carries a single Enterprise object in its result
 * field.
 */
package com.evvemex.smdroid.components.improve.user.model;

import com.evvemex.smdroid.net.BaseModel;

public class EnterpriseResult extends BaseModel {
    private Enterprise result;

    public Enterprise getResult() {
        return result;
    }

    public void setResult(Enterprise result) {
        this.result = result;
    }
}
