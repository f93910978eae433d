package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.blend.model.SpecialArticle;

public class SpecialArticleAdapter extends RowAdapter<SpecialArticle.ResultBean.ListBean> {

    private OnFocusListener onFocusListener;
    private OnCancelFocusListener onCancelFocusListener;

    public SpecialArticleAdapter(Context context) {
        super(context);
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    @Override
    protected String action(SpecialArticle.ResultBean.ListBean item) {
        return focusLabel(item.getLikeType());
    }

    @Override
    protected void onAction(SpecialArticle.ResultBean.ListBean item, int position) {
        if (followed(item.getLikeType())) {
            onCancelFocusListener.onCancel(item, position);
        } else {
            onFocusListener.onFocus(item, position);
        }
    }

    public interface OnFocusListener {
        void onFocus(SpecialArticle.ResultBean.ListBean item, int position);
    }

    public interface OnCancelFocusListener {
        void onCancel(SpecialArticle.ResultBean.ListBean item, int position);
    }

    @Override
    protected String title(SpecialArticle.ResultBean.ListBean item) {
        return item.getTitle();
    }
}
