/*
 * Shows fund entries as RowAdapter rows titled with the fund title, and has no action.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.blend.model.ZcouList;

public class ZcouAdapter extends RowAdapter<ZcouList.ResultBean.ListBean> {

    public ZcouAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(ZcouList.ResultBean.ListBean item) {
        return item.getFundTitle();
    }

    @Override
    protected String detail(ZcouList.ResultBean.ListBean item) {
        // The detail joins the two amounts with a slash; for example, obtained 300 and fund 1000
        // gives "300/1000".
        return item.getObtainAmount() + "/" + item.getFundAmount();
    }
}
