/*
 * Response model for a page of friend or organization requests, with a list of entries and the
 * pagination under result. Each entry carries a friend id, a tissue id and a string id. The
 * classes are Serializable, so a page or a single entry can be put in an Intent or Bundle.
 */
package com.evvemex.smdroid.components.message.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.io.Serializable;
import java.util.List;

public class ApplyMsg extends BaseModel implements Serializable {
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

        /**
         * Row type used by both request adapters. It has only getters, so its values must come
         * from deserialization.
         */
        public static class ListBean implements Serializable {
            private int friendId;
            private int tissueId;
            private String id;

            public int getFriendId() {
                return friendId;
            }

            public int getTissueId() {
                return tissueId;
            }

            public String getId() {
                return id;
            }
        }
    }
}
