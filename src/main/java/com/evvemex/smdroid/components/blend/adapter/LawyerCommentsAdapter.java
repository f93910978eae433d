package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

import com.evvemex.smdroid.components.home.model.ArticleComment;

/**
 * Comments under a lawyer's post; the screen first fills it with placeholder strings.
 */
public class LawyerCommentsAdapter extends RowAdapter<Object> {

    public LawyerCommentsAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(Object item) {
        return item instanceof ArticleComment ? ((ArticleComment) item).getFromUser().getNickname() : String.valueOf(item);
    }
}
