/*
 * Decoded entry of an ArticleComments page: the sender's id plus a nested user with an id and a
 * nickname, readable only through getters.
 */
package com.evvemex.smdroid.components.home.model;

public class ArticleComment {
    private int fromUid;
    private UserBean fromUser;

    public int getFromUid() {
        return fromUid;
    }

    public UserBean getFromUser() {
        return fromUser;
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
