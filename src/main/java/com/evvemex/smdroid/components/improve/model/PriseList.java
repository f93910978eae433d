/*
 * Response shape for a page of Prise items: BaseModel fields plus a result holding the list and
 * its Pagination.
 */
package com.evvemex.smdroid.components.improve.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class PriseList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<Prise> list;
        private Pagination pagination;

        public List<Prise> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
