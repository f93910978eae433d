/*
 * Reuses TeamAdapter's nickname rows unchanged.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;

/**
 * Supporters of a crowdfunding.
 */
public class ZcouSaleAdapter extends TeamAdapter {

    public ZcouSaleAdapter(Context context) {
        super(context);
    }
}
