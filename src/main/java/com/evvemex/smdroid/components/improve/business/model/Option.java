/*
 * Mutable name and value pair. The value is the only field the shown adapters write, through
 * setValue in the input row's text watcher.
 */
package com.evvemex.smdroid.components.improve.business.model;

import java.io.Serializable;

public class Option implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
