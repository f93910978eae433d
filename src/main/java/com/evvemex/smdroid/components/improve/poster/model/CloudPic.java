/*
 * Paged response for the picture library: result holds one page of SmPosterImg items, the rows
 * PicCloudAdapter shows, together with the pagination of that page.
 */
package com.evvemex.smdroid.components.improve.poster.model;

import com.evvemex.smdroid.components.main.model.SmPosterImg;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class CloudPic extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<SmPosterImg> list;
        private Pagination pagination;

        public List<SmPosterImg> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
