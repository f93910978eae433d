/*
 * Response shape for a page of MeetingDynamic posts: BaseModel fields plus a result holding the
 * list and its Pagination; result stays null unless it is written directly.
 */
package com.evvemex.smdroid.components.improve.meeting.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class MeetingDynamicList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private Pagination pagination;
        private List<MeetingDynamic> list;

        public Pagination getPagination() {
            return pagination;
        }

        public List<MeetingDynamic> getList() {
            return list;
        }
    }
}
