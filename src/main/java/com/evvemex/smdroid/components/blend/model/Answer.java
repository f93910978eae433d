package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;

import java.io.Serializable;

public class Answer extends BaseModel implements Serializable {
    public static class ResultBean {
        public static class ListBean {
        }
    }
}
