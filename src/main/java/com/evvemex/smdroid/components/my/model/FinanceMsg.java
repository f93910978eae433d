/*
 * Reply model for ApiMy.getFinanceMsg. Its result holds a total amount, a coin count and an
 * available amount. Both levels implement Serializable, so the whole object can go through Java
 * serialization.
 */
package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;

import java.io.Serializable;

public class FinanceMsg extends BaseModel implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        /**
         * The two amounts are plain strings returned unparsed. coinNum is the only numeric field,
         * and it stays 0 unless a value was set.
         */
        private String totalAmount;
        private int coinNum;
        private String availableAmount;

        public String getTotalAmount() {
            return totalAmount;
        }

        public int getCoinNum() {
            return coinNum;
        }

        public String getAvailableAmount() {
            return availableAmount;
        }
    }
}
