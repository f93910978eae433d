/*
 * Paged company listing response: the ResultBean pairs one page of Enterprise items with its
 * Pagination.
 */
package com.evvemex.smdroid.components.improve.user.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class EnterpriseList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * getList and getPagination return null until the fields are filled from outside.
     */
    public static class ResultBean {
        private List<Enterprise> list;
        private Pagination pagination;

        public List<Enterprise> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
