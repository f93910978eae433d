/*
 * Label with an id, a name and an icon; getPickerViewText and getLabelName both return the same
 * labelName.
 */
package com.evvemex.smdroid.components.blend.model;

public class Identity {
    private int id;
    private String labelName;
    private String icon;

    public String getPickerViewText() {
        return labelName;
    }

    public int getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getIcon() {
        return icon;
    }
}
