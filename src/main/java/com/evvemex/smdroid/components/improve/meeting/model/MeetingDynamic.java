/*
 * One post in a meeting's feed, as read from a response: author, id, type, text, creation time,
 * meFlag and topFlag, circle and media. Unlike Meeting, it is not Serializable, and user is its
 * only field with a setter.
 */
package com.evvemex.smdroid.components.improve.meeting.model;

import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.model.Video;

import java.util.List;

public class MeetingDynamic {
    private User user;
    private int id;
    private int type;
    private String content;
    private long createTime;
    private boolean meFlag;
    private CircleItem businessCircle;
    private boolean topFlag;
    private List<Image> imagesInfo;
    private Video videoInfo;

    public User getUser() {
        return user;
    }

    /**
     * The only setter, so the author object can be swapped after the rest is read.
     */
    public void setUser(User user) {
        this.user = user;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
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

    public CircleItem getBusinessCircle() {
        return businessCircle;
    }

    public boolean isTopFlag() {
        return topFlag;
    }

    public List<Image> getImagesInfo() {
        return imagesInfo;
    }

    public Video getVideoInfo() {
        return videoInfo;
    }
}
