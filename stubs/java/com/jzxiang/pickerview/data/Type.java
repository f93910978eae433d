// Stand-in for TimePickerDialog (not served by any registry): which wheels the date picker shows.
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH_DAY, YEAR_MONTH
}
