/*
 * Holds a payOrderNo and a data string inside result; both are kept exactly as received, with no
 * parsing here.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;

public class AliPay extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String payOrderNo;
        private String data;

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public String getData() {
            return data;
        }
    }
}
