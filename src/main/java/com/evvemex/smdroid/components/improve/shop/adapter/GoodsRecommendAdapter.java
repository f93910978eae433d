package com.evvemex.smdroid.components.improve.shop.adapter;

import android.content.Context;

/**
 * The recommended (热销精选) goods strip of the platform shop: the same rows as the goods list.
 */
public class GoodsRecommendAdapter extends GoodsPlatformAdapter {

    public GoodsRecommendAdapter(Context context) {
        super(context);
    }
}
