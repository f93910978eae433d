/*
 * Response shape for a page of MeetingRecords: BaseModel fields plus a result holding the list and
 * its Pagination; there are no setters, so result is null unless it is written directly.
 */
package com.evvemex.smdroid.components.improve.meeting.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class MeetingRecordsList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<MeetingRecords> list;
        private Pagination pagination;

        public List<MeetingRecords> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
