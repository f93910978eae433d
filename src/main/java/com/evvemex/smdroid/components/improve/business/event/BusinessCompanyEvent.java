/*
 * Defines a bus event that carries an int tag and, optionally, a BusinessCompany. Receivers read
 * the kind of change from getTag and compare it with the constants, then take the company from
 * getBusinessCompany.
 */
package com.evvemex.smdroid.components.improve.business.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.evvemex.smdroid.components.improve.business.model.BusinessCompany;

public class BusinessCompanyEvent implements IBus.IEvent {
    public static final int SUBMIT_OK = 101;
    public static final int UPDATE_OK = 102;
    public static final int DELETE_OK = 102;

    private int tag;
    private BusinessCompany businessCompany;

    public BusinessCompany getBusinessCompany() {
        return businessCompany;
    }

    /**
     * The tag-only form leaves businessCompany null, so receivers get null from
     * getBusinessCompany.
     */
    public BusinessCompanyEvent(int tag) {
        this.tag = tag;
    }

    public BusinessCompanyEvent(int tag, BusinessCompany enterprise) {
        this.tag = tag;
        businessCompany = enterprise;
    }

    @Override
    public int getTag() {
        return tag;
    }
}
