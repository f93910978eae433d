/*
 * Lists notices as RowAdapter rows, with the notice title on the title line and its content on the
 * detail line, and no action.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.blend.model.Noti;

public class NotiListAdapter extends RowAdapter<Noti.ResultBean.ListBean> {

    public NotiListAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(Noti.ResultBean.ListBean item) {
        return item.getNoticeTitle();
    }

    @Override
    protected String detail(Noti.ResultBean.ListBean item) {
        return item.getNoticeContent();
    }
}
