/*
 * Read-only model of one chat message. type chooses between content (text) and image (a JSON
 * string). createTime is a long that the adapter formats through TimeUtil, and meFlag decides
 * which side the message is drawn on.
 */
package com.evvemex.smdroid.components.improve.chat.model;

import com.evvemex.smdroid.components.improve.model.User;

public class Conversation {
    private String id;
    private User toUser;
    private int type;
    private String content;
    private String image;
    private long createTime;
    private boolean meFlag;

    public String getId() {
        return id;
    }

    public User getToUser() {
        return toUser;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isMeFlag() {
        return meFlag;
    }
}
