/*
 * Element of TradeList: a read-only picker display text and an integer id.
 */
package com.evvemex.smdroid.components.my.model;

public class Trade {
    private String pickerViewText;
    private int id;

    public String getPickerViewText() {
        return pickerViewText;
    }

    public int getId() {
        return id;
    }
}
