/*
 * Shows each special-article comment as a RowAdapter row titled with the nickname from
 * getFromUser, without a detail line or action.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.home.model.SpecialArticleComment;

public class SpecialArticleCommentsAdapter extends RowAdapter<SpecialArticleComment> {

    public SpecialArticleCommentsAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(SpecialArticleComment item) {
        return item.getFromUser().getNickname();
    }
}
