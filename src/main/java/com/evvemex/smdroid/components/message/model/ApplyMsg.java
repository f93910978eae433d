package com.evvemex.smdroid.components.message.model;

import com.evvemex.smdroid.net.BaseModel;

import java.io.Serializable;

public class ApplyMsg extends BaseModel implements Serializable {
    public static class ResultBean {
        public static class ListBean {
        }
    }
}
