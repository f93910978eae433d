/*
 * Serializable holder of a block's id and name; only the name has a setter.
 */
package com.evvemex.smdroid.components.improve.circle.model;

import java.io.Serializable;

public class Block implements Serializable {
    private String id;
    private String blockName;

    public String getId() {
        return id;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }
}
