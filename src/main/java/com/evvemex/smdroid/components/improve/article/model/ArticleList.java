/*
 * Response model for one page of articles. Code and message are inherited from BaseModel, and
 * result holds the item list plus the Pagination whose totalPage decides when paging stops.
 */
package com.evvemex.smdroid.components.improve.article.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class ArticleList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ArticleItem> list;
        private Pagination pagination;

        public List<ArticleItem> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
