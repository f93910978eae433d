/*
 * Reply model for ApiMy.getZcouBuyList: result pairs a Pagination with a list of User objects, the
 * same shape as Team but a separate class.
 */
package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.components.improve.model.User;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class ZcouSupport extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<User> list;
        private Pagination pagination;

        public List<User> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
