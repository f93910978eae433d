package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.blend.model.SpecialArticle;

public class SpecialArticleAdapter extends RowAdapter<SpecialArticle.ResultBean.ListBean> {

    private OnFocusListener onFocusListener;

    public SpecialArticleAdapter(Context context) {
        super(context);
    }
    private OnCancelFocusListener onCancelFocusListener;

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
        if (focusLabel(item.getLikeType()).equals("+ 关注")) {
            onFocusListener.onFocus(item, position);
        } else {
            onCancelFocusListener.onCancel(item, position);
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
