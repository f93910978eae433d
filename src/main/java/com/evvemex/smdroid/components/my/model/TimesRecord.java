/*
 * Serializable holder for five boolean flags, each false until it is set. The setters drop the is
 * from the field name, so setPutDevice writes isPutDevice and isPutDevice() reads it back. Being
 * Serializable lets the object be written out and read back as a whole.
 */
package com.evvemex.smdroid.components.my.model;

import java.io.Serializable;

public class TimesRecord implements Serializable {

    private boolean isPutDevice;
    private boolean isRealIdNotice;
    private boolean isNoRoleNotice;
    private boolean isWorkNotice;
    private boolean isXinNotice;

    public boolean isPutDevice() {
        return isPutDevice;
    }

    public void setPutDevice(boolean putDevice) {
        isPutDevice = putDevice;
    }

    public boolean isRealIdNotice() {
        return isRealIdNotice;
    }

    public void setRealIdNotice(boolean realIdNotice) {
        isRealIdNotice = realIdNotice;
    }

    public boolean isNoRoleNotice() {
        return isNoRoleNotice;
    }

    public void setNoRoleNotice(boolean noRoleNotice) {
        isNoRoleNotice = noRoleNotice;
    }

    public boolean isWorkNotice() {
        return isWorkNotice;
    }

    public void setWorkNotice(boolean workNotice) {
        isWorkNotice = workNotice;
    }

    public boolean isXinNotice() {
        return isXinNotice;
    }

    public void setXinNotice(boolean xinNotice) {
        isXinNotice = xinNotice;
    }
}
