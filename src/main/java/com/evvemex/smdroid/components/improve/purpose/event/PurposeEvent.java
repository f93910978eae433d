/*
 * Bus event carrying a single int tag. PurposeMyFragment reloads its list on each of the five tags
 * defined here, which are the distinct values 101 to 105.
 */
package com.evvemex.smdroid.components.improve.purpose.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class PurposeEvent implements IBus.IEvent {
    public static final int PAY_OK = 101;
    public static final int USE_DYNAMIC = 102;
    public static final int USE_ARTICLE = 103;
    public static final int USE_RES = 104;
    public static final int USE_COMPANY = 105;
    private int tag;

    public PurposeEvent(int tag) {
        this.tag = tag;
    }

    @Override
    public int getTag() {
        return tag;
    }
}
