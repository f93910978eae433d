/*
 * Rows for activities: the title is the activity title, and the detail joins the province name and
 * sign-up end time with one space.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.blend.model.Active;

public class ActiveAdapter extends RowAdapter<Active.ResultBean.ListBean> {

    public ActiveAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(Active.ResultBean.ListBean item) {
        return item.getTitle();
    }

    @Override
    protected String detail(Active.ResultBean.ListBean item) {
        // A null part appears as the word null in the joined text.
        return item.getProvinceName() + " " + item.getSignUpEndTime();
    }
}
