/*
 * Response model for the start-page ad call: BaseModel's common fields plus a result holding an
 * enable flag and the ad itself.
 */
package com.evvemex.smdroid.components.main.ad;

import com.evvemex.smdroid.net.BaseModel;

public class AdResult extends BaseModel {


    private AdResultBean result;

    public AdResultBean getResult() {
        return result;
    }

    public void setResult(AdResultBean result) {
        this.result = result;
    }

    /**
     * The flag and the ad arrive side by side in result, so callers read enableFlag separately
     * from appAd.
     */
    public class AdResultBean {

        private boolean enableFlag;
        private Advertisement appAd;

        public boolean isEnableFlag() {
            return enableFlag;
        }

        public void setEnableFlag(boolean enableFlag) {
            this.enableFlag = enableFlag;
        }

        public Advertisement getAppAd() {
            return appAd;
        }

        public void setAppAd(Advertisement appAd) {
            this.appAd = appAd;
        }
    }
}
