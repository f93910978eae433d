package com.evvemex.smdroid.components.home.model;

import com.evvemex.smdroid.net.BaseModel;

import java.io.Serializable;

public class Dynamic extends BaseModel implements Serializable {
    public static class ResultBean {
        public static class ListBean {
        }
    }
}
