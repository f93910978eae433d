/*
 * Bus event posted after a dynamic list page has loaded; its tag is 16.
 */
package com.evvemex.smdroid.components.home.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 列表加载结束
 */
public class DynamicLoadEndEvent implements IBus.IEvent {

    @Override
    public int getTag() {
        return 16;
    }
}
