/*
 * Serializable bean linking a User to an inner circle and a circle by id, with a creation time and
 * a created flag; each accessor reads or writes its field directly.
 */
package com.evvemex.smdroid.components.improve.circle.model;

import com.evvemex.smdroid.components.improve.model.User;

import java.io.Serializable;

public class InnerPeople implements Serializable {
    private String id;
    private User user;
    /**
     * innerCircleId and circleId are stored independently; nothing here checks that the inner
     * circle belongs to that circle.
     */
    private String innerCircleId;
    private long createTime;
    /**
     * Defaults to false, and createTime to 0, until their setters run.
     */
    private boolean createFlag;
    private String circleId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getInnerCircleId() {
        return innerCircleId;
    }

    public void setInnerCircleId(String innerCircleId) {
        this.innerCircleId = innerCircleId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isCreateFlag() {
        return createFlag;
    }

    public void setCreateFlag(boolean createFlag) {
        this.createFlag = createFlag;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }
}
