/*
 * A response whose result is a list of CarGroup entries, one per store.
 */
package com.evvemex.smdroid.components.improve.shop.model;

import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class CarList extends BaseModel {
    private List<CarGroup> result;

    public List<CarGroup> getResult() {
        return result;
    }
}
