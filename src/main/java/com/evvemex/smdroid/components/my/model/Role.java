/*
 * Reply model for ApiMy.getRoles: result is a list of entries, each with an id, a label name, a
 * description and a select flag that starts false.
 */
package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class Role extends BaseModel {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * select is the only writable field, so a selection made through setSelect lives in these
         * objects and is not part of what the reply supplied.
         */
        private boolean select;
        private String labelName;
        private int id;
        private String desc;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getLabelName() {
            return labelName;
        }

        public int getId() {
            return id;
        }

        public String getDesc() {
            return desc;
        }
    }
}
