/*
 * Mutable pair of a money string and a checked flag, both with setters; checked starts false and
 * money starts null.
 */
package com.evvemex.smdroid.components.blend.model;

public class Money {
    private boolean checked;
    private String money;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
