/*
 * Response whose result carries one payOrderNo string. getResult is null when the response has no
 * result, so callers check before reading the number.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;

public class SmPay extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String payOrderNo;

        public String getPayOrderNo() {
            return payOrderNo;
        }
    }
}
