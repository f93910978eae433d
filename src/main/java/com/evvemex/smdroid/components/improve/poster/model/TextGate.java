/*
 * Selectable text entry: the content is read-only here, and checked is the selection state that
 * callers toggle.
 */
package com.evvemex.smdroid.components.improve.poster.model;

public class TextGate {
    private boolean checked;
    private String content;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getContent() {
        return content;
    }
}
