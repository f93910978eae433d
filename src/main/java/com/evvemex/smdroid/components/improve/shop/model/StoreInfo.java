/*
 * Response wrapper holding a single Store, read through getResult.
 */
package com.evvemex.smdroid.components.improve.shop.model;

import com.evvemex.smdroid.net.BaseModel;

public class StoreInfo extends BaseModel {
    private Store result;

    public Store getResult() {
        return result;
    }
}
