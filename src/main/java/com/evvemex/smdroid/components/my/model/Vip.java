/*
 * Reply model for ApiMy.getVip: result carries a single money value as a string, returned
 * unparsed.
 */
package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;

public class Vip extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String money;

        public String getMoney() {
            return money;
        }
    }
}
