package com.evvemex.smdroid.components.improve.dynamic.model;

import com.evvemex.smdroid.net.BaseModel;

public class DynamicMultipleList extends BaseModel {
    public static class ResultBean {
    }
}
