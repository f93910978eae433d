/*
 * Reply model for ApiMy.getVipPackage: result is a bare list of packages, each with a string id, a
 * name and money, plus a select flag that starts false.
 */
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
        /**
         * This id is a String, unlike the int ids of Role and Label, so comparisons need equals
         * rather than ==.
         */
        private String id;
        private String name;
        private String money;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public String getId() {
            return id;
        }
    }
}
