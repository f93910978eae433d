package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;

public class Mate extends BaseModel {
    public static class ResultBean {
        public static class UserBean {
        }
    }
}
