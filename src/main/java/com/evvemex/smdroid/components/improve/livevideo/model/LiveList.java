/*
 * Response shape for a page of Live entries: the BaseModel fields plus a result holding the list
 * and its Pagination.
 */
package com.evvemex.smdroid.components.improve.livevideo.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class LiveList extends BaseModel {
    /**
     * No setter or initializer, so it stays null unless it is filled directly.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<Live> list;
        private Pagination pagination;

        public List<Live> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
