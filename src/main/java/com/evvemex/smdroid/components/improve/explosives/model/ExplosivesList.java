/*
 * Paged response envelope whose result holds one page of Explosive items with its Pagination.
 * result may be null, so check it first.
 */
package com.evvemex.smdroid.components.improve.explosives.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class ExplosivesList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<Explosive> list;
        private Pagination pagination;

        public List<Explosive> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
