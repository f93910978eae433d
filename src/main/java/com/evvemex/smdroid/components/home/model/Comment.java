package com.evvemex.smdroid.components.home.model;

public class Comment {
    public static class UserBean {
    }
}
