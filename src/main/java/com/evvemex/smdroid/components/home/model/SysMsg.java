/*
 * Response model for system messages: result is a plain list of entries, each holding only content
 * text, with no pagination.
 */
package com.evvemex.smdroid.components.home.model;

import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class SysMsg extends BaseModel {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
