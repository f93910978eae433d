/*
 * Response model for the ads request: besides the fields inherited from BaseModel, it carries the
 * returned SmAds items as a list in result.
 */
package com.evvemex.smdroid.components.improve.ad.model;

import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

/**
 * 广告返回实体
 */
public class SmAdsList extends BaseModel {

    private List<SmAds> result;

    public List<SmAds> getResult() {
        return result;
    }

    public void setResult(List<SmAds> result) {
        this.result = result;
    }
}
