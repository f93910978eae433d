/*
 * Picker item whose displayed text is name. type has a setter but no getter, so it can be written
 * here but never read back.
 */
package com.evvemex.smdroid.components.my.model;

public class Sex {
    private int type;
    private String name;

    public String getPickerViewText() {
        return name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }
}
