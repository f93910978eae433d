/*
 * Rows of people from the person model, each titled by nickname, adding nothing else to
 * RowAdapter.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.blend.model.Person;

public class FindServiceAdapter extends RowAdapter<Person.ResultBean.ListBean> {

    public FindServiceAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(Person.ResultBean.ListBean item) {
        return item.getNickname();
    }
}
