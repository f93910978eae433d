/*
 * Response wrapper whose result is a single CarGroup, read through getResult.
 */
package com.evvemex.smdroid.components.improve.shop.model;

import com.evvemex.smdroid.net.BaseModel;

public class GroupResult extends BaseModel {
    private CarGroup result;

    public CarGroup getResult() {
        return result;
    }
}
