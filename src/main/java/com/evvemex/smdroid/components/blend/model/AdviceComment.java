package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;

public class AdviceComment extends BaseModel {
    public static class ResultBean {
        public static class ListBean {
        }
    }
}
