package com.evvemex.smdroid.components.improve.my.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.improve.my.model.Water;

/**
 * Coin (蜜币) records, shown like money records but counted in coins.
 */
public class MibiAdapter extends WaterAdapter {

    public MibiAdapter(Context context) {
        super(context);
    }

    @Override
    protected String amount(Water water) {
        return water.getAmount() + "蜜币";
    }
}
