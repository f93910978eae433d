package com.evvemex.smdroid.components.improve.shop.model;

import com.evvemex.smdroid.net.BaseModel;

import java.io.Serializable;

public class CircleVerifyInfo extends BaseModel implements Serializable {
    public static class ResultBean {
    }
}
