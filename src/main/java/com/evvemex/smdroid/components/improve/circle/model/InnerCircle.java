/*
 * Read-only data for one circle listing: two identifiers, name, introduction, owning user, member
 * count, avatar image, share link, a join code with needCodeFlag beside it, and the createFlag and
 * joinFlag booleans. Unlike CircleNotice it is not Serializable, so it cannot be put in a Bundle
 * as a Serializable value.
 */
package com.evvemex.smdroid.components.improve.circle.model;

import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.model.User;

public class InnerCircle {
    /**
     * id and circleId are separate fields and nothing here ties them together; use the one the
     * consuming call expects.
     */
    private String id;
    private boolean needCodeFlag;
    /**
     * Read together with needCodeFlag; when that flag is false the code may be null.
     */
    private String joinCode;
    private String name;
    private String circleId;
    private User user;
    /**
     * Plain int, 0 when absent.
     */
    private int memberCount;
    private Image avatarInfo;
    private String shareUrl;
    private boolean createFlag;
    private String introduction;
    private boolean joinFlag;

    public String getId() {
        return id;
    }

    public boolean isNeedCodeFlag() {
        return needCodeFlag;
    }

    public String getJoinCode() {
        return joinCode;
    }

    public String getName() {
        return name;
    }

    public String getCircleId() {
        return circleId;
    }

    public User getUser() {
        return user;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public Image getAvatarInfo() {
        return avatarInfo;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean isCreateFlag() {
        return createFlag;
    }

    public String getIntroduction() {
        return introduction;
    }

    public boolean isJoinFlag() {
        return joinFlag;
    }
}
