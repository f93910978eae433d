package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;

public class SomeoneLove extends BaseModel {
    public static class ResultBean {
    }
}
