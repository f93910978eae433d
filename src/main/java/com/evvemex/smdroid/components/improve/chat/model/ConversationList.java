/*
 * Response model for a page of chat messages. result holds the list and its Pagination, with no
 * separate top list like the business list responses carry, and both getters may return null.
 */
package com.evvemex.smdroid.components.improve.chat.model;

import com.evvemex.smdroid.net.BaseModel;
import com.evvemex.smdroid.net.Pagination;

import java.util.List;

public class ConversationList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<Conversation> list;
        private Pagination pagination;

        public List<Conversation> getList() {
            return list;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
