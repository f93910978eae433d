/*
 * Response model for the banner request: it keeps the fields inherited from BaseModel and puts the
 * returned Adver items in the result list.
 */
package com.evvemex.smdroid.components.improve.ad.model;

import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

/**
 * Banner返回实体
 */
public class AdverBannerList extends BaseModel {

    private List<Adver> result;

    public List<Adver> getResult() {
        return result;
    }

    public void setResult(List<Adver> result) {
        this.result = result;
    }
}
