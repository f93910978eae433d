// Stand-in for Android-PickerView (not served by any registry): wheels for the year, month, day, hour, minute and second fields that setType turns on.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;
    private final OnTimeSelectListener selectListener;
    private final OnTimeSelectChangeListener changeListener;
    private final NumberPicker[] wheel = new NumberPicker[6];
    private final Calendar calendar = Calendar.getInstance();

    public TimePickerView(Context context, boolean[] type, OnTimeSelectListener selectListener,
                          OnTimeSelectChangeListener changeListener) {
        super(context, "", 18, 0x60000000);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        for (int i = 3; i < FIELDS.length; i++) {
            if (!type[i]) {
                calendar.set(FIELDS[i], 0);
            }
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (type[i]) {
                int field = i;
                wheel[i] = addWheel((picker, oldVal, newVal) -> onWheelChanged(field, newVal));
            }
        }
        refresh(0, FIELDS.length - 1);
    }

    private void refresh(int first, int last) {
        for (int i = first; i <= last; i++) {
            if (wheel[i] == null) {
                continue;
            }
            int min = i == 0 ? MIN_YEAR : calendar.getActualMinimum(FIELDS[i]);
            int max = i == 0 ? MAX_YEAR : calendar.getActualMaximum(FIELDS[i]);
            int shift = i == 1 ? 1 : 0;
            String[] items = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                items[v - min] = (v + shift) + LABELS[i];
            }
            setItems(wheel[i], items, calendar.get(FIELDS[i]) - min);
        }
    }

    private void onWheelChanged(int field, int index) {
        int min = field == 0 ? MIN_YEAR : calendar.getActualMinimum(FIELDS[field]);
        if (field < 2) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(FIELDS[field], index + min);
            int day = wheel[2] == null ? 1 : wheel[2].getValue() + 1;
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            refresh(2, 2);
        } else {
            calendar.set(FIELDS[field], index + min);
        }
        if (changeListener != null) {
            changeListener.onTimeSelectChanged(calendar.getTime());
        }
    }

    @Override
    protected void onSubmit(View v) {
        selectListener.onTimeSelect(new Date(calendar.getTimeInMillis()), v);
    }
}
