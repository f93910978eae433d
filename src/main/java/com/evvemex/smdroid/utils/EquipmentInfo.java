package com.evvemex.smdroid.utils;

import android.os.Build;

/**
 * The device the app runs on, as sent to the server (serialised with Gson).
 */
public class EquipmentInfo {

    private String brand = Build.BRAND;
    private String model = Build.MODEL;
    private String systemVersion = Build.VERSION.RELEASE;
}
