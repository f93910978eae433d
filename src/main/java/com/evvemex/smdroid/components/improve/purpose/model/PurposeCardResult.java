/*
 * Paged response of PurposeCard records, the items shown by PurposeMyAdapter and
 * PurposeUseAdapter: result holds one page and its pagination.
 */
package com.evvemex.smdroid.components.improve.purpose.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class PurposeCardResult extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<PurposeCard> list;
        private Pagination pagination;

        public List<PurposeCard> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
