/*
 * Verification response: BaseModel's fields plus a result holding identity-card name and number,
 * organization name and unified code certificate, image strings for the card front, card back and
 * certificate, two integer codes and a reason. Both the outer and inner classes are Serializable,
 * so the whole response can go into an Intent or Bundle as one value.
 */
package com.evvemex.smdroid.components.improve.circle.model;

import com.evvemex.smdroid.net.BaseModel;

import java.io.Serializable;

public class CircleVerifyInfo extends BaseModel implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        /**
         * Integer code not interpreted in this class; it reads 0 when never filled.
         */
        private int handlerType;
        private String idCardName;
        private String idCardNum;
        private String organizationName;
        private String uniformCodeCertificate;
        private String idCardFrontPic;
        private String idCardBackPic;
        private String uniformCodeCertificateImg;
        /**
         * Integer code not interpreted here either; 0 when absent, so a real code of 0 and a
         * missing one look the same.
         */
        private int status;
        /**
         * Free-text string kept beside status; null when not filled.
         */
        private String reason;

        public int getHandlerType() {
            return handlerType;
        }

        public String getIdCardName() {
            return idCardName;
        }

        public String getIdCardNum() {
            return idCardNum;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public String getUniformCodeCertificate() {
            return uniformCodeCertificate;
        }

        public String getIdCardFrontPic() {
            return idCardFrontPic;
        }

        public String getIdCardBackPic() {
            return idCardBackPic;
        }

        public String getUniformCodeCertificateImg() {
            return uniformCodeCertificateImg;
        }

        public int getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }
    }
}
