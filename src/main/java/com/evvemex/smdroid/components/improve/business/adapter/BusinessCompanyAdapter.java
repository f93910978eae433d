/*
 * Supplies company fields to the shared BusinessRowAdapter row. The enterprise name is the title,
 * industry and products form the description, and the logo is the picture. A top badge shows when
 * isPropTopFlag is set.
 */
package com.evvemex.smdroid.components.improve.business.adapter;

import android.content.Context;
import android.view.View;

import com.evvemex.smdroid.components.improve.business.model.BusinessCompany;
import com.evvemex.smdroid.components.improve.model.Image;

/**
 * Company rows: logo, name, main industry and products.
 */
public class BusinessCompanyAdapter extends BusinessRowAdapter<BusinessCompany> {
    public BusinessCompanyAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(BusinessCompany item) {
        return item.getEnterpriseName();
    }

    @Override
    protected String desc(BusinessCompany item) {
        // E.g. industry Food and products Tea give "Food · Tea".
        return item.getMainIndustry() + " · " + item.getMainProducts();
    }

    @Override
    protected Image picture(BusinessCompany item) {
        return item.getEnterpriseLogo();
    }

    @Override
    protected void bindExtra(ViewHolder holder, BusinessCompany item, int position) {
        // Set on every bind so a recycled row never keeps another company's badge.
        holder.tvTop.setVisibility(item.isPropTopFlag() ? View.VISIBLE : View.GONE);
    }
}
