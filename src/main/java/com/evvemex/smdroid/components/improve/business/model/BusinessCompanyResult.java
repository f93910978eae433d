/*
 * Response wrapper that adds one BusinessCompany payload, read through getResult, to the BaseModel
 * fields.
 */
package com.evvemex.smdroid.components.improve.business.model;

import com.evvemex.smdroid.net.BaseModel;

public class BusinessCompanyResult extends BaseModel {
    private BusinessCompany result;

    public BusinessCompany getResult() {
        return result;
    }

    public void setResult(BusinessCompany result) {
        this.result = result;
    }

}
