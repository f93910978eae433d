/*
 * Event-bus event with tag 14, the same tag AgreeEvent returns.
 */
package com.evvemex.smdroid.components.main.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class PostDynamicEvent implements IBus.IEvent{

    @Override
    public int getTag() {
        return 14 ;
    }
}
