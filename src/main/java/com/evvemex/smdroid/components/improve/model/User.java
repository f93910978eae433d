/*
 * Read-only user profile: unique id, nickname, avatar, name, verify status, and two sets of
 * company, position and work-verify values, one set prefixed circle. It is Serializable, so it can
 * sit inside Member, ReplayBody and other Serializable types.
 */
package com.evvemex.smdroid.components.improve.model;

import java.io.Serializable;

public class User implements Serializable {
    private String uniqueId;
    /**
     * likeType and the verify values are plain ints, and this class fixes no meaning for them.
     */
    private int likeType;
    private String nickname;
    private String avatar;
    private int verifyStatus;
    private String circleCompany;
    private int circleWorkVerify;
    private String circlePosition;
    private String company;
    private int workVerify;
    private String position;
    private String name;

    public String getUniqueId() {
        return uniqueId;
    }

    public int getLikeType() {
        return likeType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public String getCircleCompany() {
        return circleCompany;
    }

    public int getCircleWorkVerify() {
        return circleWorkVerify;
    }

    public String getCirclePosition() {
        return circlePosition;
    }

    public String getCompany() {
        return company;
    }

    public int getWorkVerify() {
        return workVerify;
    }

    public String getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }
}
