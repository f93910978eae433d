/*
 * Response wrapper that adds one ReplayBody result to the BaseModel fields.
 */
package com.evvemex.smdroid.components.improve.model;

import com.evvemex.smdroid.net.BaseModel;

/**
 * 回复模型
 */
public class ReplyResult extends BaseModel {
    private ReplayBody result;

    public ReplayBody getResult() {
        return result;
    }

    public void setResult(ReplayBody result) {
        this.result = result;
    }
}
