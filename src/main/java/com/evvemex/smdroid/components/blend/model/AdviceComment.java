/*
 * Holds one page of answer entries, each with only an id and the answer text, plus the Pagination
 * for that page. Unlike Active and Answer, none of these classes is Serializable.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class AdviceComment extends BaseModel {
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
            private String answerContent;
            private int id;

            public String getAnswerContent() {
                return answerContent;
            }

            public int getId() {
                return id;
            }
        }
    }
}
