package com.evvemex.smdroid.components.main.ad;

import android.content.Context;

/**
 * Takes the latest start-page advertisement that MainActivity fetches. The start page that would
 * show it is not part of the app, so nothing is kept for it.
 */
public class UpdateAdvertisement {

    public void getLatestVersion(Context context, AdResult.AdResultBean result) {
    }
}
