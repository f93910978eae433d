/*
 * Response whose result carries a single payCode string. getResult is null when the response has
 * no result.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;

public class PayVerify extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String payCode;

        public String getPayCode() {
            return payCode;
        }
    }
}
