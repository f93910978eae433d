/*
 * Picker item whose int, set through setNum, is shown as text: setNum(25) makes getPickerViewText
 * return "25".
 */
package com.evvemex.smdroid.components.my.model;

public class Number {
    private int num;

    public String getPickerViewText() {
        return String.valueOf(num);
    }

    public void setNum(int num) {
        this.num = num;
    }
}
