/*
 * Selectable tag with id, name and integer sort key. checked is the only field with a setter, so
 * selection can change while id, name and sort stay as loaded.
 */
package com.evvemex.smdroid.components.improve.circle.model;

public class CircleTag {
    private String tagId;
    private int sort;
    private boolean checked;
    private String tagName;

    public String getTagId() {
        return tagId;
    }

    public int getSort() {
        return sort;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTagName() {
        return tagName;
    }
}
