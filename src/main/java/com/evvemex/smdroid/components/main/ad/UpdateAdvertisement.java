package com.evvemex.smdroid.components.main.ad;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Keeps the latest start-page advertisement in the app's preferences: the one received when it is
 * enabled, none otherwise.
 */
public class UpdateAdvertisement {

    public void getLatestVersion(Context context, AdResult.AdResultBean result) {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("advertisement", Context.MODE_PRIVATE).edit();
        if (result != null && result.isEnableFlag() && result.getAppAd() != null) {
            editor.putString("appAd", new Gson().toJson(result.getAppAd()));
        } else {
            editor.remove("appAd");
        }
        editor.apply();
    }
}
