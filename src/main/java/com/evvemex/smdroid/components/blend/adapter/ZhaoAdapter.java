/*
 * Adds nothing to ArticleAdapter; it only passes the context through to it.
 */
package com.evvemex.smdroid.components.blend.adapter;

import android.content.Context;

public class ZhaoAdapter extends ArticleAdapter {

    public ZhaoAdapter(Context context) {
        super(context);
    }
}
