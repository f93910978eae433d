/*
 * Paged response of TextGate entries: result holds one page of them and its pagination, with the
 * status code and message inherited from BaseModel.
 */
package com.evvemex.smdroid.components.improve.poster.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class TextGateList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<TextGate> list;
        private Pagination pagination;

        public List<TextGate> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
