/*
 * Selectable option built through its constructor. name and type, both strings, are fixed once
 * set, and only checked can change afterwards, through setChecked.
 */
package com.evvemex.smdroid.components.my.model;

public class Submit {
    private boolean checked;
    private String name;
    private String type;

    public Submit(boolean checked, String name, String type) {
        this.checked = checked;
        this.name = name;
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
