/*
 * Paged vote listing response: the ResultBean pairs one page of Vote items with its Pagination.
 */
package com.evvemex.smdroid.components.improve.vote.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class VoteList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Either getter can return null when its field was never filled.
     */
    public static class ResultBean {
        private Pagination pagination;
        private List<Vote> list;

        public Pagination getPagination() {
            return pagination;
        }

        public List<Vote> getList() {
            return list;
        }
    }
}
