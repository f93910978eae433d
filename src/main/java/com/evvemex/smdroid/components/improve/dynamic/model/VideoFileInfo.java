/*
 * Mutable holder of a video's duration, height and width as strings and its file size as a long,
 * each with a getter and setter. Callers needing numbers must parse the strings and handle null.
 */
package com.evvemex.smdroid.components.improve.dynamic.model;

public class VideoFileInfo {
    private String duration;
    private long fileSize;
    private String height;
    private String width;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
