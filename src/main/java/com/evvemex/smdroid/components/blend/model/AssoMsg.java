/*
 * Serializable pair of an int tissueFlag and a tissueName that can only be read; nothing in the
 * class sets either field.
 */
package com.evvemex.smdroid.components.blend.model;

import java.io.Serializable;

public class AssoMsg implements Serializable {
    private int tissueFlag;
    private String tissueName;

    public int getTissueFlag() {
        return tissueFlag;
    }

    public String getTissueName() {
        return tissueName;
    }
}
