/*
 * Response shape for a page of Meeting items: BaseModel fields plus a result holding the list and
 * its Pagination, read through getResult.
 */
package com.evvemex.smdroid.components.improve.meeting.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class MeetingList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<Meeting> list;
        private Pagination pagination;

        public List<Meeting> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
