/*
 * Event-bus event identified by tag 14.
 */
package com.evvemex.smdroid.components.main.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class AgreeEvent implements IBus.IEvent{

    @Override
    public int getTag() {
        return 14 ;
    }
}
