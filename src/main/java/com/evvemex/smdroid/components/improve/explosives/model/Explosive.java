/*
 * Serializable record of one explosive post: id, text, a name string, images, counts of likes,
 * comments and readings, a list of users, share link, creation and update times as longs, and
 * boolean flags. Only zanFlag and likeCount have setters, so a like toggle can change the local
 * copy in place while every other field stays as loaded.
 */
package com.evvemex.smdroid.components.improve.explosives.model;

import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.model.User;

import java.io.Serializable;
import java.util.List;

public class Explosive implements Serializable {
    private String id;
    private boolean zanFlag;
    private int likeCount;
    private boolean delFlag;
    private String content;
    private String randomName;
    private List<Image> imagesInfo;
    /**
     * Held as a long, unlike the string time in CircleNotice.
     */
    private long createTime;
    private int commentCount;
    private int readingCount;
    /**
     * Separate from likeCount; setLikeCount does not touch this list, so the two can differ after
     * a local change.
     */
    private List<User> zanList;
    private String shareUrl;
    private boolean meFlag;
    private long updateTime;

    public String getId() {
        return id;
    }

    public boolean isZanFlag() {
        return zanFlag;
    }

    /**
     * Keep in step with setLikeCount: e.g. setting true while the count stays 3 instead of
     * becoming 4 leaves flag and count out of line.
     */
    public void setZanFlag(boolean zanFlag) {
        this.zanFlag = zanFlag;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isDelFlag() {
        return delFlag;
    }

    public String getContent() {
        return content;
    }

    public String getRandomName() {
        return randomName;
    }

    public List<Image> getImagesInfo() {
        return imagesInfo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getReadingCount() {
        return readingCount;
    }

    public List<User> getZanList() {
        return zanList;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean isMeFlag() {
        return meFlag;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
