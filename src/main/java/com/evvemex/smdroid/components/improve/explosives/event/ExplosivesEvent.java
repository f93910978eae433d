/*
 * A bus message carrying an Explosive together with where it came from, as a source label and a
 * list position. The int passed to the constructor becomes the tag that subscribers read through
 * getTag to tell a publish, an update or a delete apart.
 */
package com.evvemex.smdroid.components.improve.explosives.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.evvemex.smdroid.components.improve.explosives.model.Explosive;

public class ExplosivesEvent implements IBus.IEvent {


    public Explosive getExplosive() {
        return explosive;
    }

    /**
     * These are the tag values; ExplosivesFragment reloads its list only on PUBLISH.
     */
    public static final int PUBLISH = 101;
    public static final int UPDATE = 102;
    public static final int DELETE = 103;

    private Explosive explosive;
    private String source;
    private int source_position;

    public void setExplosive(Explosive explosive) {
        this.explosive = explosive;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getSource_position() {
        return source_position;
    }

    public void setSource_position(int source_position) {
        this.source_position = source_position;
    }

    private int tag;

    @Override
    public int getTag() {
        return tag;
    }

    public ExplosivesEvent(int tag1) {
        tag = tag1;

    }
}
