/*
 * Serializable image entry used in the albums lists of LabelMsg and RoleMsg. imgUrl and id are
 * read-only, while checked has a setter and starts false.
 */
package com.evvemex.smdroid.components.my.model;

import java.io.Serializable;

public class Photo implements Serializable {
    private String imgUrl;
    private boolean checked;
    private int id;

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getId() {
        return id;
    }
}
