/*
 * Paged response envelope whose result carries one page of InnerPeople items with its Pagination.
 * As with the other list envelopes, result may be null.
 */
package com.evvemex.smdroid.components.improve.circle.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class InnerPeopleList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<InnerPeople> list;
        private Pagination pagination;

        public List<InnerPeople> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
