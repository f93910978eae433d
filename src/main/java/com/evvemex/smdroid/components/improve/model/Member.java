/*
 * One member of a circle: admin, create and black flags, the user, circle id, tag name and tag id,
 * and its own id. Only user and checked can be changed after the member is read.
 */
package com.evvemex.smdroid.components.improve.model;

import java.io.Serializable;

public class Member implements Serializable {
    private boolean adminFlag;
    private boolean createFlag;
    private User user;
    private String circleId;
    private String tagName;
    private int tagId;
    private boolean blackFlag;
    /**
     * The only flag with a setter, so it can be flipped without touching the rest of the member.
     */
    private boolean checked;
    private String id;

    public boolean isAdminFlag() {
        return adminFlag;
    }

    public boolean isCreateFlag() {
        return createFlag;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getCircleId() {
        return circleId;
    }

    public String getTagName() {
        return tagName;
    }

    public int getTagId() {
        return tagId;
    }

    public boolean isBlackFlag() {
        return blackFlag;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getId() {
        return id;
    }
}
