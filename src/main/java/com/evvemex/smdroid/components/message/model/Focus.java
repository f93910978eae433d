/*
 * Wraps one follower entry. MsgFocusAdapter reads its user and expects that user to be non-null.
 */
package com.evvemex.smdroid.components.message.model;

import com.evvemex.smdroid.components.improve.model.User;

public class Focus {
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
