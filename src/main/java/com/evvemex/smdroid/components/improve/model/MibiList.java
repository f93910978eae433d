/*
 * Response shape for a page of Water items: BaseModel fields plus a result holding the list and
 * its Pagination, exposed through getters only.
 */
package com.evvemex.smdroid.components.improve.model;

import com.evvemex.smdroid.components.improve.my.model.Water;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class MibiList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<Water> list;
        private Pagination pagination;

        public List<Water> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
