/*
 * One reply: id, author user, trUserComment as a CommentBody, toUser, content, creation time and
 * meFlag. It is Serializable and read-only through getters.
 */
package com.evvemex.smdroid.components.improve.model;

import java.io.Serializable;

public class ReplayBody implements Serializable {
    private String id;
    private User user;
    private CommentBody trUserComment;
    private User toUser;
    private String content;
    private long createTime;
    private boolean meFlag;

    public String getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public CommentBody getTrUserComment() {
        return trUserComment;
    }

    public User getToUser() {
        return toUser;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isMeFlag() {
        return meFlag;
    }
}
