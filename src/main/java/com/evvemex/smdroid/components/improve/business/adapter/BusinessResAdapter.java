/*
 * Supplies business resource fields to the shared row: a title optionally tagged as purchase or
 * supply, the industry with the publisher's nickname, the cover image, and the top badge.
 */
package com.evvemex.smdroid.components.improve.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.evvemex.smdroid.components.improve.business.model.BusinessRes;
import com.evvemex.smdroid.components.improve.model.Image;

/**
 * Business resource rows: cover, title, industry and publisher; in goods mode the title is tagged 采购/供应.
 */
public class BusinessResAdapter extends BusinessRowAdapter<BusinessRes> {
    /**
     * When true, titles get a 【采购】 or 【供应】 prefix chosen from supplyDemand.
     */
    private boolean goods;

    public BusinessResAdapter(Context context) {
        super(context);
    }

    public void setGoods(boolean goods) {
        this.goods = goods;
    }

    @Override
    protected String title(BusinessRes item) {
        // supplyDemand 0 gives 【采购】 and any other value gives 【供应】; e.g. 0 with title Steel shows
        // 【采购】Steel.
        return goods ? (item.getSupplyDemand() == 0 ? "【采购】" : "【供应】") + item.getTitle() : item.getTitle();
    }

    @Override
    protected String desc(BusinessRes item) {
        String nickname = item.getUser() == null ? null : item.getUser().getNickname();
        // The separator is added only for a non-empty nickname: industry Food with nickname abc
        // gives "Food · abc", and with no user just "Food".
        return item.getIndustry() + (TextUtils.isEmpty(nickname) ? "" : " · " + nickname);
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
