/*
 * One live entry: integer id, link, title and cover Image, with getters only, so the fields keep
 * their default values (0 or null) unless something writes them directly.
 */
package com.evvemex.smdroid.components.improve.livevideo.model;

import com.evvemex.smdroid.components.improve.model.Image;

import java.io.Serializable;

public class Live implements Serializable {
    private int id;
    private String link;
    private String title;
    private Image coverImgInfo;

    public int getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public Image getCoverImgInfo() {
        return coverImgInfo;
    }
}
