/*
 * Serializable data bean for one enterprise entry in a circle, with an optional nested
 * EnterpriseLibraryBean carrying the enterprise's registration details. Every member is a plain
 * field behind a getter and setter, with no validation, copying or derived values. Being
 * Serializable lets an instance be passed whole as an Intent or Bundle extra. Java serialization
 * throws NotSerializableException if any non-null referenced object, such as a User, Image or
 * CircleItem, is not Serializable itself.
 */
package com.evvemex.smdroid.components.improve.business.model;

import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.model.User;

import java.io.Serializable;
import java.util.List;

public class BusinessCompany implements Serializable{
    /**
     * Object references stay null until set, so callers reading user, circle, enterpriseLibrary or
     * enterpriseLogo must handle null.
     */
    private User user;
    /**
     * Kept separately from the businessLicenseImg inside enterpriseLibrary; nothing in this class
     * keeps the two values in step.
     */
    private String businessLicenseImg;
    private String mainIndustry;
    private String enterpriseName;
    private String circleId;
    private EnterpriseLibraryBean enterpriseLibrary;
    /**
     * Both timestamps are longs that read 0 when never set, whereas CompanyLicense keeps its
     * timestamps as Strings.
     */
    private long updateTime;
    /**
     * The boolean and int fields default to false and 0, so a bean filled without them returns
     * false from isPropTopFlag and isPropAllowedFlag and 0 from getPropType.
     */
    private boolean propTopFlag;
    private boolean propAllowedFlag;
    private int propType;
    /**
     * enterpriseId and id are two independent String fields; setting one never changes the other.
     */
    private String enterpriseId;
    private long createTime;
    private CircleItem circle;
    private String phone;
    private String mainProducts;
    /**
     * Defaults to false when the value is never set.
     */
    private boolean meFlag;
    private String contacts;
    private Image enterpriseLogo;
    private String id;
    private String enterpriseIntroduction;
    private List<Image> enterpriseIntroductionImages;
    private String circleShareUrl;// 圈子二维码链接地址
    private String shareUrl;// 分享二维码链接地址
    /**
     * Boolean getters use the "is" prefix, so the property names are propTopFlag, propAllowedFlag
     * and meFlag.
     */
    public boolean isPropTopFlag() {
        return propTopFlag;
    }

    public void setPropTopFlag(boolean propTopFlag) {
        this.propTopFlag = propTopFlag;
    }

    public boolean isPropAllowedFlag() {
        return propAllowedFlag;
    }

    public void setPropAllowedFlag(boolean propAllowedFlag) {
        this.propAllowedFlag = propAllowedFlag;
    }

    public int getPropType() {
        return propType;
    }

    public void setPropType(int propType) {
        this.propType = propType;
    }

    public String getCircleShareUrl() {
        return circleShareUrl;
    }

    public void setCircleShareUrl(String circleShareUrl) {
        this.circleShareUrl = circleShareUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public Image getEnterpriseLogo() {
        return enterpriseLogo;
    }

    public void setEnterpriseLogo(Image enterpriseLogo) {
        this.enterpriseLogo = enterpriseLogo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this object. The setter likewise keeps the caller's list rather than copying it.
     */
    public List<Image> getEnterpriseIntroductionImages() {
        return enterpriseIntroductionImages;
    }

    public void setEnterpriseIntroductionImages(List<Image> enterpriseIntroductionImages) {
        this.enterpriseIntroductionImages = enterpriseIntroductionImages;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public CircleItem getCircle() {
        return circle;
    }

    public void setCircle(CircleItem circle) {
        this.circle = circle;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMainIndustry() {
        return mainIndustry;
    }

    public void setMainIndustry(String mainIndustry) {
        this.mainIndustry = mainIndustry;
    }

    public String getMainProducts() {
        return mainProducts;
    }

    public void setMainProducts(String mainProducts) {
        this.mainProducts = mainProducts;
    }

    public String getEnterpriseIntroduction() {
        return enterpriseIntroduction;
    }

    public void setEnterpriseIntroduction(String enterpriseIntroduction) {
        this.enterpriseIntroduction = enterpriseIntroduction;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getBusinessLicenseImg() {
        return businessLicenseImg;
    }

    public void setBusinessLicenseImg(String businessLicenseImg) {
        this.businessLicenseImg = businessLicenseImg;
    }

    public EnterpriseLibraryBean getEnterpriseLibrary() {
        return enterpriseLibrary;
    }

    public void setEnterpriseLibrary(EnterpriseLibraryBean enterpriseLibrary) {
        this.enterpriseLibrary = enterpriseLibrary;
    }

    public boolean isMeFlag() {
        return meFlag;
    }

    public void setMeFlag(boolean meFlag) {
        this.meFlag = meFlag;
    }

    /**
     * A static nested class, so it can be created and serialized without an enclosing
     * BusinessCompany. It has the same field names as CompanyLicense but an int id and long
     * timestamps, so values cannot be copied between the two without converting; for example, an
     * id of 12 here corresponds to the String "12" there.
     */
    public static class EnterpriseLibraryBean implements Serializable{
        /**
         * An int id reads 0 when never set, which cannot be told apart from a real id of 0.
         */
        private int id;
        private String businessLicenseImg;
        private String enterpriseName;
        private String enterpriseOwner;
        private String enterpriseType;
        private String enterpriseCapital;
        private String enterpriseTime;
        private String enterpriseRegisterAddress;
        private String socialCreditCode;
        private String registrarOrganization;
        private String managementDeadline;
        private String enterpriseScope;
        /**
         * Long timestamps here, defaulting to 0; there is no conversion to or from the String
         * timestamps of CompanyLicense.
         */
        private long createTime;
        private long updateTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBusinessLicenseImg() {
            return businessLicenseImg;
        }

        public void setBusinessLicenseImg(String businessLicenseImg) {
            this.businessLicenseImg = businessLicenseImg;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getEnterpriseOwner() {
            return enterpriseOwner;
        }

        public void setEnterpriseOwner(String enterpriseOwner) {
            this.enterpriseOwner = enterpriseOwner;
        }

        public String getEnterpriseType() {
            return enterpriseType;
        }

        public void setEnterpriseType(String enterpriseType) {
            this.enterpriseType = enterpriseType;
        }

        public String getEnterpriseCapital() {
            return enterpriseCapital;
        }

        public void setEnterpriseCapital(String enterpriseCapital) {
            this.enterpriseCapital = enterpriseCapital;
        }

        public String getEnterpriseTime() {
            return enterpriseTime;
        }

        public void setEnterpriseTime(String enterpriseTime) {
            this.enterpriseTime = enterpriseTime;
        }

        public String getEnterpriseRegisterAddress() {
            return enterpriseRegisterAddress;
        }

        public void setEnterpriseRegisterAddress(String enterpriseRegisterAddress) {
            this.enterpriseRegisterAddress = enterpriseRegisterAddress;
        }

        public String getSocialCreditCode() {
            return socialCreditCode;
        }

        public void setSocialCreditCode(String socialCreditCode) {
            this.socialCreditCode = socialCreditCode;
        }

        public String getRegistrarOrganization() {
            return registrarOrganization;
        }

        public void setRegistrarOrganization(String registrarOrganization) {
            this.registrarOrganization = registrarOrganization;
        }

        public String getManagementDeadline() {
            return managementDeadline;
        }

        public void setManagementDeadline(String managementDeadline) {
            this.managementDeadline = managementDeadline;
        }

        public String getEnterpriseScope() {
            return enterpriseScope;
        }

        public void setEnterpriseScope(String enterpriseScope) {
            this.enterpriseScope = enterpriseScope;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}
