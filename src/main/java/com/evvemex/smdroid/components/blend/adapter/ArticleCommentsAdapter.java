/*
 * Rows of article comments, each titled by the nickname of the user from getFromUser() rather than
 * by the comment text.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.home.model.ArticleComment;

public class ArticleCommentsAdapter extends RowAdapter<ArticleComment> {

    public ArticleCommentsAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(ArticleComment item) {
        return item.getFromUser().getNickname();
    }
}
