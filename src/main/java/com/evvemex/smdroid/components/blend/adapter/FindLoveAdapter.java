/*
 * Rows of love profiles, each titled by the profile's nickname, with no detail or action
 * overrides.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.blend.model.Love;

public class FindLoveAdapter extends RowAdapter<Love.ResultBean.ListBean> {

    public FindLoveAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(Love.ResultBean.ListBean item) {
        return item.getNickname();
    }
}
