/*
 * Bus event carrying an int tag; MyVoteActivity reloads its list when the tag equals UPDATE_OK.
 */
package com.evvemex.smdroid.components.improve.vote.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class VoteEvent implements IBus.IEvent {

    public static final int UPDATE_OK = 102;
    private int tag;

    public VoteEvent(int pos) {
        this.tag = pos;
    }

    @Override
    public int getTag() {
        return tag;
    }
}
