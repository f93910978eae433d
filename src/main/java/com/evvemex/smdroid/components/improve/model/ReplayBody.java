package com.evvemex.smdroid.components.improve.model;

import java.io.Serializable;

public class ReplayBody implements Serializable {
    private String id;
    private User user;
    private CommentBody trUserComment;

    public String getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public CommentBody getTrUserComment() {
        return trUserComment;
    }
}
