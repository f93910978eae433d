/*
 * A shipping address record: consignee name, phone and detail, province and city names with their
 * ids, a numeric id and a default flag. It is Serializable, so it can travel in a Bundle or
 * Intent. It has only getters, so its fields keep Java defaults (null, 0, false) unless they are
 * filled from outside the class.
 */
package com.evvemex.smdroid.components.my.model;

import java.io.Serializable;

public class Address implements Serializable {
    private String consigneeName;
    private String provinceName;
    private String cityName;
    private String consigneeDetail;
    private String consigneePhone;
    private int id;
    private String provinceId;
    private String cityId;
    private boolean isDefault;

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getConsigneeDetail() {
        return consigneeDetail;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public int getId() {
        return id;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public boolean isIsDefault() {
        return isDefault;
    }
}
