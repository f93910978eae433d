/*
 * Holds a store's certification record: licence and certificate values, a handler type, an
 * identity card name and number with front and back picture references, plus a status code and a
 * reason text. Every field is read-only and kept exactly as received, with no format checks here.
 */
package com.evvemex.smdroid.components.improve.shop.model;

import java.io.Serializable;

public class StoreCert implements Serializable {
    private String uniformCodeCertificateImg;
    private String foodBusinessLicense;
    private String wineBusinessLicense;
    private String organizationName;
    private String uniformCodeCertificate;
    /**
     * handlerType and status are bare ints whose values this class does not define.
     */
    private int handlerType;
    private String idCardName;
    private String idCardNum;
    /**
     * The picture fields are Strings, not Image objects as in Store, so they are used directly as
     * given.
     */
    private String idCardFrontPic;
    private String idCardBackPic;
    private int status;
    private String reason;

    public String getUniformCodeCertificateImg() {
        return uniformCodeCertificateImg;
    }

    public String getFoodBusinessLicense() {
        return foodBusinessLicense;
    }

    public String getWineBusinessLicense() {
        return wineBusinessLicense;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getUniformCodeCertificate() {
        return uniformCodeCertificate;
    }

    public int getHandlerType() {
        return handlerType;
    }

    public String getIdCardName() {
        return idCardName;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public String getIdCardFrontPic() {
        return idCardFrontPic;
    }

    public String getIdCardBackPic() {
        return idCardBackPic;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }
}
