/*
 * Marker event for the IBus event bus, identified by fixed tag 21.
 */
package com.evvemex.smdroid.components.blend.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class PrivateRefreshEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 21;
    }
}
