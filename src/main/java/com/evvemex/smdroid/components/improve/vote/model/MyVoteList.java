/*
 * Paged response of MyVote entries: the ResultBean pairs one page of the list with its Pagination.
 */
package com.evvemex.smdroid.components.improve.vote.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class MyVoteList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * getList and getPagination return null until the fields are filled from outside.
     */
    public static class ResultBean {
        private List<MyVote> list;
        private Pagination pagination;

        public List<MyVote> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
