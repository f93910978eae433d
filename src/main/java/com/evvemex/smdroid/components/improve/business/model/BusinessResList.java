/*
 * Response model for a paged list of BusinessRes records. result holds the page's list, its
 * Pagination and a separate propTopList of the same type. Nothing here merges the two lists, and
 * any getter may return null.
 */
package com.evvemex.smdroid.components.improve.business.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class BusinessResList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<BusinessRes> list;
        private Pagination pagination;
        private List<BusinessRes> propTopList;

        public List<BusinessRes> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }

        public List<BusinessRes> getPropTopList() {
            return propTopList;
        }
    }
}
