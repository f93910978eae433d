/*
 * Response wrapper that adds one CompanyLicense payload, read through getResult, to the BaseModel
 * fields.
 */
package com.evvemex.smdroid.components.improve.business.model;

import com.evvemex.smdroid.net.BaseModel;

public class CompanyLicenseResult extends BaseModel {
    private CompanyLicense result;

    public CompanyLicense getResult() {
        return result;
    }

    public void setResult(CompanyLicense result) {
        this.result = result;
    }
}
