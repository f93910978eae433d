package com.evvemex.smdroid.components.improve.article.model;

import com.evvemex.smdroid.net.BaseModel;

public class ArticleList extends BaseModel {
    public static class ResultBean {
    }
}
