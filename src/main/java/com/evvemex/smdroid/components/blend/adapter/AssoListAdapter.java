/*
 * Association rows, each titled by the value of getTissueName(), adding nothing else to
 * RowAdapter.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.blend.model.Association;

public class AssoListAdapter extends RowAdapter<Association.ResultBean.ListBean> {

    public AssoListAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(Association.ResultBean.ListBean item) {
        return item.getTissueName();
    }
}
