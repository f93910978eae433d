/*
 * Paged response envelope whose result holds one page of DynamicMultiple items and its Pagination.
 * result is null until filled, so guard before reading list or pagination.
 */
package com.evvemex.smdroid.components.improve.dynamic.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class DynamicMultipleList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<DynamicMultiple> list;
        private Pagination pagination;

        public List<DynamicMultiple> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
