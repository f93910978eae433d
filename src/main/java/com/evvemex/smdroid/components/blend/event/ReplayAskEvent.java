/*
 * Marker event for the IBus event bus, identified by fixed tag 25.
 */
package com.evvemex.smdroid.components.blend.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class ReplayAskEvent  implements IBus.IEvent {
    @Override
    public int getTag() {
        return 25;
    }
}
