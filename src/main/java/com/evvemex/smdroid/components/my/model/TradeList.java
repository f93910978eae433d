/*
 * Reply model for ApiMy.getTrade, whose result is a bare list of Trade entries.
 */
package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class TradeList extends BaseModel {
    private List<Trade> result;

    public List<Trade> getResult() {
        return result;
    }
}
