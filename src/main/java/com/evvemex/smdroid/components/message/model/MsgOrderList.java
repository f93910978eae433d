/*
 * Response model for a page of orders; result holds the Order list that MsgGoodsAdapter renders
 * from each order's number, price and string creation time, plus the page's pagination.
 */
package com.evvemex.smdroid.components.message.model;

import com.evvemex.smdroid.components.improve.shop.model.Order;
import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class MsgOrderList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<Order> list;
        private Pagination pagination;

        public List<Order> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
