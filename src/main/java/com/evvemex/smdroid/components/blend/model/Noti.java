/*
 * Serializable paged response of notices, each with an int id, a title, content and a createTime
 * kept as text, plus the Pagination for the page. The fields are only read here.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.io.Serializable;
import java.util.List;

public class Noti extends BaseModel implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * ResultBean and ListBean each implement Serializable themselves, since a static nested class
     * does not get that from Noti. Serializing a pagination that is not null also requires
     * Pagination to be Serializable.
     */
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
            private int noticeId;
            private String noticeContent;
            /**
             * createTime is a String, so sorting notices by it compares characters, not points in
             * time.
             */
            private String createTime;
            private String noticeTitle;

            public int getNoticeId() {
                return noticeId;
            }

            public String getNoticeContent() {
                return noticeContent;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getNoticeTitle() {
                return noticeTitle;
            }
        }
    }
}
