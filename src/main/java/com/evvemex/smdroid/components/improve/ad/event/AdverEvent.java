/*
 * Event posted on the app bus, identified by an int tag such as PUB_OK or DELETE and read back
 * with getTag.
 */
package com.evvemex.smdroid.components.improve.ad.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class AdverEvent implements IBus.IEvent {

    public static final int PUB_OK=102;
    public static final int DELETE=103;

    private int tag;

    public AdverEvent(int tag){
        this.tag =tag;
    }

    @Override
    public int getTag() {
        return tag;
    }


}
