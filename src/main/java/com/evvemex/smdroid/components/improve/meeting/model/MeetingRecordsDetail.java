/*
 * Response body whose result holds one MeetingRecords, alongside the status fields inherited from
 * BaseModel.
 */
package com.evvemex.smdroid.components.improve.meeting.model;

import com.evvemex.smdroid.net.BaseModel;

public class MeetingRecordsDetail extends BaseModel {

    private MeetingRecords result;

    public MeetingRecords getResult() {
        return result;
    }

    public void setResult(MeetingRecords result) {
        this.result = result;
    }
}
