/*
 * A response whose result carries a single quantity.
 */
package com.evvemex.smdroid.components.improve.shop.model;

import com.evvemex.smdroid.net.BaseModel;

public class ChildResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int quantity;

        public int getQuantity() {
            return quantity;
        }
    }
}
