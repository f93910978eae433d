/*
 * Paged response envelope whose result carries one page of InnerCircle items and its Pagination.
 * result is null until filled, so guard before reading either member.
 */
package com.evvemex.smdroid.components.improve.circle.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class InnerCircleList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<InnerCircle> list;
        private Pagination pagination;

        public List<InnerCircle> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
