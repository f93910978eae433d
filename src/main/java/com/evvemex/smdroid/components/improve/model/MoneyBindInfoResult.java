/*
 * Response whose result holds two MoneyBindInfo entries, aliyun and weixin; unlike the outer
 * result, both inner fields have setters and can be replaced after reading.
 */
package com.evvemex.smdroid.components.improve.model;

import com.evvemex.smdroid.net.BaseModel;

public class MoneyBindInfoResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private MoneyBindInfo aliyun;
        private MoneyBindInfo weixin;

        public MoneyBindInfo getAliyun() {
            return aliyun;
        }

        public void setAliyun(MoneyBindInfo aliyun) {
            this.aliyun = aliyun;
        }

        public MoneyBindInfo getWeixin() {
            return weixin;
        }

        public void setWeixin(MoneyBindInfo weixin) {
            this.weixin = weixin;
        }
    }
}
