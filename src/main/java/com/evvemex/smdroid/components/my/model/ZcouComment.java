/*
 * Reply model for ApiMy.zcouCommentList, matching GoodsComment field for field. result holds a
 * page of entries and a Pagination, and each entry is an id plus a fromUser carrying only a
 * nickname.
 */
package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class ZcouComment extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ListBean> list;
        private Pagination pagination;

        public List<ListBean> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }

        public static class ListBean {
            private int id;
            private FromUserBean fromUser;

            public int getId() {
                return id;
            }

            /**
             * Reading the name takes getFromUser().getNickname(), which throws
             * NullPointerException when fromUser is absent.
             */
            public FromUserBean getFromUser() {
                return fromUser;
            }

            public static class FromUserBean {
                private String nickname;

                public String getNickname() {
                    return nickname;
                }
            }
        }
    }
}
