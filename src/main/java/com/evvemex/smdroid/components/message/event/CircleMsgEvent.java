package com.evvemex.smdroid.components.message.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class CircleMsgEvent implements IBus.IEvent {
}
