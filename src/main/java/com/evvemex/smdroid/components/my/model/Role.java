package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;

public class Role extends BaseModel {
    public static class ResultBean {
    }
}
