package com.evvemex.smdroid.components.improve.shop.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.improve.my.adapter.WaterAdapter;

/**
 * A store's income records: the same rows as the user's money records.
 */
public class OrderWaterAdapter extends WaterAdapter {

    public OrderWaterAdapter(Context context) {
        super(context);
    }
}
