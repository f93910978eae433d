/*
 * Response whose result is a single User rather than a page.
 */
package com.evvemex.smdroid.components.improve.model;

import com.evvemex.smdroid.net.BaseModel;

public class UserResult extends BaseModel {
    private User result;

    public User getResult() {
        return result;
    }
}
