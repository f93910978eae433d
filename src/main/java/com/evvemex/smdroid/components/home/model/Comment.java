/*
 * One comment as read from a response: the commenter's uid, a nested user with id and nickname,
 * and the text. There are no setters, so nothing here changes it.
 */
package com.evvemex.smdroid.components.home.model;

public class Comment {
    private int fromUid;
    private UserBean fromUser;
    private String content;

    public int getFromUid() {
        return fromUid;
    }

    public UserBean getFromUser() {
        return fromUser;
    }

    public String getContent() {
        return content;
    }

    public static class UserBean {
        private int id;
        private String nickname;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
