/*
 * Response model whose nested ResultBean splits Identity entries into two lists, skillList and
 * notSkillList, each read and written through plain accessors.
 */
package com.evvemex.smdroid.components.blend.model;

import com.evvemex.smdroid.net.BaseModel;

import java.util.List;

public class LabelList extends BaseModel{


    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Either list stays null until it is set, so callers need to check before iterating.
     */
    public static class ResultBean {
        private List<Identity> skillList;
        private List<Identity> notSkillList;

        public List<Identity> getSkillList() {
            return skillList;
        }

        public void setSkillList(List<Identity> skillList) {
            this.skillList = skillList;
        }

        public List<Identity> getNotSkillList() {
            return notSkillList;
        }

        public void setNotSkillList(List<Identity> notSkillList) {
            this.notSkillList = notSkillList;
        }

    }
}
