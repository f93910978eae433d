package com.evvemex.smdroid.components.blend.model;

import java.io.Serializable;

public class AssoMsg implements Serializable {
    private int tissueFlag;

    public int getTissueFlag() {
        return tissueFlag;
    }
}
