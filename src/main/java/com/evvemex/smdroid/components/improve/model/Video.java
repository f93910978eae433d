/*
 * Serializable pair of a cover image URL and a video URL, exposed only through getters.
 */
package com.evvemex.smdroid.components.improve.model;

import java.io.Serializable;

public class Video implements Serializable {
    private String imageUrl;
    private String videoUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
