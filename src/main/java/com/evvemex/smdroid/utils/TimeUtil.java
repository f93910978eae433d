/*
 * Turns millisecond timestamps into display text: age relative to the current clock, a date
 * formatted with a pattern in the Chinese locale, or the week day name from the default calendar.
 */
package com.evvemex.smdroid.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts: relative ("刚刚", "5分钟前"), formatted dates (an empty format gives
 * "yyyy-MM-dd HH:mm:ss") and week days. Times are in milliseconds.
 */
public class TimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    /**
     * A month is taken as 31 days, and a year as 12 such months, which is 372 days.
     */
    private static final long MONTH = 31 * DAY;
    private static final long YEAR = 12 * MONTH;
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String getTimeFormatText(long time) {
        long diff = System.currentTimeMillis() - time;
        // Checks run from the largest unit down and divide with truncation. A difference of 90
        // minutes gives 1小时前, and anything up to one minute, including a future time, gives 刚刚.
        if (diff > YEAR) {
            return diff / YEAR + "年前";
        }
        if (diff > MONTH) {
            return diff / MONTH + "个月前";
        }
        if (diff > DAY) {
            return diff / DAY + "天前";
        }
        if (diff > HOUR) {
            return diff / HOUR + "小时前";
        }
        if (diff > MINUTE) {
            return diff / MINUTE + "分钟前";
        }
        return "刚刚";
    }

    public static String timeStamp2Date(long time, String format) {
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }

    public static String getWeekDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // DAY_OF_WEEK counts Sunday as 1, so subtracting 1 indexes an array that starts at 星期日.
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
