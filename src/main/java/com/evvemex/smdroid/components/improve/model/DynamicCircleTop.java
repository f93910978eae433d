/*
 * Response wrapper whose result is a list of DynamicMultiple items; the list is stored and
 * returned as given and stays null until set.
 */
package com.evvemex.smdroid.components.improve.model;

import com.evvemex.smdroid.components.improve.dynamic.model.DynamicMultiple;
import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

/**
 * 热门动态模型
 */
public class DynamicCircleTop extends BaseModel {
    private List<DynamicMultiple> result;

    public List<DynamicMultiple> getResult() {
        return result;
    }

    public void setResult(List<DynamicMultiple> result) {
        this.result = result;
    }
}
