/*
 * Carries a bus event whose tag tells subscribers which kind of change happened, one of the five
 * constants 101 to 105, together with an optional affected DynamicMultiple item.
 */
package com.evvemex.smdroid.components.improve.dynamic.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;

public class DynamicEvent implements IBus.IEvent {

    public static final int PUBLISH = 101;
    public static final int UPDATE = 102;
    public static final int DELETE = 103;
    public static final int DASANG = 104;
    public static final int SET_TOP = 105;

    private int tag;

    /**
     * Stays null until setDynamicMultiple is called, because the constructor sets only the tag.
     */
    private DynamicMultiple dynamicMultiple;

    public DynamicMultiple getDynamicMultiple() {
        return dynamicMultiple;
    }

    public void setDynamicMultiple(DynamicMultiple dynamicMultiple) {
        this.dynamicMultiple = dynamicMultiple;
    }

    public DynamicEvent(int tag) {
        this.tag = tag;
    }

    @Override
    public int getTag() {
        return tag;
    }
}
