package com.evvemex.smdroid.components.my.adapter;

import android.content.Context;

/**
 * The user's opportunities, each with edit and delete.
 */
public class MyZhaoAdapter extends MyArticleAdapter {
    public MyZhaoAdapter(Context context) {
        super(context);
    }
}
