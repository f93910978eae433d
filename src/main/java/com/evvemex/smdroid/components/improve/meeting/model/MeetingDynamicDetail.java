/*
 * Response body whose result holds one MeetingDynamic, alongside the status fields inherited from
 * BaseModel.
 */
package com.evvemex.smdroid.components.improve.meeting.model;

import com.evvemex.smdroid.net.BaseModel;

public class MeetingDynamicDetail extends BaseModel {

    private MeetingDynamic result;

    public MeetingDynamic getResult() {
        return result;
    }

    public void setResult(MeetingDynamic result) {
        this.result = result;
    }
}
