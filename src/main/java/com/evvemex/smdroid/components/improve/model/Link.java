/*
 * Serializable link with a title, a url and an image url, all read-only through getters.
 */
package com.evvemex.smdroid.components.improve.model;

import java.io.Serializable;

public class Link implements Serializable {
    private String title;
    private String url;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
