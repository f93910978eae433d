/*
 * Article rows with a follow action, where the follow state comes from the likeType of the
 * article's getTrUser() object.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.blend.model.Article;

public class ArticleAdapter extends FocusRowAdapter<Article.ResultBean.ListBean> {

    public ArticleAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(Article.ResultBean.ListBean item) {
        return item.getTitle();
    }

    @Override
    protected int likeType(Article.ResultBean.ListBean item) {
        return item.getTrUser().getLikeType();
    }

    /**
     * Narrows the generic listener to article rows so callers need no type argument. It adds no
     * methods.
     */
    public interface OnFocusListener extends FocusRowAdapter.OnFocusListener<Article.ResultBean.ListBean> {
    }

    public interface OnCancelFocusListener extends FocusRowAdapter.OnCancelFocusListener<Article.ResultBean.ListBean> {
    }
}
