/*
 * Reply model for ApiMy.workVerifyResult: result holds a reason, a work image string and an
 * integer state, all read-only.
 */
package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;

public class WorkVerifyResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String reason;
        private String workImg;
        /**
         * The number is named state here but status in RealCheck, so code handling both must call
         * each getter by its own name.
         */
        private int state;

        public String getReason() {
            return reason;
        }

        public String getWorkImg() {
            return workImg;
        }

        public int getState() {
            return state;
        }
    }
}
