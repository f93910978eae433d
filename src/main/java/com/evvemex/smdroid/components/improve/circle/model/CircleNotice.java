/*
 * Serializable, read-only record of one notice: its id, posting user, update time held as a
 * string, text and attached images. It has no setters or constructor arguments, so each field
 * keeps whatever is filled in reflectively, or null.
 */
package com.evvemex.smdroid.components.improve.circle.model;

import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.model.User;

import java.io.Serializable;
import java.util.List;

public class CircleNotice implements Serializable {
    private String notifyId;
    private User user;
    private String updateTime;
    private String notifyContent;
    private List<Image> imageList;

    public String getNotifyId() {
        return notifyId;
    }

    public User getUser() {
        return user;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public List<Image> getImageList() {
        return imageList;
    }
}
