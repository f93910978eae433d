/*
 * Question rows titled by the question title only, without AskAdapter's delete handling.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.blend.model.Ask;

public class AskBlendAdapter extends RowAdapter<Ask.ResultBean.ListBean> {

    public AskBlendAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(Ask.ResultBean.ListBean item) {
        return item.getTitle();
    }
}
