/*
 * Settlement response for a single product: ResultBean gives a BigDecimal total, a quantity and
 * the GoodsItem. It differs from SettlementInfo, which lists CarGroup entries instead of one
 * product.
 */
package com.evvemex.smdroid.components.improve.shop.model;

import com.evvemex.smdroid.net.BaseModel;

import java.math.BigDecimal;

public class SettlementSingleInfo extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private BigDecimal totalMoney;
        /**
         * quantity is an int and reads 0 when never set.
         */
        private int quantity;
        private GoodsItem product;

        public BigDecimal getTotalMoney() {
            return totalMoney;
        }

        public int getQuantity() {
            return quantity;
        }

        public GoodsItem getProduct() {
            return product;
        }
    }
}
