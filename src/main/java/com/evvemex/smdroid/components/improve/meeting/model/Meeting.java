/*
 * One meeting as read from a response, with getters only: schedule, place, counts and status,
 * content and media, share link, and its circle as both an object and an id. It is Serializable,
 * which lets MeetingRecords hold it in its activity field.
 */
package com.evvemex.smdroid.components.improve.meeting.model;

import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.model.Video;

import java.io.Serializable;
import java.util.List;

public class Meeting implements Serializable {
    private String id;
    private boolean enableFlag;
    private String title;
    /**
     * MeetingAdapter passes begin and end to TimeUtil.timeStamp2Date.
     */
    private long beginTime;
    private long endTime;
    /**
     * MeetingAdapter shows this count followed by 人报名.
     */
    private int memberCount;
    /**
     * MeetingAdapter reads 0 as open for sign-up, 1 as in progress and any other value as ended.
     */
    private int status;
    private String address;
    private String organizer;
    private String content;
    private Image posterImgInfo;
    private Video videoInfo;
    private List<Image> imagesInfo;
    private String shareUrl;
    private boolean singUpFlag;
    /**
     * circle and circleId are separate fields, so one can be set while the other is null.
     */
    private CircleItem circle;
    private String circleId;

    public String getId() {
        return id;
    }

    public boolean isEnableFlag() {
        return enableFlag;
    }

    public String getTitle() {
        return title;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public int getStatus() {
        return status;
    }

    public String getAddress() {
        return address;
    }

    public String getOrganizer() {
        return organizer;
    }

    public String getContent() {
        return content;
    }

    public Image getPosterImgInfo() {
        return posterImgInfo;
    }

    public Video getVideoInfo() {
        return videoInfo;
    }

    public List<Image> getImagesInfo() {
        return imagesInfo;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean isSingUpFlag() {
        return singUpFlag;
    }

    public CircleItem getCircle() {
        return circle;
    }

    public String getCircleId() {
        return circleId;
    }
}
