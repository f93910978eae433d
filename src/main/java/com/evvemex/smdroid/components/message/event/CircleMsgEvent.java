/*
 * Bus event that carries a circle join request together with an integer tag. Subscribers read the
 * tag through getTag to tell events apart and take the request from getCircleAudit.
 */
package com.evvemex.smdroid.components.message.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.evvemex.smdroid.components.message.model.CircleAudit;

public class CircleMsgEvent implements IBus.IEvent {

    private int tag;
    private CircleAudit circleAudit;

    public CircleMsgEvent(int tag, CircleAudit circleAudit) {
        this.tag = tag;
        this.circleAudit = circleAudit;
    }

    @Override
    public int getTag() {
        return tag;
    }

    public CircleAudit getCircleAudit() {
        return circleAudit;
    }
}
