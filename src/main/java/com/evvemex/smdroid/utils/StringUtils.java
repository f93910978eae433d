package com.evvemex.smdroid.utils;

import java.util.Locale;

/**
 * Text helpers: a parameter's value in a url query (null when absent), and counts from ten
 * thousand on in 万 with one decimal (12345 gives "1.2万").
 */
public class StringUtils {

    public static String getValueByName(String url, String name) {
        int start = url.indexOf('?');
        if (start < 0) {
            return null;
        }
        for (String pair : url.substring(start + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return pair.substring(eq + 1);
            }
        }
        return null;
    }

    public static String formatNum(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return String.format(Locale.CHINA, "%.1f万", num / 10000f);
    }
}
