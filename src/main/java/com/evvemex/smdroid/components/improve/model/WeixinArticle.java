/*
 * Response for one article built on BaseModel: the status code and message come from the base, and
 * result carries the article's title, header, body, author, nickname and url.
 */
package com.evvemex.smdroid.components.improve.model;

import com.evvemex.smdroid.net.BaseModel;

public class WeixinArticle extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Getters only; any field left unset reads as null.
     */
    public static class ResultBean {
        private String title;
        private String header;
        private String body;
        private String author;
        private String nickname;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getHeader() {
            return header;
        }

        public String getBody() {
            return body;
        }

        public String getAuthor() {
            return author;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUrl() {
            return url;
        }
    }
}
