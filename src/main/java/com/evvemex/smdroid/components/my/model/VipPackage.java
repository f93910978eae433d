package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class VipPackage extends BaseModel {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private boolean select;
        private String id;

        public boolean isSelect() {
            return select;
        }

        public String getId() {
            return id;
        }
    }
}
