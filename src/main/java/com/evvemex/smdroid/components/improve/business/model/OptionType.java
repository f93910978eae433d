/*
 * Serializable holder of a single desc string, read only through getDesc.
 */
package com.evvemex.smdroid.components.improve.business.model;

import java.io.Serializable;

public class OptionType implements Serializable {
    private String desc;

    public String getDesc() {
        return desc;
    }
}
