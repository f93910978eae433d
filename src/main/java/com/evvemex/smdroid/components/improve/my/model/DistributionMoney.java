/*
 * Response carrying two income totals, one from circle distribution and one from product
 * distribution, held as BigDecimal so decimal amounts keep their exact digits; getters only.
 */
package com.evvemex.smdroid.components.improve.my.model;

import com.evvemex.smdroid.net.BaseModel;

import java.math.BigDecimal;

public class DistributionMoney extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private BigDecimal circleDistributionMoney;
        private BigDecimal productDistributionMoney;

        public BigDecimal getCircleDistributionMoney() {
            return circleDistributionMoney;
        }

        public BigDecimal getProductDistributionMoney() {
            return productDistributionMoney;
        }
    }
}
