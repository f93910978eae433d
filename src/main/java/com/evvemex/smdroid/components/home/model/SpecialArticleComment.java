package com.evvemex.smdroid.components.home.model;

public class SpecialArticleComment {
    public static class UserBean {
    }
}
