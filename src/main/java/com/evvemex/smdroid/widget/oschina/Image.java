/*
 * Picture record with a thumbnail, a full address and a pixel size. create sets both addresses to
 * the same url and leaves the size at 0.
 */
package com.evvemex.smdroid.widget.oschina;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture shown by TweetPicturesLayout: its thumbnail, full-size address and size in pixels.
 */
public class Image {

    private String thumb;
    private String href;
    private int w;
    private int h;

    public static Image create(String url) {
        Image image = new Image();
        image.thumb = url;
        image.href = url;
        return image;
    }

    public static boolean check(Image image) {
        return image != null && !TextUtils.isEmpty(image.thumb) && !TextUtils.isEmpty(image.href);
    }

    /**
     * Collects the full addresses of valid images, skipping null or incomplete entries. Null input
     * gives null; input with no valid images gives an empty array.
     */
    public static String[] getImagePath(Image[] images) {
        if (images == null) {
            return null;
        }
        List<String> paths = new ArrayList<>();
        for (Image image : images) {
            if (check(image)) {
                paths.add(image.href);
            }
        }
        return paths.toArray(new String[0]);
    }

    public String getThumb() {
        return thumb;
    }

    public int getW() {
        return w;
    }

    public int getH() {
        return h;
    }
}
