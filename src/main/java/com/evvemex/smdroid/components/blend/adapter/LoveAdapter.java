/*
 * Shows each liked entry as a plain RowAdapter row titled with its nickname, with no detail line
 * and no action.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.blend.model.Love;

public class LoveAdapter extends RowAdapter<Love.ResultBean.ListBean> {

    public LoveAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(Love.ResultBean.ListBean item) {
        return item.getNickname();
    }
}
