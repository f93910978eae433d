/*
 * Reuses SomeoneRevealAdapter's title-only rows unchanged.
 */
package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;

/**
 * One user's articles.
 */
public class SomoneArticleAdapter extends SomeoneRevealAdapter {

    public SomoneArticleAdapter(Context context) {
        super(context);
    }
}
