package com.evvemex.smdroid.components.improve.circle.adapter;

import android.content.Context;

/**
 * Recommended circles, shown as the same cards as the user's own circles.
 */
public class CircleRecommendAdapter extends CircleMyAdapter {

    public CircleRecommendAdapter(Context context) {
        super(context);
    }
}
