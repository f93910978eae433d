/*
 * Response wrapper whose result is an OrderBean, read through getResult.
 */
package com.evvemex.smdroid.components.improve.shop.model;

import com.evvemex.smdroid.net.BaseModel;

public class OrderInfo extends BaseModel {
    private OrderBean result;

    public OrderBean getResult() {
        return result;
    }
}
