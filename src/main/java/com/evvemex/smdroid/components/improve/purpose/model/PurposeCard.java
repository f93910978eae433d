/*
 * Serializable card record: type picks the display name through PurposeMyAdapter.label, usedFlag
 * picks the used or unused hint, and checked is the mutable selection state that PurposeUseAdapter
 * writes on each tap.
 */
package com.evvemex.smdroid.components.improve.purpose.model;

import java.io.Serializable;

public class PurposeCard implements Serializable {
    private boolean usedFlag;
    private String type;
    private String targetId;
    private boolean checked;
    private String id;

    public boolean isUsedFlag() {
        return usedFlag;
    }

    public String getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getId() {
        return id;
    }
}
