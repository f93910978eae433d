// Stand-in for TimePickerDialog (not served by any registry): a year/month(/day) picker dialog built from NumberPickers.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private Builder config;
    private NumberPicker year;
    private NumberPicker month;
    private NumberPicker day;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(requireContext());
        bar.setBackgroundColor(config.themeColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(button(config.cancelString, v -> dismiss()));
        TextView title = new TextView(requireContext());
        title.setText(config.titleString);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (config.showNow) {
            bar.addView(button("至今", v -> finish(System.currentTimeMillis(), true)));
        }
        bar.addView(button(config.sureString, v -> finish(selectedMillis(), false)));
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(requireContext());
        wheels.setGravity(Gravity.CENTER);
        year = wheel(wheels);
        month = wheel(wheels);
        if (config.type == Type.YEAR_MONTH_DAY) {
            day = wheel(wheels);
        }
        root.addView(wheels);
        Calendar current = calendar(config.currentMillis);
        year.setMinValue(calendar(config.minMillis).get(Calendar.YEAR));
        year.setMaxValue(calendar(config.maxMillis).get(Calendar.YEAR));
        year.setFormatter(value -> value + config.yearText);
        year.setValue(current.get(Calendar.YEAR));
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setFormatter(value -> value + config.monthText);
        month.setValue(current.get(Calendar.MONTH) + 1);
        if (day != null) {
            day.setMinValue(1);
            day.setFormatter(value -> value + config.dayText);
            NumberPicker.OnValueChangeListener fitDays = (picker, oldVal, newVal) ->
                    day.setMaxValue(calendar(selectedMillis()).getActualMaximum(Calendar.DAY_OF_MONTH));
            year.setOnValueChangedListener(fitDays);
            month.setOnValueChangedListener(fitDays);
            fitDays.onValueChange(month, 0, 0);
            day.setValue(current.get(Calendar.DAY_OF_MONTH));
        }
        dialog.setContentView(root);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(requireContext(), null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setOnClickListener(listener);
        return button;
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(requireContext());
        picker.setWrapSelectorWheel(config.cyclic);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Text color and size reach the wheels only on Android 10 and later, where NumberPicker
        // has these setters; the library draws its own wheels and applies them on any version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(config.selectorColor);
            picker.setTextSize(config.textSize * getResources().getDisplayMetrics().scaledDensity);
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    private long selectedMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        if (day != null) {
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        return Math.max(config.minMillis, Math.min(config.maxMillis, calendar.getTimeInMillis()));
    }

    private void finish(long millis, boolean isNow) {
        if (config.callBack != null) {
            config.callBack.onDateSet(this, millis, isNow);
        }
        dismiss();
    }

    public static class Builder {
        private OnDateSetListener callBack;
        private String cancelString = "取消";
        private String sureString = "确定";
        private String titleString = "";
        private String yearText = "";
        private String monthText = "";
        private String dayText = "";
        private boolean cyclic;
        private boolean showNow;
        private long minMillis;
        private long maxMillis = Long.MAX_VALUE;
        private long currentMillis = System.currentTimeMillis();
        private int themeColor = Color.DKGRAY;
        private Type type = Type.YEAR_MONTH_DAY;
        private int selectorColor = Color.BLACK;
        private int textSize = 16;

        public Builder setCallBack(OnDateSetListener callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setCancelStringId(String cancel) {
            cancelString = cancel;
            return this;
        }

        public Builder setSureStringId(String sure) {
            sureString = sure;
            return this;
        }

        public Builder setTitleStringId(String title) {
            titleString = title;
            return this;
        }

        public Builder setYearText(String text) {
            yearText = text;
            return this;
        }

        public Builder setMonthText(String text) {
            monthText = text;
            return this;
        }

        public Builder setDayText(String text) {
            dayText = text;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setShowNow(boolean showNow) {
            this.showNow = showNow;
            return this;
        }

        public Builder setMinMillseconds(long millis) {
            minMillis = millis;
            return this;
        }

        public Builder setMaxMillseconds(long millis) {
            maxMillis = millis;
            return this;
        }

        public Builder setCurrentMillseconds(long millis) {
            currentMillis = millis;
            return this;
        }

        public Builder setThemeColor(int color) {
            themeColor = color;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        /**
         * The color is ignored in this stub, unlike the library, where it sets the text color of
         * the wheel items that are not selected.
         */
        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            selectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int sp) {
            textSize = sp;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.config = this;
            return dialog;
        }
    }
}
