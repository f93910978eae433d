package com.evvemex.smdroid.components.improve.user.adapter;

import android.content.Context;

/**
 * Fans and follows of a user, shown like PersonListAdapter's rows.
 */
public class UsersAdapter extends PersonListAdapter {
    public UsersAdapter(Context context) {
        super(context);
    }
}
