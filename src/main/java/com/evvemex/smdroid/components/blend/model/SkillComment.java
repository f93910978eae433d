/*
 * Paged response whose list takes ZcouComment.ResultBean.ListBean as its element type, so each
 * comment here has exactly the shape of that type; changing that type changes this response as
 * well.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.components.my.model.ZcouComment;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class SkillComment extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ZcouComment.ResultBean.ListBean> list;
        private Pagination pagination;

        public List<ZcouComment.ResultBean.ListBean> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
