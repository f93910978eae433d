/*
 * Feeds the user's own companies into BusinessMyAdapter's editable rows, showing enterprise name,
 * main industry only, and logo.
 */
package com.evvemex.smdroid.components.improve.business.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.improve.business.model.BusinessCompany;
import com.evvemex.smdroid.components.improve.model.Image;

/**
 * My companies, each row with edit and delete.
 */
public class BusinessCompanyMyAdapter extends BusinessMyAdapter<BusinessCompany> {
    public BusinessCompanyMyAdapter(Context context) {
        super(context);
    }

    /**
     * Same as setOnEdtClickListener: both names set the one edit listener.
     */
    public void setOnEdtCilickListener(OnItemClickListener<BusinessCompany> onEdtClickListener) {
        setOnEdtClickListener(onEdtClickListener);
    }

    @Override
    protected String title(BusinessCompany item) {
        return item.getEnterpriseName();
    }

    @Override
    protected String desc(BusinessCompany item) {
        // Unlike the public company list, products are not appended.
        return item.getMainIndustry();
    }

    @Override
    protected Image picture(BusinessCompany item) {
        return item.getEnterpriseLogo();
    }
}
