package com.evvemex.smdroid.components.improve.meeting.model;

import com.evvemex.smdroid.net.BaseModel;

public class MeetingList extends BaseModel {
    public static class ResultBean {
    }
}
