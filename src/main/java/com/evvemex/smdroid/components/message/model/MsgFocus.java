/*
 * Response model for a page of follower entries; result holds the Focus list shown by
 * MsgFocusAdapter and the pagination of that page.
 */
package com.evvemex.smdroid.components.message.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class MsgFocus extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<Focus> list;
        private Pagination pagination;

        public List<Focus> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
