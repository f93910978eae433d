/*
 * A response whose result is a single GoodsItem.
 */
package com.evvemex.smdroid.components.improve.shop.model;

import com.evvemex.smdroid.net.BaseModel;

public class GoodsDetail extends BaseModel {
    private GoodsItem result;

    public GoodsItem getResult() {
        return result;
    }
}
