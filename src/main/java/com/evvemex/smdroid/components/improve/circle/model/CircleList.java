/*
 * Response for one page of circles: result wraps the CircleItem list together with its Pagination.
 */
package com.evvemex.smdroid.components.improve.circle.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class CircleList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Body of the response, holding the page's items and the paging data.
     */
    public static class ResultBean {
        private List<CircleItem> list;
        private Pagination pagination;

        public List<CircleItem> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
