/*
 * Response shape for a page of Reward items: BaseModel fields plus a result holding the list and
 * its Pagination, read through getters only.
 */
package com.evvemex.smdroid.components.improve.model;

import com.evvemex.smdroid.components.improve.my.model.Reward;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class RewardList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<Reward> list;
        private Pagination pagination;

        public List<Reward> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
