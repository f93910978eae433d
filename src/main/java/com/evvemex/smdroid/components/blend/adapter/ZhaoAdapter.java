package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.blend.model.Article;

public class ZhaoAdapter extends RowAdapter<Article.ResultBean.ListBean> {

    private OnFocusListener onFocusListener;
    private OnCancelFocusListener onCancelFocusListener;

    public ZhaoAdapter(Context context) {
        super(context);
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    @Override
    protected String action(Article.ResultBean.ListBean item) {
        return focusLabel(item.getTrUser().getLikeType());
    }

    @Override
    protected void onAction(Article.ResultBean.ListBean item, int position) {
        if (followed(item.getTrUser().getLikeType())) {
            onCancelFocusListener.onCancel(item, position);
        } else {
            onFocusListener.onFocus(item, position);
        }
    }

    public interface OnFocusListener {
        void onFocus(Article.ResultBean.ListBean item, int position);
    }

    public interface OnCancelFocusListener {
        void onCancel(Article.ResultBean.ListBean item, int position);
    }

    @Override
    protected String title(Article.ResultBean.ListBean item) {
        return item.getTitle();
    }
}
