/*
 * Reply model shared by ApiMy.realVerify, enterpriseVerify and realCheck: result holds an integer
 * status and a reason string, both read-only.
 */
package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;

public class RealCheck extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int status;
        private String reason;

        public int getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }
    }
}
