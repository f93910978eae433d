/*
 * A response whose result is a list of Ad entries.
 */
package com.evvemex.smdroid.components.improve.shop.model;

import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class AdsList extends BaseModel {
    private List<Ad> result;

    public List<Ad> getResult() {
        return result;
    }
}
