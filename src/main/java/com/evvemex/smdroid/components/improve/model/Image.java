/*
 * One image: source and thumb strings, height, width and size as ints, a suffix and a content
 * type. It is Serializable, so it can sit inside Serializable types such as Live and Meeting.
 */
package com.evvemex.smdroid.components.improve.model;

import java.io.Serializable;

public class Image implements Serializable {
    private String source;
    private String thumb;
    private int height;
    private int width;
    private int size;
    private String suffix;
    private String contentType;

    public String getSource() {
        return source;
    }

    /**
     * source is the only field with a setter, so it can be replaced after the rest is read.
     */
    public void setSource(String source) {
        this.source = source;
    }

    public String getThumb() {
        return thumb;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getSize() {
        return size;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getContentType() {
        return contentType;
    }
}
