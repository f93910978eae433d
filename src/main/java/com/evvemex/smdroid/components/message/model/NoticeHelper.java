/*
 * Response model for a page of circle notices; result holds the CircleNotice list that
 * MsgHelperAdapter renders by sender, text and update time, plus the pagination of that page.
 */
package com.evvemex.smdroid.components.message.model;

import com.evvemex.smdroid.components.improve.circle.model.CircleNotice;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class NoticeHelper extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<CircleNotice> list;
        private Pagination pagination;

        public List<CircleNotice> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
