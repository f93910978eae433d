// Stand-in for Android-PickerView (not served by any registry): up to three linked option wheels showing getPickerViewText() or toString().
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener selectListener;
    private final OnOptionsSelectChangeListener changeListener;
    private final int[] selectOptions;
    private final boolean restoreItem;
    private final String[] labels;
    private final NumberPicker[] wheel = new NumberPicker[3];
    private List<T> options1 = Collections.emptyList();
    private List<? extends List<T>> options2;
    private List<? extends List<? extends List<T>>> options3;

    public OptionsPickerView(Context context, String title, int textSizeSp, int outsideColor, int[] selectOptions,
                             boolean restoreItem, String[] labels, OnOptionsSelectListener selectListener,
                             OnOptionsSelectChangeListener changeListener) {
        super(context, title, textSizeSp, outsideColor);
        this.selectOptions = selectOptions;
        this.restoreItem = restoreItem;
        this.labels = labels;
        this.selectListener = selectListener;
        this.changeListener = changeListener;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<? extends List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<? extends List<T>> options2,
                          List<? extends List<? extends List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        int levels = options3 != null ? 3 : options2 != null ? 2 : 1;
        for (int i = 0; i < levels; i++) {
            if (wheel[i] == null) {
                int level = i;
                wheel[i] = addWheel((picker, oldVal, newVal) -> onWheelChanged(level));
            }
        }
        setItems(wheel[0], texts(options1, 0), selectOptions.length > 0 ? selectOptions[0] : 0);
        fill(1, selectOptions.length > 1 ? selectOptions[1] : 0);
    }

    private void fill(int level, int value) {
        if (level == 1 && wheel[1] != null) {
            setItems(wheel[1], texts(at(options2, wheel[0].getValue()), 1), value);
            fill(2, selectOptions.length > 2 ? selectOptions[2] : 0);
        } else if (level == 2 && wheel[2] != null) {
            setItems(wheel[2], texts(at(at(options3, wheel[0].getValue()), wheel[1].getValue()), 2), value);
        }
    }

    private void onWheelChanged(int level) {
        if (level < 2) {
            int next = wheel[level + 1] == null || restoreItem ? 0 : wheel[level + 1].getValue();
            fill(level + 1, next);
        }
        if (changeListener != null) {
            changeListener.onOptionsSelectChanged(value(0), value(1), value(2));
        }
    }

    private int value(int level) {
        return wheel[level] == null ? 0 : wheel[level].getValue();
    }

    private static List<?> at(List<?> lists, int index) {
        return lists == null || index >= lists.size() ? Collections.emptyList() : (List<?>) lists.get(index);
    }

    private String[] texts(List<?> items, int level) {
        String label = labels != null && level < labels.length && labels[level] != null ? labels[level] : "";
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = text(items.get(i)) + label;
        }
        return texts;
    }

    /**
     * Any item whose class has a public getPickerViewText method is read here through reflection,
     * and every other item, or one whose method cannot be reached, falls back to String.valueOf.
     * The library takes that text only from items that implement IPickerViewData.
     */
    private static String text(Object item) {
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }

    @Override
    protected void onSubmit(View v) {
        // With an empty first list, this stub returns without calling the listener, and it calls
        // the select listener without a null check. The library skips the call only when no
        // listener is set.
        if (options1.isEmpty()) {
            return;
        }
        selectListener.onOptionsSelect(value(0), value(1), value(2), v);
    }
}
