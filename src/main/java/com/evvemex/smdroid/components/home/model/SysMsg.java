package com.evvemex.smdroid.components.home.model;

import com.evvemex.smdroid.net.BaseModel;

public class SysMsg extends BaseModel {
    public static class ResultBean {
    }
}
