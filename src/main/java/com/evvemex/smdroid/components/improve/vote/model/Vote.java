/*
 * A vote as the list rows need it: name, share link and an image list whose first thumbnail
 * VoteAdapter.bind uses as the cover.
 */
package com.evvemex.smdroid.components.improve.vote.model;

import com.evvemex.smdroid.components.improve.model.Image;

import java.util.List;

public class Vote {
    private String shareUrl;
    private String name;
    private List<Image> imagesInfo;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getName() {
        return name;
    }

    public List<Image> getImagesInfo() {
        return imagesInfo;
    }
}
