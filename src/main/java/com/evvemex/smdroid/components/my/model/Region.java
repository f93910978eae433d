/*
 * Reply model for ApiMy.getRegion, whose result is a bare list of Area entries.
 */
package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class Region extends BaseModel {
    private List<Area> result;

    public List<Area> getResult() {
        return result;
    }
}
