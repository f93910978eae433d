/*
 * Accepts only an 11-digit string that starts with 1 followed by a digit from 3 to 9; null is
 * rejected.
 */
package com.evvemex.smdroid.utils;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class Validator {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
