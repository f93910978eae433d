package com.evvemex.smdroid.components.improve.circle.adapter;

import android.content.Context;

/**
 * Institutions' mini-apps: circles shown as cards, each opening its H5 page.
 */
public class AppItemAdapter extends CircleMyAdapter {

    public AppItemAdapter(Context context) {
        super(context);
    }
}
