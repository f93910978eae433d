/*
 * One ad entry made of an Image and a link string, both read-only here.
 */
package com.evvemex.smdroid.components.improve.ad.model;

import com.evvemex.smdroid.components.improve.model.Image;

public class SmAds {
    private Image image;
    private String link;

    public Image getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
