/*
 * Bus event that carries no data and uses tag 15.
 */
package com.evvemex.smdroid.components.home.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class FocusEvent implements IBus.IEvent{

    @Override
    public int getTag() {
        return 15;
    }
}
