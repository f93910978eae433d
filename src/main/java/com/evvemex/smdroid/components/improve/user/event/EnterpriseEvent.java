/*
 * Carries an integer tag and an optional Enterprise on the xdroidmvp bus. Subscribers read getTag
 * to tell which outcome happened and getEnterprise for the affected record.
 */
package com.evvemex.smdroid.components.improve.user.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.evvemex.smdroid.components.improve.user.model.Enterprise;

public class EnterpriseEvent implements IBus.IEvent {

    public static final int SUBMIT_OK = 101;
    public static final int UPDATE_OK = 102;
    public static final int DELETE_OK = 102;

    private int tag;
    private Enterprise enterprise;

    public Enterprise getEnterprise() {
        return enterprise;
    }

    /**
     * Leaves enterprise null, so getEnterprise returns null for events built with this
     * constructor.
     */
    public EnterpriseEvent(int tag) {
        this.tag = tag;
    }

    public EnterpriseEvent(int tag, Enterprise enterprise) {
        this.tag = tag;
        this.enterprise = enterprise;
    }

    @Override
    public int getTag() {
        return tag;
    }
}
