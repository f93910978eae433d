/*
 * Serializable bean for one enterprise's registration record, so it can be passed whole as an
 * Intent or Bundle extra. Every field, including id and both timestamps, is a String that is
 * stored and returned unchanged. Nothing is parsed or validated, and every field is null until it
 * is set.
 */
package com.evvemex.smdroid.components.improve.business.model;

import java.io.Serializable;

/**
 * 企业证照库
 */
public class CompanyLicense implements Serializable {

    /**
     * id is a String here but an int in BusinessCompany.EnterpriseLibraryBean, so moving a value
     * across needs parsing, e.g. "12" to 12, and a non-numeric id cannot be converted.
     */
    private String id;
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
     * Timestamps are kept as text in whatever format they arrive; nothing here converts them to or
     * from the long timestamps used by BusinessCompany.
     */
    private String createTime;
    private String updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusinessLicenseImg() {
        return businessLicenseImg;
    }

    /**
     * Setters store null or empty values as given, so getters can return either.
     */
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
