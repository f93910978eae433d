/*
 * Rows of answers titled by their content. An answer not yet adopted offers an adopt action, which
 * is passed to the agree listener.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.blend.model.Answer;

public class AnswerOperationAdapter extends RowAdapter<Answer.ResultBean.ListBean> {

    private OnAgreeListener onAgreeListener;

    public AnswerOperationAdapter(Context context) {
        super(context);
    }

    public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
    }

    @Override
    protected String action(Answer.ResultBean.ListBean item) {
        // Only adopt status 0 gets the label; any other status returns null.
        return item.getAdoptStatu() == 0 ? "采纳" : null;
    }

    @Override
    protected void onAction(Answer.ResultBean.ListBean item, int position) {
        // The listener must be set before onAction can run, because it is called without a null
        // check.
        onAgreeListener.onAgree(item, position);
    }

    public interface OnAgreeListener {
        void onAgree(Answer.ResultBean.ListBean item, int position);
    }

    @Override
    protected String title(Answer.ResultBean.ListBean item) {
        return item.getAnswerContent();
    }
}
