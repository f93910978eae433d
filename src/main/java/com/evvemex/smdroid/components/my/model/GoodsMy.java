/*
 * Reply model for ApiMy.myGoodsList: result carries a page of goods entries plus a Pagination.
 * Each entry holds an id, a cover, a name, two prices, a freight value and a creation time, all
 * strings except the id. Every nested class is Serializable along with the outer model.
 */
package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.io.Serializable;
import java.util.List;

public class GoodsMy extends BaseModel implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private List<ListBean> list;
        private Pagination pagination;

        public List<ListBean> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }

        public static class ListBean implements Serializable {
            private int id;
            private String goodsCover;
            private String goodsName;
            /**
             * Prices and freight are strings, so any arithmetic or comparison needs parsing first.
             * An absent value reads as null rather than 0.
             */
            private String sellingPrice;
            private String productPrice;
            private String goodsFreight;
            /**
             * createTime is kept as raw text; no parsing or time zone handling happens in this
             * class.
             */
            private String createTime;

            public int getId() {
                return id;
            }

            public String getGoodsCover() {
                return goodsCover;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getSellingPrice() {
                return sellingPrice;
            }

            public String getProductPrice() {
                return productPrice;
            }

            public String getGoodsFreight() {
                return goodsFreight;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
