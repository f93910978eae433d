/*
 * Response wrapper whose result is a store's StoreCert record.
 */
package com.evvemex.smdroid.components.improve.shop.model;

import com.evvemex.smdroid.net.BaseModel;

public class StoreVerifyInfo extends BaseModel {
    private StoreCert result;

    public StoreCert getResult() {
        return result;
    }
}
