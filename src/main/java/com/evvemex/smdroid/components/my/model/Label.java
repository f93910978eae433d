/*
 * Reply model for ApiMy.getLabel: result is a bare list of labels, each an id and a name, with no
 * Pagination wrapper.
 */
package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class Label extends BaseModel {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        private String labelName;

        public int getId() {
            return id;
        }

        public String getLabelName() {
            return labelName;
        }
    }
}
