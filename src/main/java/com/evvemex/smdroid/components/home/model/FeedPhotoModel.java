/*
 * Pairs an image address with its thumbnail address, both fixed in the constructor; only the
 * thumbnail has a getter.
 */
package com.evvemex.smdroid.components.home.model;

public class FeedPhotoModel {
    private String url;
    private String thumbnailUrl;

    public FeedPhotoModel(String url, String thumbnailUrl) {
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
