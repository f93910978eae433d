package com.evvemex.smdroid.components.improve.model;

import com.evvemex.smdroid.net.BaseModel;

public class MoneyBindInfoResult extends BaseModel {
    public static class ResultBean {
    }
}
