/*
 * Circle article list adapter that adds nothing to ArticleRedSpAdapter; the constructor passes
 * context and mode straight through.
 */
package com.evvemex.smdroid.components.improve.article.adapter;

import android.content.Context;

/**
 * 圈内文章列表（CircleArticleOsc*Fragment），与 ArticleRedSpAdapter 相同
 */
public class ArticleASpdapter extends ArticleRedSpAdapter {

    public ArticleASpdapter(Context context, int mode) {
        super(context, mode);
    }
}
