/*
 * Event with no payload whose getTag always returns the fixed tag 12.
 */
package com.evvemex.smdroid.components.my.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class AlbumEvent  implements IBus.IEvent {
    @Override
    public int getTag() {
        return 12;
    }
}
