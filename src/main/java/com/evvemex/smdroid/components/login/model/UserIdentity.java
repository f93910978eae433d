package com.evvemex.smdroid.components.login.model;

public class UserIdentity {
    public static class GradeBean {
    }
}
