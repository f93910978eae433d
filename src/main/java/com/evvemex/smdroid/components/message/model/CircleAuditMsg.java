/*
 * Response model for a page of circle join requests; result wraps the CircleAudit entries that
 * MsgCircleAuditAdapter shows, together with their pagination.
 */
package com.evvemex.smdroid.components.message.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class CircleAuditMsg extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<CircleAudit> list;
        private Pagination pagination;

        public List<CircleAudit> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
