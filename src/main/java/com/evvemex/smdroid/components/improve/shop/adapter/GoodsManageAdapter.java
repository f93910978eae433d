package com.evvemex.smdroid.components.improve.shop.adapter;

import android.app.Activity;
import android.content.Context;

import com.evvemex.smdroid.components.improve.shop.activity.GoodsSetActivity;
import com.evvemex.smdroid.components.improve.shop.model.GoodsItem;

/**
 * A store's own goods (on sale or in the warehouse); a tap opens the goods settings.
 */
public class GoodsManageAdapter extends GoodsPlatformAdapter {

    public GoodsManageAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onItemClick(GoodsItem item, int position, ViewHolder holder) {
        GoodsSetActivity.launch((Activity) context, item.getId(), item.getStoreId());
    }
}
