/*
 * Feeds the user's own business resources into BusinessMyAdapter's editable rows, with the plain
 * title (no purchase or supply tag), industry alone, and cover image.
 */
package com.evvemex.smdroid.components.improve.business.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.improve.business.model.BusinessRes;
import com.evvemex.smdroid.components.improve.model.Image;

/**
 * My business resources, each row with edit and delete.
 */
public class BusinessResMyAdapter extends BusinessMyAdapter<BusinessRes> {
    public BusinessResMyAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(BusinessRes item) {
        return item.getTitle();
    }

    @Override
    protected String desc(BusinessRes item) {
        return item.getIndustry();
    }

    @Override
    protected Image picture(BusinessRes item) {
        return item.getCoverImage();
    }
}
