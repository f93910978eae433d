package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.blend.model.Article;

public class ArticleAdapter extends RowAdapter<Article.ResultBean.ListBean> {

    private OnFocusListener onFocusListener;

    public ArticleAdapter(Context context) {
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
    protected String action(Article.ResultBean.ListBean item) {
        return focusLabel(item.getTrUser().getLikeType());
    }

    @Override
    protected void onAction(Article.ResultBean.ListBean item, int position) {
        if (focusLabel(item.getTrUser().getLikeType()).equals("+ 关注")) {
            onFocusListener.onFocus(item, position);
        } else {
            onCancelFocusListener.onCancel(item, position);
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
