package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;

/**
 * The user's news posts, each with edit and delete.
 */
public class MyRevealAdapter extends MyArticleAdapter {
    public MyRevealAdapter(Context context) {
        super(context);
    }
}
