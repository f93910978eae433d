/*
 * Read-only company profile: numeric id, company name, website, introduction, mobile number and
 * address, kept as received with no formatting or checks here.
 */
package com.evvemex.smdroid.components.improve.user.model;

import java.io.Serializable;

public class Enterprise implements Serializable {
    private int id;
    private String company;
    private String website;
    private String introduction;
    private String mobile;
    private String address;

    public int getId() {
        return id;
    }

    public String getCompany() {
        return company;
    }

    public String getWebsite() {
        return website;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }
}
