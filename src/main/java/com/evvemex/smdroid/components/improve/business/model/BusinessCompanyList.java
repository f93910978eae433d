/*
 * Read-only response model for a paged list of BusinessCompany records. result holds the page's
 * list, its Pagination and a separate propTopList. There are no setters, and any getter may return
 * null when its field was never filled.
 */
package com.evvemex.smdroid.components.improve.business.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class BusinessCompanyList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<BusinessCompany> list;
        private Pagination pagination;
        private List<BusinessCompany> propTopList;

        public List<BusinessCompany> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }

        public List<BusinessCompany> getPropTopList() {
            return propTopList;
        }
    }
}
