/*
 * Immutable pair set once in the constructor, an orderType and the text that getPickerViewText
 * returns; the constructor checks neither for null.
 */
package com.evvemex.smdroid.components.blend.model;

public class Mutix {
    private String orderType;
    private String pickerViewText;

    public Mutix(String orderType, String pickerViewText) {
        this.orderType = orderType;
        this.pickerViewText = pickerViewText;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPickerViewText() {
        return pickerViewText;
    }
}
