package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;

import java.io.Serializable;

public class Invite extends BaseModel implements Serializable {
    public static class ResultBean {
        public static class ListBean {
        }
    }
}
