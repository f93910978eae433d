/*
 * Wraps a paged goods response: getResult yields a ResultBean holding one page of GoodsItem
 * entries and the Pagination describing that page.
 */
package com.evvemex.smdroid.components.improve.shop.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class GoodsList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Nothing here assigns list or pagination, so either getter can return null when the field was
     * never filled.
     */
    public static class ResultBean {
        private List<GoodsItem> list;
        private Pagination pagination;

        public List<GoodsItem> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
