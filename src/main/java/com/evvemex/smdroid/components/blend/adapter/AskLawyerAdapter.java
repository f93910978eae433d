/*
 * Rows of legal questions, each titled by the question's content text, with no detail or action
 * overrides.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.blend.model.AskLaw;

public class AskLawyerAdapter extends RowAdapter<AskLaw.ResultBean.ListBean> {

    public AskLawyerAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(AskLaw.ResultBean.ListBean item) {
        return item.getContent();
    }
}
