package com.evvemex.smdroid.components.improve.vote.model;

import com.evvemex.smdroid.net.BaseModel;

public class ToolUrl extends BaseModel {
    public static class ResultBean {
    }
}
