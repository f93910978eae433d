/*
 * A response carrying cart-wide data: the total money as a BigDecimal, and whether every item is
 * chosen.
 */
package com.evvemex.smdroid.components.improve.shop.model;

import com.evvemex.smdroid.net.BaseModel;

import java.math.BigDecimal;

public class CarAll extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private BigDecimal totalMoney;
        private boolean chooseAllFlag;

        public BigDecimal getTotalMoney() {
            return totalMoney;
        }

        public boolean isChooseAllFlag() {
            return chooseAllFlag;
        }
    }
}
