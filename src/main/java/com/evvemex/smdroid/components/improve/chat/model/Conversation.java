package com.evvemex.smdroid.components.improve.chat.model;

import com.evvemex.smdroid.components.improve.model.User;

public class Conversation {
    private String id;
    private User toUser;

    public String getId() {
        return id;
    }

    public User getToUser() {
        return toUser;
    }
}
