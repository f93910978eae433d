/*
 * Response whose result carries a payOrderNo and the fields of an app payment request, appid,
 * partnerid, prepay_id, nonce_str, timeStamp and sign, all held as strings and read-only.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;

public class WeixinPay extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String payOrderNo;
        private String appid;
        private String partnerid;
        /**
         * Underscored names such as prepay_id and nonce_str are kept as received, and their
         * getters use the same spelling.
         */
        private String prepay_id;
        private String nonce_str;
        /**
         * timeStamp is a string, not a number, so it passes on as text with no conversion.
         */
        private String timeStamp;
        /**
         * sign is returned unchanged; this class neither computes nor checks it.
         */
        private String sign;

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
