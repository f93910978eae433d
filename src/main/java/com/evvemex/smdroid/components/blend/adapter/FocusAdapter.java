/*
 * Friend rows from the same model as FansAdapter, titled by the friend id as text. The two classes
 * map rows identically.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.my.model.Friends;

public class FocusAdapter extends RowAdapter<Friends.ResultBean.ListBean> {

    public FocusAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(Friends.ResultBean.ListBean item) {
        return "" + item.getFriendId();
    }
}
