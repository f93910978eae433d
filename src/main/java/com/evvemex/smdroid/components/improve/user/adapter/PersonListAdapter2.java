package com.evvemex.smdroid.components.improve.user.adapter;

import android.content.Context;

/**
 * People of the person list page, shown like PersonListAdapter's rows.
 */
public class PersonListAdapter2 extends PersonListAdapter {
    public PersonListAdapter2(Context context) {
        super(context);
    }
}
