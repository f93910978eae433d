/*
 * Reply model for ApiMy.myBuyGoodsList: result pairs a page of bought-goods entries with a
 * Pagination. Each entry exposes two ids, id and goodsId, plus cover and name strings. Every level
 * implements Serializable, so the whole tree serializes together.
 */
package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.io.Serializable;
import java.util.List;

public class GoodsBuy extends BaseModel implements Serializable {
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
            /**
             * id and goodsId are read from separate fields through separate getters, so each
             * getter returns its own value even when the two differ.
             */
            private int id;
            private String goodsCover;
            private String goodsName;
            private int goodsId;

            public int getId() {
                return id;
            }

            public String getGoodsCover() {
                return goodsCover;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public int getGoodsId() {
                return goodsId;
            }
        }
    }
}
