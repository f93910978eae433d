/*
 * Response body for the meeting detail request: BaseModel's status fields, plus the Meeting in
 * result.
 */
package com.evvemex.smdroid.components.improve.meeting.model;

import com.evvemex.smdroid.net.BaseModel;

public class MeetingDetail extends BaseModel {

    private Meeting result;

    public Meeting getResult() {
        return result;
    }

    public void setResult(Meeting result) {
        this.result = result;
    }
}
