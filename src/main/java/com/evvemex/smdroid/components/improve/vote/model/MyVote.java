/*
 * One entry among the user's votes: name, mobile, video and share links, avatar and image lists,
 * introduction and a numeric id. avatarInfo is a list, and VoteMyAdapter shows only its first
 * element.
 */
package com.evvemex.smdroid.components.improve.vote.model;

import com.evvemex.smdroid.components.improve.model.Image;

import java.util.List;

public class MyVote {
    private String name;
    private String mobile;
    private String videoUrl;
    /**
     * Both image lists may be null when never filled, so callers check before indexing.
     */
    private List<Image> avatarInfo;
    private List<Image> imagesInfo;
    private String introduction;
    private int id;
    private String shareUrl;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public List<Image> getAvatarInfo() {
        return avatarInfo;
    }

    public List<Image> getImagesInfo() {
        return imagesInfo;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getId() {
        return id;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
