// Stand-in for TimePickerDialog (not served by any registry): receives the picked time, or isNow when "now" was chosen.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog dialog, long millseconds, boolean isNow);
}
