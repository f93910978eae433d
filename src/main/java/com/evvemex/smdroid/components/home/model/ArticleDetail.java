package com.evvemex.smdroid.components.home.model;

import com.evvemex.smdroid.net.BaseModel;

public class ArticleDetail extends BaseModel {
    public static class ResultBean {
    }
}
