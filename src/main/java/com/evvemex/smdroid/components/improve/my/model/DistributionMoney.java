package com.evvemex.smdroid.components.improve.my.model;

import com.evvemex.smdroid.net.BaseModel;

public class DistributionMoney extends BaseModel {
    public static class ResultBean {
    }
}
