/*
 * Response wrapper holding a single Order, read through getResult.
 */
package com.evvemex.smdroid.components.improve.shop.model;

import com.evvemex.smdroid.net.BaseModel;

public class OrderDetail extends BaseModel {
    private Order result;

    public Order getResult() {
        return result;
    }
}
