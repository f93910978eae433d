/*
 * Serializable column entry: numeric id, name, icon string and a boolean block flag read through
 * getBlockFlag. No setters exist.
 */
package com.evvemex.smdroid.components.improve.circle.model;

import java.io.Serializable;

public class Column implements Serializable {
    private int id;
    private String name;
    private boolean blockFlag;
    private String icon;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getBlockFlag() {
        return blockFlag;
    }

    public String getIcon() {
        return icon;
    }
}
