/*
 * Serializable place holding only a name, read through its getter.
 */
package com.evvemex.smdroid.components.improve.model;

import java.io.Serializable;

public class Location implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
