/*
 * Bus event that asks the home lists to reload; its tag is 15.
 */
package com.evvemex.smdroid.components.home.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 重新刷新首页
 */
public class HomeRefreshEvent implements IBus.IEvent{

    @Override
    public int getTag() {
        return 15;
    }
}
