/*
 * Response wrapper whose result is a plain list of Order objects, with no pagination attached.
 */
package com.evvemex.smdroid.components.improve.shop.model;

import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class OrderResult extends BaseModel {
    private List<Order> result;

    public List<Order> getResult() {
        return result;
    }
}
