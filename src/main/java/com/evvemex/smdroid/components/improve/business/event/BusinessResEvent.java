/*
 * Defines a bus event that carries an int tag and, optionally, a BusinessRes. Receivers compare
 * getTag with the constants to tell what changed and read the resource from getBusinessRes.
 */
package com.evvemex.smdroid.components.improve.business.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.evvemex.smdroid.components.improve.business.model.BusinessRes;

public class BusinessResEvent implements IBus.IEvent {
    public static final int SUBMIT_OK = 101;
    public static final int UPDATE_OK = 102;
    public static final int DELETE_OK = 102;

    private int tag;
    private BusinessRes businessRes;

    public BusinessRes getBusinessRes() {
        return businessRes;
    }

    /**
     * With this constructor businessRes stays null, and getBusinessRes returns null.
     */
    public BusinessResEvent(int tag) {
        this.tag = tag;
    }

    public BusinessResEvent(int tag, BusinessRes enterprise) {
        this.tag = tag;
        this.businessRes = enterprise;
    }

    @Override
    public int getTag() {
        return tag;
    }
}
