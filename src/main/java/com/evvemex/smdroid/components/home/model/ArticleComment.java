package com.evvemex.smdroid.components.home.model;

public class ArticleComment {
    public static class UserBean {
    }
}
