/*
 * Response whose result is a bare list of levels rather than a wrapper bean. Each level has a
 * levelId, a levelName and a mutable checked flag.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class TissuesLabel extends BaseModel {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * checked starts false and is the only field with a setter.
         */
        private boolean checked;
        private int levelId;
        private String levelName;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getLevelId() {
            return levelId;
        }

        public String getLevelName() {
            return levelName;
        }
    }
}
