package com.evvemex.smdroid.components.improve.business.adapter;

import android.content.Context;
import android.view.View;

import com.evvemex.smdroid.components.improve.business.model.BusinessRes;
import com.evvemex.smdroid.components.improve.model.Image;

/**
 * Business resource rows: cover, title, industry and publisher; in goods mode the title is tagged 采购/供应.
 */
public class BusinessResAdapter extends BusinessRowAdapter<BusinessRes> {
    private boolean goods;

    public BusinessResAdapter(Context context) {
        super(context);
    }

    public void setGoods(boolean goods) {
        this.goods = goods;
    }

    @Override
    protected String title(BusinessRes item) {
        return goods ? (item.getSupplyDemand() == 0 ? "【采购】" : "【供应】") + item.getTitle() : item.getTitle();
    }

    @Override
    protected String desc(BusinessRes item) {
        return item.getIndustry() + (item.getUser() == null ? "" : " · " + item.getUser().getNickname());
    }

    @Override
    protected Image picture(BusinessRes item) {
        return item.getCoverImage();
    }

    @Override
    protected void bindExtra(ViewHolder holder, BusinessRes item, int position) {
        holder.tvTop.setVisibility(item.isPropTopFlag() ? View.VISIBLE : View.GONE);
    }
}
