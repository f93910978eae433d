/*
 * Article rows titled by the article title. Unlike ArticleAdapter, it adds no follow action or
 * listeners.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.blend.model.Article;

public class ArticleBlendAdapter extends RowAdapter<Article.ResultBean.ListBean> {

    public ArticleBlendAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(Article.ResultBean.ListBean item) {
        return item.getTitle();
    }
}
