/*
 * Response model that carries seven option lists of LoveOpItem under result, on top of the shared
 * BaseModel fields. No values are checked or copied, so each getter returns exactly what was
 * stored.
 */
package com.evvemex.smdroid.components.my.model;

import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class LoveOption  extends BaseModel {

    /**
     * Null until setResult is called or a parsed response fills it in.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Each list is separate and can be null on its own; callers must check the one they read.
     */
    public static class ResultBean {
        private List<LoveOpItem> maritalStatusList;
        private List<LoveOpItem> haveChildList;
        private List<LoveOpItem> educationList;
        private List<LoveOpItem> smokeList;
        private List<LoveOpItem> monthIncomeList;
        private List<LoveOpItem> drinkList;
        private List<LoveOpItem> wantChildList;

        /**
         * Returns the stored list itself, so changes made by a caller show up in this model.
         */
        public List<LoveOpItem> getMaritalStatusList() {
            return maritalStatusList;
        }

        public void setMaritalStatusList(List<LoveOpItem> maritalStatusList) {
            this.maritalStatusList = maritalStatusList;
        }

        public List<LoveOpItem> getHaveChildList() {
            return haveChildList;
        }

        public void setHaveChildList(List<LoveOpItem> haveChildList) {
            this.haveChildList = haveChildList;
        }

        public List<LoveOpItem> getEducationList() {
            return educationList;
        }

        public void setEducationList(List<LoveOpItem> educationList) {
            this.educationList = educationList;
        }

        public List<LoveOpItem> getSmokeList() {
            return smokeList;
        }

        public void setSmokeList(List<LoveOpItem> smokeList) {
            this.smokeList = smokeList;
        }

        public List<LoveOpItem> getMonthIncomeList() {
            return monthIncomeList;
        }

        public void setMonthIncomeList(List<LoveOpItem> monthIncomeList) {
            this.monthIncomeList = monthIncomeList;
        }

        public List<LoveOpItem> getDrinkList() {
            return drinkList;
        }

        public void setDrinkList(List<LoveOpItem> drinkList) {
            this.drinkList = drinkList;
        }

        public List<LoveOpItem> getWantChildList() {
            return wantChildList;
        }

        /**
         * Replaces the reference and does not merge with the previous list.
         */
        public void setWantChildList(List<LoveOpItem> wantChildList) {
            this.wantChildList = wantChildList;
        }
    }
}
