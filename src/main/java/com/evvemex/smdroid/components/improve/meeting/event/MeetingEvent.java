/*
 * Carries a meeting notification over the app's event bus: an integer tag fixed at construction,
 * normally one of the three codes below, plus an optional MeetingDynamic payload attached through
 * the setter.
 */
package com.evvemex.smdroid.components.improve.meeting.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.evvemex.smdroid.components.improve.meeting.model.MeetingDynamic;

public class MeetingEvent implements IBus.IEvent {

    public static final int PUB_OK = 102;
    public static final int DELETE = 103;
    public static final int PUB_DY = 104;

    private int tag;
    private MeetingDynamic dynamic;

    public MeetingDynamic getDynamic() {
        return dynamic;
    }

    public void setDynamic(MeetingDynamic dynamic) {
        this.dynamic = dynamic;
    }

    public MeetingEvent(int tag) {
        this.tag = tag;
    }

    @Override
    public int getTag() {
        return tag;
    }
}
