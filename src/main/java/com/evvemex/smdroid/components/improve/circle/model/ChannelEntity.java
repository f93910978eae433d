/*
 * Serializable read-only pair of a numeric channel id and its block name.
 */
package com.evvemex.smdroid.components.improve.circle.model;

import java.io.Serializable;

public class ChannelEntity implements Serializable {
    private long id;
    private String blockName;

    public long getId() {
        return id;
    }

    public String getBlockName() {
        return blockName;
    }
}
