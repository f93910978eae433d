/*
 * Response model for one page of cloud videos, shaped like ArticleList: code and message are
 * inherited from BaseModel, and result holds the MyVideo list and its Pagination, all read-only
 * here.
 */
package com.evvemex.smdroid.components.improve.article.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class MyVideoList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<MyVideo> list;
        private Pagination pagination;

        public List<MyVideo> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
