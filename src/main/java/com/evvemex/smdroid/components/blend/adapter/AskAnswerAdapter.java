package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.blend.model.Answer;

public class AskAnswerAdapter extends RowAdapter<Answer.ResultBean.ListBean> {

    private OnFocusListener onFocusListener;
    private OnCancelFocusListener onCancelFocusListener;

    public AskAnswerAdapter(Context context) {
        super(context);
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    @Override
    protected String action(Answer.ResultBean.ListBean item) {
        return focusLabel(item.getLikeType());
    }

    @Override
    protected void onAction(Answer.ResultBean.ListBean item, int position) {
        if (followed(item.getLikeType())) {
            onCancelFocusListener.onCancel(item, position);
        } else {
            onFocusListener.onFocus(item, position);
        }
    }

    public interface OnFocusListener {
        void onFocus(Answer.ResultBean.ListBean item, int position);
    }

    public interface OnCancelFocusListener {
        void onCancel(Answer.ResultBean.ListBean item, int position);
    }

    @Override
    protected String title(Answer.ResultBean.ListBean item) {
        return item.getAnswerContent();
    }
}
