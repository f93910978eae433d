/*
 * Settlement response over several groups: the ResultBean holds a BigDecimal total and the
 * CarGroup entries it covers.
 */
package com.evvemex.smdroid.components.improve.shop.model;

import com.evvemex.smdroid.net.BaseModel;

import java.math.BigDecimal;
import java.util.List;

public class SettlementInfo extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * totalMoney is a BigDecimal, so it keeps decimal amounts exact.
         */
        private BigDecimal totalMoney;
        private List<CarGroup> itemList;

        public BigDecimal getTotalMoney() {
            return totalMoney;
        }

        public List<CarGroup> getItemList() {
            return itemList;
        }
    }
}
