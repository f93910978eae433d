/*
 * Response model for a single ad: the returned Adver sits in result, next to the fields inherited
 * from BaseModel.
 */
package com.evvemex.smdroid.components.improve.ad.model;

import com.evvemex.smdroid.net.BaseModel;

/**
 * 广告详情返回实体
 */
public class AdverDetail extends BaseModel {

    private Adver result;

    public Adver getResult() {
        return result;
    }

    public void setResult(Adver result) {
        this.result = result;
    }
}
