/*
 * One circle join request: the requester, the circle name, the request text, the creation time as
 * a string and a review status.
 */
package com.evvemex.smdroid.components.message.model;

import com.evvemex.smdroid.components.improve.model.User;

import java.io.Serializable;

public class CircleAudit implements Serializable {
    private int reviewId;
    private User user;
    private String circleName;
    private String reviewContent;
    /**
     * Kept as a string, but MsgCircleAuditAdapter parses it with Long.valueOf, so it must hold
     * digits.
     */
    private String createTime;
    /**
     * MsgCircleAuditAdapter shows 0 as pending, 1 as agreed, and anything else as rejected.
     */
    private int reviewStatus;

    public int getReviewId() {
        return reviewId;
    }

    public User getUser() {
        return user;
    }

    public String getCircleName() {
        return circleName;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }
}
