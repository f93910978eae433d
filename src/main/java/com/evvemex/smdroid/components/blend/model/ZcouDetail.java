package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;

import java.io.Serializable;

public class ZcouDetail extends BaseModel implements Serializable {
    public static class ResultBean {
    }
}
