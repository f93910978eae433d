/*
 * A paged response whose result holds a list of Accounting entries and the Pagination for that
 * list.
 */
package com.evvemex.smdroid.components.improve.shop.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class AccountingList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<Accounting> list;
        private Pagination pagination;

        public List<Accounting> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
