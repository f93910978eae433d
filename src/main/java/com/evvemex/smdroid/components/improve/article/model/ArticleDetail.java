/*
 * Wraps a single ArticleItem as the result of a BaseModel response, read and written through
 * getResult and setResult.
 */
package com.evvemex.smdroid.components.improve.article.model;

import com.evvemex.smdroid.net.BaseModel;

/**
 * 动态详情
 */

public class ArticleDetail extends BaseModel {
    private ArticleItem result;

    public ArticleItem getResult() {
        return result;
    }

    public void setResult(ArticleItem result) {
        this.result = result;
    }
}
