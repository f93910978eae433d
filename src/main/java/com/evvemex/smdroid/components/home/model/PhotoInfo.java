/*
 * Describes one photo by address, height, width, size, suffix and content type, all filled through
 * setters; only the address has a getter.
 */
package com.evvemex.smdroid.components.home.model;

public class PhotoInfo {
    private String url;
    /**
     * h and w are set independently, and nothing here checks that they are positive.
     */
    private int h;
    private int w;
    private int size;
    private String suffix;
    private String contentType;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
