/*
 * Read-only model of one business resource: title, cover image, owner, contact details,
 * classification values, introduction text and images, options and video, each exposed through a
 * getter with no setter. It implements Serializable so an instance can be passed whole, for
 * example as an Intent extra. Java serialization of it succeeds only if the Image, User, Option
 * and Video objects it holds are serializable too.
 */
package com.evvemex.smdroid.components.improve.business.model;

import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.components.improve.model.Video;

import java.io.Serializable;
import java.util.List;

public class BusinessRes implements Serializable {
    private String title;
    private Image coverImage;
    private User user;
    private String shareUrl;
    private String phone;
    private String id;
    private String weixin;
    private String qq;
    private String email;
    /**
     * Booleans default to false and ints to 0 when absent, so a missing value can't be told apart
     * from an explicit false or 0.
     */
    private boolean propTopFlag;
    private boolean propAllowedFlag;
    private int propType;
    private String projectType;
    private int supplyDemand;
    private String contacts;
    private String introduction;
    private String industry;
    private String address;
    /**
     * These lists and the video may be null rather than empty when absent.
     */
    private List<Image> introductionImages;
    /**
     * If this list is given to OptionInputAdapter, edits typed there are written straight into
     * these Option objects.
     */
    private List<Option> options;
    private Video video;

    public String getTitle() {
        return title;
    }

    public Image getCoverImage() {
        return coverImage;
    }

    public User getUser() {
        return user;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getId() {
        return id;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getQq() {
        return qq;
    }

    public String getEmail() {
        return email;
    }

    public boolean isPropTopFlag() {
        return propTopFlag;
    }

    public boolean isPropAllowedFlag() {
        return propAllowedFlag;
    }

    public int getPropType() {
        return propType;
    }

    public String getProjectType() {
        return projectType;
    }

    public int getSupplyDemand() {
        return supplyDemand;
    }

    public String getContacts() {
        return contacts;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIndustry() {
        return industry;
    }

    public String getAddress() {
        return address;
    }

    public List<Image> getIntroductionImages() {
        return introductionImages;
    }

    public List<Option> getOptions() {
        return options;
    }

    public Video getVideo() {
        return video;
    }
}
