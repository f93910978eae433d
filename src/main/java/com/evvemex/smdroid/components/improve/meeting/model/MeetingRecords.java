/*
 * One sign-up for a meeting: the attendee's details, the meeting itself, its circle, a check-in
 * flag, and seat and table numbers. MeetingJoinListAdapter, MeetingMyAdapter and
 * SignDialogFragment each read a part of it.
 */
package com.evvemex.smdroid.components.improve.meeting.model;

import com.evvemex.smdroid.components.improve.circle.model.CircleItem;

import java.io.Serializable;

/**
 * Serializable so SignDialogFragment can put it in its arguments; the nested Meeting is
 * Serializable too.
 */
public class MeetingRecords implements Serializable {
    private String id;
    private String name;
    private String mobile;
    private String company;
    private String post;
    private String email;
    private String sn;
    private long createTime;
    /**
     * MeetingMyAdapter binds its row from this nested meeting.
     */
    private Meeting activity;
    private CircleItem circle;
    private boolean singInFlag;
    /**
     * SignDialogFragment shows -- for either number when it is empty.
     */
    private String seatNumber;
    private String tableNumber;
    private String circleId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCompany() {
        return company;
    }

    public String getPost() {
        return post;
    }

    public String getEmail() {
        return email;
    }

    public String getSn() {
        return sn;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Meeting getActivity() {
        return activity;
    }

    public CircleItem getCircle() {
        return circle;
    }

    public boolean isSingInFlag() {
        return singInFlag;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public String getTableNumber() {
        return tableNumber;
    }

    public String getCircleId() {
        return circleId;
    }
}
