/*
 * Rejects any edit whose resulting text is not digits with at most two decimals, or whose value
 * exceeds maxValue.
 */
package com.evvemex.smdroid.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入过滤：只允许数字和最多两位小数，且不超过最大值。
 */
public class EditInputFilter implements InputFilter {

    private final double maxValue;

    public EditInputFilter() {
        this(Double.MAX_VALUE);
    }

    public EditInputFilter(double maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // An edit that empties the field is allowed.
        if (result.isEmpty()) {
            return null;
        }
        // Returning the replaced slice of dest undoes the edit. Typing 5 into 12.34 gives 12.345,
        // which fails, so nothing is inserted. The text .5 also fails, because a digit must come
        // first.
        if (!result.matches("\\d+(\\.\\d{0,2})?") || Double.parseDouble(result) > maxValue) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
