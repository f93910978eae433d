package com.evvemex.smdroid.components.improve.circle.adapter;

import android.content.Context;

/**
 * A store's distribution earnings, listed like a circle's.
 */
public class DistributionStoreAdapter extends DistributionCircleRecordAdapter {

    public DistributionStoreAdapter(Context context) {
        super(context);
    }
}
