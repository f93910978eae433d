/*
 * Decoded reply shared by three comment list calls in ApiBlend. The result holds one page of
 * ArticleComment entries and a Pagination that describes it.
 */
package com.evvemex.smdroid.components.home.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class ArticleComments extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ArticleComment> list;
        private Pagination pagination;

        public List<ArticleComment> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
