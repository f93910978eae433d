/*
 * Response whose result holds only a showPoster flag. getResult returns null if result was never
 * set, so reading the flag needs a check first.
 */
package com.evvemex.smdroid.components.main.model;

import com.evvemex.smdroid.net.BaseModel;

public class SmPoster extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private boolean showPoster;

        public boolean isShowPoster() {
            return showPoster;
        }
    }
}
