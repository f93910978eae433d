/*
 * Response wrapper for a page of photos: BaseModel plus a result holding the Photo list and its
 * pagination data. All of it is read only through getters.
 */
package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class Album extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<Photo> list;
        private Pagination pagination;

        public List<Photo> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
