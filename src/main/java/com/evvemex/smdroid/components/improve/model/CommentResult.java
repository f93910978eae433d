/*
 * Response wrapper that adds a single CommentBody result to the fields of BaseModel.
 */
package com.evvemex.smdroid.components.improve.model;

import com.evvemex.smdroid.net.BaseModel;

/**
 * 评论模型
 */
public class CommentResult extends BaseModel {
    private CommentBody result;

    public CommentBody getResult() {
        return result;
    }

    public void setResult(CommentBody result) {
        this.result = result;
    }
}
