/*
 * Paged response whose result holds a list of GroupPeople and a Pagination. The list getter
 * returns the stored list itself, so changes made to its items, such as setChecked, show in this
 * response too.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class AssoPerson extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<GroupPeople> list;
        private Pagination pagination;

        public List<GroupPeople> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
